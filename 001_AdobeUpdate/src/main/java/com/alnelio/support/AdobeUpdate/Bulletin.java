/*
 * Runs the whole job from main: reads stored bulletins from the database, parses the local catalog
 * XML into BulletinObj entries, finds the catalog entries whose name and revision time are not
 * stored, and writes their names into the BULLETINS line of a new acquisition file. State passes
 * between the steps through static fields, so parseAdobeCatalog must run before
 * compareBulletinLists, and readAcquisitionFile before updateBulletinsParameter.
 */
package com.alnelio.support.AdobeUpdate;

import java.io.File;
import java.io.IOException;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.apache.commons.collections4.CollectionUtils;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.SAXException;

public class Bulletin {
	
	private static NodeList bulletinProducts;
	
	private static Map<Element, NodeList> bulletinProductMap;
	
	/**
	 * Shared across calls; its bulletinList keeps growing, so parsing twice would add each catalog
	 * entry again.
	 */
	static CreateObjects createObjects = new CreateObjects();
	
	private static DBOps database;
	
	private static ArrayList<BulletinObj> bulletinsFromDatabase;
	
	private static ArrayList<BulletinObj> bulletinsFromCatalog;
	
	private static Iterator<BulletinObj> itDelta;

	private static BulletinObj deltaBulletinObj;
	
	private static String requiredBulletins;
	
	public static void main(String[] args) {
		
		database = new DBOps();
		
		try {
			// On SQLException this still returns a list, empty or partial, because DBOps catches
			// that exception itself.
			bulletinsFromDatabase = database.retrieveLatestUpdateInfoFromDatabase();
		} catch (ParseException pe) {
			pe.printStackTrace();
		}
		
		parseAdobeCatalog();
		
		// Both lists must be non-null here; a failed catalog parse leaves bulletinsFromCatalog
		// null.
		requiredBulletins = compareBulletinLists(bulletinsFromDatabase, bulletinsFromCatalog);
		
		System.out.println(requiredBulletins);
		
		AcquisitionData acq = new AcquisitionData();
		
		String bulletins = acq.readAcquisitionFile();
		
		System.out.println("Bulletins read from acq file: " + bulletins);
		
		acq.updateBulletinsParameter(requiredBulletins, bulletins);
				
	}

	private static void parseAdobeCatalog() {
		
		File xmlFile = new File("C:\\Program Files (x86)\\PSL\\RCA\\Data\\PatchManager\\patch\\custom\\applicationpatch\\adobecat.xml");
		DocumentBuilderFactory dbf = DocumentBuilderFactory.newInstance();	
		
		bulletinProductMap = new HashMap<Element, NodeList>();
		
		try {
			
			// Do not resolve external entities from the catalog
			dbf.setFeature("http://xml.org/sax/features/external-general-entities", false);
			dbf.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
			dbf.setExpandEntityReferences(false);
			
			DocumentBuilder dBuilder = dbf.newDocumentBuilder();				
			
			try {
				
				Document doc = dBuilder.parse(xmlFile);
				doc.getDocumentElement().normalize();

				// getElementsByTagName returns matching elements at any depth in document order;
				// each becomes a map key paired with its Product list.
				NodeList nList = doc.getElementsByTagName("Bulletin");
				
				for(int i = 0; i < nList.getLength(); i++) {
					
					Node nNode = nList.item(i);
					
					if(nNode.getNodeType() == Node.ELEMENT_NODE) {
						
						Element eElement = (Element) nNode;
						Product pr = new Product();
						bulletinProducts = pr.getProducts(doc, eElement);
						
						bulletinProductMap.put(eElement, bulletinProducts);
											
					}
					
				}
			
				// The HashMap gives no order, but createBulletinObjects sorts the result by
				// revision time.
				bulletinsFromCatalog = createObjects.createBulletinObjects(bulletinProductMap);
				
			} catch (SAXException e) {
				e.printStackTrace();
			} catch (IOException e) {
				e.printStackTrace();
			}
						
		} catch (ParserConfigurationException e) {				
			e.printStackTrace();
		}
		
	}
	
	// Returns the names of catalog bulletins not present in the database, comma-separated
	private static String compareBulletinLists(ArrayList<BulletinObj> bulletinsFromDb, ArrayList<BulletinObj> bulletinsFromCat) {
		
		// removeAll keeps catalog entries with no equal database entry, and BulletinObj.equals
		// looks only at name and revision time, so the reader/acrobat/flash flags play no part.
		Collection<BulletinObj> delta = CollectionUtils.removeAll(bulletinsFromCat, bulletinsFromDb);
		itDelta = delta.iterator();
		String result = "";
		
		while(itDelta.hasNext()) {
			deltaBulletinObj = itDelta.next();
			// The comma is skipped only for the element whose first index is the last position, so
			// [X, Y] gives "X,Y" and an empty delta gives ""; the cast needs removeAll to return
			// an ArrayList.
			if(((ArrayList<BulletinObj>) delta).indexOf(deltaBulletinObj) == delta.size() - 1) {
				result = result + deltaBulletinObj.name;
			} else {
				result = result + deltaBulletinObj.name + ",";
			}
			
		}
		
		return result;
		
	}

}
