/*
 * Runs CatalogDownloader and FileDownloader against a LoopbackServer, with support.properties
 * pointing script_dir at a fresh temporary directory and the catalog URL at the server. Each test
 * checks only the files left under Output or Download.
 */
package com.alnelio.support.utilities;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Map;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

public class DownloaderTest {

	@TempDir
	Path scriptDir;

	@Test
	void catalogDownloaderLeavesFreshCatalogAsOldCatalog() throws Exception {
		try (LoopbackServer server = new LoopbackServer(Map.of("/adobecat.xml", "<Catalog>new</Catalog>"))) {
			server.writeProperties(scriptDir);
			Path output = Files.createDirectories(scriptDir.resolve("Output"));
			Files.writeString(output.resolve("adobecat-old.xml"), "<Catalog>old</Catalog>");

			CatalogDownloader.main(new String[0]);

			// After the run the old name holds the new body, and no adobecat.xml is left.
			assertEquals("<Catalog>new</Catalog>", Files.readString(output.resolve("adobecat-old.xml")));
			assertFalse(Files.exists(output.resolve("adobecat.xml")));
		}
	}

	@Test
	void fileDownloaderFetchesBothListsAndKeepsExistingFiles() throws Exception {
		try (LoopbackServer server = new LoopbackServer(Map.of("/acrobat.msp", "acrobat patch", "/reader.msp", "reader patch", "/kept.msp", "new"))) {
			server.writeProperties(scriptDir);
			Path input = Files.createDirectories(scriptDir.resolve("Input"));
			Path download = Files.createDirectories(scriptDir.resolve("Download"));
			Files.writeString(input.resolve("Adobe_Acrobat.txt"), server.url("/acrobat.msp") + "\n" + server.url("/missing.msp") + "\n");
			// Each list holds one URL per line. missing.msp gets a 404, and kept.msp already
			// exists locally.
			Files.writeString(input.resolve("Adobe_Reader.txt"), server.url("/reader.msp") + "\n" + server.url("/kept.msp") + "\n");
			Files.writeString(download.resolve("kept.msp"), "old");

			FileDownloader.main(new String[0]);

			assertEquals("acrobat patch", Files.readString(download.resolve("acrobat.msp")));
			assertEquals("reader patch", Files.readString(download.resolve("reader.msp")));
			// kept.msp is served as new but must keep its old contents, so existing files are not
			// overwritten. No file is created for the 404.
			assertEquals("old", Files.readString(download.resolve("kept.msp")));
			assertFalse(Files.exists(download.resolve("missing.msp")));
		}
	}
}
