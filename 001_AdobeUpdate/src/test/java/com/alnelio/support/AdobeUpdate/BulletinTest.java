/*
 * Runs Bulletin.main end to end against the bulletin table and three working-directory files. It
 * stores two TEST- rows, writes a catalog and an .acq template, then checks the .acq written to
 * NEW_ACQ. Rows are removed after each test through DBOpsTest's cleanup.
 */
package com.alnelio.support.AdobeUpdate;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

public class BulletinTest {

	// On Linux each fixed Windows path is one file name in the working directory (target).
	static final Path CATALOG = Path.of("C:\\Program Files (x86)\\PSL\\RCA\\Data\\PatchManager\\patch\\custom\\applicationpatch\\adobecat.xml");
	static final Path ACQ = Path.of("C:\\Program Files (x86)\\PSL\\RCA\\PatchManager\\etc\\Adobe.acq");
	static final Path NEW_ACQ = Path.of("C:\\Program Files (x86)\\PSL\\RCA\\PatchManager\\etc\\APSB_MAY.acq");

	@AfterEach
	void deleteTestRows() throws Exception {
		new DBOpsTest().deleteTestRows();
	}

	@Test
	void writesCatalogBulletinsMissingFromDatabaseOldestFirst() throws Exception {
		DBOps db = new DBOps();
		db.retrieveLatestUpdateInfoFromDatabase();
		// TEST-B is stored as 2014-02-11 but the catalog revises it on 20140310, so the expected
		// line keeps it. TEST-A matches on both sides and is dropped.
		db.updateBulletinTable(new ArrayList<>(List.of(DBOpsTest.bulletin("TEST-A", "2014-01-14 00:00:00"),
				DBOpsTest.bulletin("TEST-B", "2014-02-11 00:00:00"))));

		Files.writeString(CATALOG, "<Catalog>"
				+ "<Bulletin Name=\"TEST-D\" DateRevised=\"20150512\"><Products><Product Name=\"Adobe Reader XI\"/></Products></Bulletin>"
				+ "<Bulletin Name=\"TEST-A\" DateRevised=\"20140114\"><Products><Product Name=\"Adobe Acrobat XI\"/></Products></Bulletin>"
				+ "<Bulletin Name=\"TEST-C\" DateRevised=\"20140513\"><Products><Product Name=\"Flash Player\"/></Products></Bulletin>"
				+ "<Bulletin Name=\"TEST-B\" DateRevised=\"20140310\"><Products><Product Name=\"Adobe Acrobat X\"/></Products></Bulletin>"
				+ "</Catalog>");
		Files.writeString(ACQ, "VENDOR Adobe\nBULLETINS APSB13-01\nLANGUAGE en\n");

		Bulletin.main(new String[0]);

		// Only the BULLETINS line changes. Its names come out sorted by DateRevised, B (20140310),
		// C (20140513), D (20150512), not in catalog order.
		assertEquals(List.of("VENDOR Adobe", "BULLETINS TEST-B,TEST-C,TEST-D", "LANGUAGE en"), Files.readAllLines(NEW_ACQ));
	}
}
