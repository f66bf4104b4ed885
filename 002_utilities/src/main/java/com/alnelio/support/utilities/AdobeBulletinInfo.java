/*
 * Collects Bulletin objects in insertion order and writes them with StAX to
 * Input/AdobeBulletinInfo.xml under the given directory, replacing any existing file. Each
 * bulletin becomes a Bulletin element with its fields as attributes, and each of its products
 * becomes a Product child.
 */
package com.alnelio.support.utilities;

import java.io.FileWriter;
import java.util.ArrayList;
import java.util.List;

import javax.xml.stream.XMLOutputFactory;
import javax.xml.stream.XMLStreamWriter;

public class AdobeBulletinInfo {
	
	/**
	 * Filled by addBulletin. writeXML reads this list without clearing it, so calling writeXML
	 * again writes the same bulletins again.
	 */
	List<Bulletin> bulletins = new ArrayList<Bulletin>();
	
	AdobeBulletinInfo(){
		
	}
	
	public void addBulletin(Bulletin b){
		bulletins.add(b);
	}
	
	/**
	 * Attribute values come straight from the getters. The CVE attribute is always written empty.
	 */
	public void writeXML(String srcDir) throws Exception{
		
		   FileWriter fw = new FileWriter(srcDir+"/Input/AdobeBulletinInfo.xml");
		   XMLOutputFactory factory = XMLOutputFactory.newInstance();
		   XMLStreamWriter writer = factory.createXMLStreamWriter(fw);
		   writer.writeStartDocument();
		   writer.writeStartElement("BulletinInformation");
		   writer.writeAttribute("Vendor", "Adobe");
		   for(Bulletin b:bulletins){
			   writer.writeStartElement("Bulletin");
			   writer.writeAttribute("Name", b.getName());
			   writer.writeAttribute("URL", b.getUrl());
			   writer.writeAttribute("Title", b.getTitle());
			   writer.writeAttribute("DatePosted", b.getDatePosted());
			   writer.writeAttribute("DateUpdated", b.getDateUpdated());
			   writer.writeAttribute("CVE", "");
			  
			   for(Product p:b.getProducts()){
				   writer.writeStartElement("Product");
				   writer.writeAttribute("Name", p.getName());
				   writer.writeAttribute("MinVersion", p.getMinVersion());
				   writer.writeAttribute("MaxVersion", p.getMaxVersion());
				   writer.writeEndElement();
			   
			   }
			   // Closes the Bulletin element only after all of its Product children, so products
			   // nest inside their bulletin.
			   writer.writeEndElement();
		   }
		   writer.writeEndElement();
		   writer.writeEndDocument();
		   
		   writer.close();
		   fw.close();
	}
}
