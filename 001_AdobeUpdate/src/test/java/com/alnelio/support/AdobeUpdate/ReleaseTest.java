/*
 * Checks what Release.getRelease prints to standard output for a Flash product and an Adobe Reader
 * product, each built from a small XML fragment.
 */
package com.alnelio.support.AdobeUpdate;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

import javax.xml.parsers.DocumentBuilderFactory;

import org.junit.jupiter.api.Test;
import org.w3c.dom.Element;

public class ReleaseTest {

	/**
	 * Builds a Product element with one Release per name, each holding a Patch, a PatchSignature
	 * and an empty FileChg.
	 */
	static Element product(String name, String... releases) throws Exception {
		StringBuilder xml = new StringBuilder("<Product Name=\"" + name + "\"><Releases>");
		for (String release : releases) {
			xml.append("<Release Name=\"" + release + "\"><Patch><PatchSignature><FileChg/></PatchSignature></Patch></Release>");
		}
		xml.append("</Releases></Product>");
		return DocumentBuilderFactory.newInstance().newDocumentBuilder()
				.parse(new ByteArrayInputStream(xml.toString().getBytes())).getDocumentElement();
	}

	@Test
	void onlyFlashProductPrintsItsReleaseNames() throws Exception {
		PrintStream out = System.out;
		ByteArrayOutputStream printed = new ByteArrayOutputStream();
		System.setOut(new PrintStream(printed, true));
		try {
			Release release = new Release();
			release.getRelease("APSB15-01", product("Flash Player", "Flash Player 17", "Flash Player 18"));
			release.getRelease("APSB15-02", product("Adobe Reader XI", "Adobe Reader XI"));
		} finally {
			// Restored in finally so a failing call still leaves System.out as it was.
			System.setOut(out);
		}
		// %n keeps the line separators platform-neutral, and no Reader release name may appear.
		assertEquals(String.format("Flash Player 17 : %nFlash Player 18 : %n%n%n"), printed.toString());
	}
}
