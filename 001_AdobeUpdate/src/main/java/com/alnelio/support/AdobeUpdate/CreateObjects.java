/*
 * Turns each catalog bulletin element and its Product list into a BulletinObj with a parsed
 * revision time and flags set from product names, then returns all of them sorted oldest first.
 */
package com.alnelio.support.AdobeUpdate;

import java.sql.Timestamp;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.Iterator;
import java.util.Map;

import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public class CreateObjects {
	
	private BulletinObj bObj;
	
	/**
	 * Kept across calls, so a second createBulletinObjects call returns the earlier entries plus
	 * the new ones.
	 */
	ArrayList<BulletinObj> bulletinList = new ArrayList<BulletinObj>();
	
	 DBOps database = new DBOps();
	 
	 private BulletinObj bulletinFromCatalogObj;
	 
	 private Date date;
	 
	 public ArrayList<BulletinObj> createBulletinObjects(Map<Element, NodeList> bulletinProductMap) {
		 
		 for(Map.Entry<Element, NodeList> entry : bulletinProductMap.entrySet()) {
			 bObj = new BulletinObj();
			 
			 bObj.name = entry.getKey().getAttribute("Name");
			 
			 // DateRevised is yyyyMMdd; rearrange it to dd/MM/yyyy
			 String dateAttributeValue = entry.getKey().getAttribute("DateRevised").substring(6) + "/"
					 					+ entry.getKey().getAttribute("DateRevised").substring(4, 6) + "/"
					 					+ entry.getKey().getAttribute("DateRevised").substring(0, 4);
			 
			 // DateRevised needs at least six characters or substring throws; SimpleDateFormat is
			 // lenient by default, so an out-of-range day or month rolls over instead of failing.
			 SimpleDateFormat sdf = new SimpleDateFormat("dd/MM/yyyy");
			 
			 try {
				date = sdf.parse(dateAttributeValue);
			 } catch (ParseException e) {
			 	e.printStackTrace();
			 }
			 
			 // After a parse failure date still holds the previous entry's value, or null on the
			 // first entry, which makes this line throw NullPointerException.
			 bObj.dateRevised = new Timestamp(date.getTime());
			 
			 NodeList productList = entry.getValue();
			 
			 for(int i = 0; i < productList.getLength(); i++) {
				 
				 Node productNode = productList.item(i);
				 
				 // The three checks are independent, so one product name containing two of the
				 // words sets both flags.
				 if(((Element)productNode).getAttribute("Name").contains("Reader")) {
					 bObj.reader = "y";
				 }
				 
				 if(((Element)productNode).getAttribute("Name").contains("Acrobat")) {
					 bObj.acrobat = "y";
				 }
				 
				 if(((Element)productNode).getAttribute("Name").contains("Flash")) {
					 bObj.flash = "y";
				 }
			 }
			 
			 bulletinList.add(bObj);
			 
		 }
		 
		 Collections.sort(bulletinList);
		 
		 return bulletinList;
		 
	 }
	 
	 /**
	  * Prints name, the three flags and revision time on separate lines for each bulletin, then
	  * one blank line.
	  */
	 private void printBulletins(ArrayList<BulletinObj> bulletinsFromCatalog) {
		 Iterator<BulletinObj> itBulletinList = bulletinsFromCatalog.iterator();
		 
		 while(itBulletinList.hasNext()) {
			 BulletinObj bulletinsFromCatalogObj = itBulletinList.next();
			 System.out.println(bulletinsFromCatalogObj.name);
			 System.out.println(bulletinsFromCatalogObj.reader);
			 System.out.println(bulletinsFromCatalogObj.acrobat);
			 System.out.println(bulletinsFromCatalogObj.flash);
			 System.out.println(bulletinsFromCatalogObj.dateRevised);
		 }
		 System.out.println();
		 
	 }
}
