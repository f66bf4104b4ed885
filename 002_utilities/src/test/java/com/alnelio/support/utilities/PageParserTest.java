/*
 * Feeds an input bulletin list to AdobePageParser and CopyOfAdobePageParser and compares the
 * single-line AdobeBulletinInfo.xml each writes. One bulletin points at PAGE on a LoopbackServer,
 * and the other points at a path the server answers with 404.
 */
package com.alnelio.support.utilities;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Map;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

public class PageParserTest {

	/**
	 * PAGE offers products both in a list item and in a table whose rows give a name and an
	 * affected-versions text.
	 */
	static final String PAGE = "<html><body><div><ul><li>Adobe Reader XI (11.0.10) and earlier 11.x versions</li><li>Acrobat XI notes</li></ul></div>"
			+ "<table><tbody><tr><th>Product</th><th>Affected Versions</th></tr>"
			+ "<tr><td>Reader XI</td><td>11.0.10 and earlier</td></tr>"
			+ "<tr><td>Acrobat XI</td><td>11.0.10 and earlier</td></tr>"
			+ "<tr><td>Acrobat XI 2017</td><td>17.011.30148 and earlier</td></tr></tbody></table></body></html>";

	@TempDir
	Path scriptDir;

	/**
	 * A new server is started before each test and stopped after it.
	 */
	LoopbackServer server;

	@BeforeEach
	void serveBulletinPage() throws Exception {
		server = new LoopbackServer(Map.of("/apsb15-10.html", PAGE));
		server.writeProperties(scriptDir);
		Files.createDirectories(scriptDir.resolve("Input"));
	}

	@AfterEach
	void stopServer() {
		server.close();
	}

	String bulletin(String name, String url) {
		return "<bulletin><name>" + name + "</name><url>" + url + "</url><description>Security updates</description>"
				+ "<posted>05/12/2015</posted><updated>05/13/2015</updated></bulletin>";
	}

	/**
	 * In the expected opening tag, Title comes from description, DatePosted from posted and
	 * DateUpdated from updated, with an empty CVE.
	 */
	String element(String name, String url) {
		return "<Bulletin Name=\"" + name + "\" URL=\"" + url + "\" Title=\"Security updates\" DatePosted=\"05/12/2015\" DateUpdated=\"05/13/2015\" CVE=\"\">";
	}

	@Test
	void adobePageParserWritesBulletinsWithTheirProducts() throws Exception {
		Files.writeString(scriptDir.resolve("Input/adbInput.xml"), "<bulletins>\n\t"
				+ bulletin("APSB15-10", server.url("/apsb15-10.html")) + "\n\t" + bulletin("APSB15-11", server.url("/gone.html")) + "\n</bulletins>");

		AdobePageParser.main(new String[0]);

		// The table yields one Product per row, with the 2017 row as 2017.x to 2017. The 404
		// bulletin is still written, with no products.
		assertEquals("<?xml version=\"1.0\" ?><BulletinInformation Vendor=\"Adobe\">" + element("APSB15-10", server.url("/apsb15-10.html"))
				+ "<Product Name=\"Adobe Reader\" MinVersion=\"11.x\" MaxVersion=\"11.0.10\"></Product>"
				+ "<Product Name=\"Adobe Acrobat\" MinVersion=\"11.x\" MaxVersion=\"11.0.10\"></Product>"
				+ "<Product Name=\"Adobe Acrobat\" MinVersion=\"2017.x\" MaxVersion=\"2017\"></Product></Bulletin>"
				+ element("APSB15-11", server.url("/gone.html")) + "</Bulletin></BulletinInformation>",
				Files.readString(scriptDir.resolve("Input/AdobeBulletinInfo.xml")));
	}

	@Test
	void copyOfAdobePageParserKeepsBulletinsReadBeforeMalformedInput() throws Exception {
		Files.writeString(scriptDir.resolve("Input/adbInput.xml"), "<bulletins>\n\t"
				+ bulletin("APSB15-10", server.url("/apsb15-10.html")).replace("><", ">\n\t\t<") + "\n\t<bulletin><name>APSB15-11</name></broken>");

		CopyOfAdobePageParser.main(new String[0]);

		// Only APSB15-10 survives, now with six products. These include a repeated Reader 11.x to
		// 11.0.10 entry and a 17.x to 17.011.30148 entry for the 2017 row.
		assertEquals("<?xml version=\"1.0\" ?><BulletinInformation Vendor=\"Adobe\">" + element("APSB15-10", server.url("/apsb15-10.html"))
				+ "<Product Name=\"Adobe Reader\" MinVersion=\"11.x\" MaxVersion=\"11.0.10\"></Product>"
				+ "<Product Name=\"Adobe Reader\" MinVersion=\"11.x\" MaxVersion=\"11\"></Product>"
				+ "<Product Name=\"Adobe Reader\" MinVersion=\"11.x\" MaxVersion=\"11.0.10\"></Product>"
				+ "<Product Name=\"Adobe Acrobat\" MinVersion=\"11.x\" MaxVersion=\"11.0.10\"></Product>"
				+ "<Product Name=\"Adobe Acrobat\" MinVersion=\"2017.x\" MaxVersion=\"2017\"></Product>"
				+ "<Product Name=\"Adobe Acrobat\" MinVersion=\"17.x\" MaxVersion=\"17.011.30148\"></Product></Bulletin></BulletinInformation>",
				Files.readString(scriptDir.resolve("Input/AdobeBulletinInfo.xml")));
	}
}
