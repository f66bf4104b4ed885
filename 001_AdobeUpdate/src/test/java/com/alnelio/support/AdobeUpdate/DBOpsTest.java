/*
 * Exercises DBOps against the database named by its own url, database, user and pass fields:
 * stored flags, date order on retrieval, and an unreachable server. Every row a test inserts has
 * an id starting with TEST-, which the cleanup deletes after each test here and in BulletinTest.
 */
package com.alnelio.support.AdobeUpdate;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.List;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

public class DBOpsTest {

	static Connection connect() throws SQLException {
		DBOps settings = new DBOps();
		return DriverManager.getConnection(settings.url + settings.database, settings.user, settings.pass);
	}

	static BulletinObj bulletin(String name, String date) {
		BulletinObj b = new BulletinObj();
		b.name = name;
		// Timestamp.valueOf needs the yyyy-mm-dd hh:mm:ss form and throws IllegalArgumentException
		// otherwise.
		b.dateRevised = Timestamp.valueOf(date);
		return b;
	}

	@AfterEach
	void deleteTestRows() throws SQLException {
		try (Connection c = connect(); PreparedStatement ps = c.prepareStatement("delete from bulletin where bulletin_id like ?")) {
			ps.setString(1, "TEST-%");
			ps.executeUpdate();
		}
	}

	@Test
	void updateStoresFlagsAndRetrieveSortsByDate() throws Exception {
		DBOps db = new DBOps();
		db.retrieveLatestUpdateInfoFromDatabase();
		BulletinObj later = bulletin("TEST-DB2", "2015-05-12 00:00:00");
		later.reader = "y";
		BulletinObj earlier = bulletin("TEST-DB1", "2014-01-14 00:00:00");
		earlier.flash = "y";
		db.updateBulletinTable(new ArrayList<>(List.of(later, earlier)));

		try (Connection c = connect(); PreparedStatement ps = c.prepareStatement("select reader, acrobat, flash from bulletin where bulletin_id = ?")) {
			ps.setString(1, "TEST-DB2");
			ResultSet rs = ps.executeQuery();
			assertTrue(rs.next());
			// Only reader was set to y, so acrobat and flash are expected as n.
			assertEquals("ynn", rs.getString(1) + rs.getString(2) + rs.getString(3));
		}

		List<BulletinObj> rows = new DBOps().retrieveLatestUpdateInfoFromDatabase();
		assertTrue(rows.indexOf(earlier) >= 0);
		// earlier was passed second yet must come first, and the loop below checks that the whole
		// list is non-decreasing by compareTo.
		assertTrue(rows.indexOf(earlier) < rows.indexOf(later));
		for (int i = 1; i < rows.size(); i++) {
			assertTrue(rows.get(i - 1).compareTo(rows.get(i)) <= 0);
		}
	}

	@Test
	void retrieveGivesEmptyListWhenServerIsUnreachable() throws Exception {
		DBOps db = new DBOps();
		// Nothing is expected to listen on port 1, so retrieval must return an empty list rather
		// than throw.
		db.url = "jdbc:mysql://localhost:1/";
		assertTrue(db.retrieveLatestUpdateInfoFromDatabase().isEmpty());
	}
}
