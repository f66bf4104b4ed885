/*
 * Reads and writes the bulletin table over JDBC. retrieveLatestUpdateInfoFromDatabase opens the
 * shared connection and leaves it open; updateBulletinTable uses that connection and closes it at
 * the end, so on one instance it must come after a retrieve or an explicit connectToDatabase.
 */
package com.alnelio.support.AdobeUpdate;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;

public class DBOps {
	
	/**
	 * connectToDatabase joins url and database to form the JDBC URL.
	 */
	String url = "jdbc:mysql://localhost:3306/",
			database = "adobe",
			user = "adobe",
			pass = "password";
	
	private Connection connection;
	
	private PreparedStatement statement;
	
	private Iterator<BulletinObj> itBulletin;
	
	private String query;
	
	private BulletinObj bulletinRecord;
	
	private String queryExistingRecords;
	
	private String queryForLatestBulletin;
	
	private BulletinObj bulletinFromDatabaseObj;
	
	public void updateBulletinTable(ArrayList<BulletinObj> bulletinList) throws SQLException {
		
		itBulletin = bulletinList.iterator();
		
		while(itBulletin.hasNext()) {
			bulletinRecord = itBulletin.next();
			query = "insert into bulletin"
					 + "(bulletin_id, reader, acrobat, flash, acndate) values "
					 +   "(?, ?, ?, ?, ?)";
			// A fresh statement is prepared and closed for each record; an SQLException from any
			// insert propagates before the connection is closed.
			statement = connection.prepareStatement(query);
			statement.setString(1, bulletinRecord.name);
			statement.setString(2, bulletinRecord.reader);
			statement.setString(3, bulletinRecord.acrobat);
			statement.setString(4, bulletinRecord.flash);
			statement.setTimestamp(5, bulletinRecord.dateRevised);
			statement.execute();
			statement.close();
			System.out.println("Bulletin " + bulletinRecord.name + " has been updated in the database");
		}
		
		
		connection.close();
		
	}
	
	void connectToDatabase() throws SQLException {
		// Replaces the connection field without closing any earlier connection.
		connection = DriverManager.getConnection(this.url + this.database, this.user, this.pass);
	}
	
	public ArrayList<BulletinObj> retrieveLatestUpdateInfoFromDatabase() throws ParseException {
		
		ArrayList<BulletinObj> bulletinsListFromDatabase = new ArrayList<BulletinObj>();
		
		try {
			connectToDatabase();			
			queryExistingRecords = "select bulletin_id, acndate from bulletin";
			
			Statement fetchBulletinsFromDatabase = connection.createStatement();			
			ResultSet bulletinsFromDatabase = fetchBulletinsFromDatabase.executeQuery(queryExistingRecords);
			
			while(bulletinsFromDatabase.next()) {
				bulletinRecord = new BulletinObj();
				bulletinRecord.name = bulletinsFromDatabase.getString("bulletin_id");
				// Only name and revision time are read, so the flags keep their default "n"; those
				// two fields are all that equals compares.
				bulletinRecord.dateRevised = bulletinsFromDatabase.getTimestamp("acndate");
				bulletinsListFromDatabase.add(bulletinRecord);
			}
			fetchBulletinsFromDatabase.close();
			
		} catch (SQLException e) {
			// The error is printed, and the rows read so far are still sorted and returned.
			e.printStackTrace();
		}
				
		// Sorts ascending by acndate; a null acndate would throw NullPointerException in
		// compareTo.
		Collections.sort(bulletinsListFromDatabase);
		
		return bulletinsListFromDatabase;
		
	
	}

}
