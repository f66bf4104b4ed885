/*
 * Reads bulletin records from Input/adbInput.xml under script_dir and scrapes each bulletin's page
 * for list items and an "Affected Versions" table. Every version number on matching lines becomes
 * a product, and all bulletins are written through AdobeBulletinInfo.writeXML. The constructor
 * drives the run, and the output is written even when input parsing fails, because inputXMLParser
 * catches and prints its own exceptions. Products are attached to the Bulletin object already held
 * by bulletinInfo, so they reach the written file.
 */
package com.alnelio.support.utilities;

import java.io.FileInputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Properties;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.xml.stream.XMLInputFactory;
import javax.xml.stream.XMLStreamConstants;
import javax.xml.stream.XMLStreamReader;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;
import org.jsoup.select.Elements;

public class CopyOfAdobePageParser {

	Properties properties = null;
	AdobeBulletinInfo bulletinInfo = null;

	public CopyOfAdobePageParser(String fileName) throws Exception {
		System.out.println("AdobePageParser Started");
		bulletinInfo = new AdobeBulletinInfo();
		properties = PropertiesLoader.getProperties(fileName);
		String srcDir = properties.getProperty("script_dir");
		System.out.println(srcDir);
		try{
		inputXMLParser(srcDir + "/Input/adbInput.xml");
		}catch(Exception ex){
			System.out.println(ex);
		}
		bulletinInfo.writeXML(srcDir);
	}

	/**
	 * result keeps the latest start tag and is cleared at each end tag, so text sets a field only
	 * while directly inside that element. Text is stored untrimmed. If one value arrives as
	 * several text events, the setter is called for each in turn.
	 */
	public void inputXMLParser(String fileName){
		System.out.println("inputXMLParser method started");
		// The try-with-resources closes the stream even on failure. Any exception, including one
		// from scraping inside the loop, is printed and ends parsing of the remaining bulletins.
		try (FileInputStream input = new FileInputStream(fileName)) {
			XMLInputFactory xmlInputFactory = XMLInputFactory.newInstance();
			XMLStreamReader xmlStreamReader = xmlInputFactory
					.createXMLStreamReader(input);
			String result = null;
			Bulletin b = null;
			while (xmlStreamReader.hasNext()) {
				int event = xmlStreamReader.getEventType();

				switch (event) {
				case XMLStreamConstants.START_ELEMENT:
					result = xmlStreamReader.getLocalName();
					switch (result) {
					case Constants.BULLETIN:
						b = new Bulletin();
						break;
					}

					break;
				case XMLStreamConstants.END_ELEMENT:
					// Text after a closing tag belongs to no field.
					result = null;
					switch (xmlStreamReader.getLocalName()) {
					case Constants.BULLETIN:
						bulletinInfo.addBulletin(b);
						parserWebPage(b);
						break;
					}
					break;
				case XMLStreamConstants.CHARACTERS:
					String temp = xmlStreamReader.getText();

					if (result != null && temp != null) {
						switch (result) {
						case Constants.NAME:
							b.setName(temp); 
							break;
						case Constants.URL:
							b.setUrl(temp);
							break;
						case Constants.TITLE:
							b.setTitle(temp);
							break;
						case Constants.POSTED:
							b.setDatePosted(temp);
							break;
						case Constants.UPDATED:
							b.setDateUpdated(temp);
							break;
						}
						
					}
					break;
				}
				xmlStreamReader.next();
			}
			xmlStreamReader.close();
		} catch (Exception ex) {
			System.out.println("Exception at inputXMLParser."+" Exception : "+ex);
		}
	}

	/**
	 * Collects li texts under every div ul, then one line per row of the first table whose header
	 * cells include "Affected Versions", ignoring case. If the fetch fails, doc stays null, and
	 * the table step's NullPointerException is caught by the generic catch. list stays null when
	 * nothing is gathered.
	 */
	public void parserWebPage(Bulletin b) {
		String url = b.getUrl();
		System.out.println(url);
		Document doc = null;
		int count = 0;
		int size = 0;
		boolean res = false;
		List<String> list = null;
		Elements listElements;
		Elements tableHeaderEles;
		Elements tableRowElements;

		try {
			
			doc = Jsoup.connect(url).get();
			Elements ulElements = doc.select("div ul");
			count = 0;
			size = ulElements.size();
		
			while (count < size) {
				if(list == null){
					list = new ArrayList<String>();
				}
				listElements = ulElements.get(count).select("li");
				for(int i=0;i<listElements.size();i++){
					list.add(listElements.get(i).text());
				}
				count++;
			}
		} catch (IOException e) {
			e.printStackTrace();
		}
		count = 0;
		size = 0;
		try {
			Elements tableElements = doc.select("table");
			size = tableElements.size();
		
			while (count < size) {
				
				tableHeaderEles = tableElements.get(count).select("tbody tr th");
				
				for (int i = 0; i < tableHeaderEles.size(); i++) {
					if(tableHeaderEles.get(i).text().equalsIgnoreCase("Affected Versions")){
						res = true;
						
					}
				}
				// Breaking before count++ keeps count on the matching table for the row extraction
				// below.
				if(res){
					break;
				}
				count++;
			}
			if(res){
				if(list == null){
					list = new ArrayList<String>();
				}
				// Row cells are joined with trailing spaces. A header-only row gives an empty
				// line.
				tableRowElements = tableElements.get(count).select(":not(thead) tr");
				for (int rowIdx = 0; rowIdx < tableRowElements.size(); rowIdx++) {
					Element row = tableRowElements.get(rowIdx);
					Elements rowItems = row.select("td");
					StringBuilder sb = new StringBuilder("");
					for (int j = 0; j < rowItems.size(); j++) {
						sb.append(rowItems.get(j).text() + " ");
					}
					list.add(sb.toString());
				}
			}
		}catch(Exception e){
			e.printStackTrace();
		}
		parseProducts(b,list);
	}
	
	/**
	 * Every dotted number in a line that contains a product entry and "and earlier" becomes a
	 * product, with no duplicate check. All entries are tried, so a line naming two entries adds
	 * its numbers twice. For example, "Reader X (10.1) and earlier 10.x versions" with entry
	 * "Reader" adds 10.x–10.1 and then 10.x–10, because ".x" ends the second match.
	 */
	private void parseProducts(Bulletin b,List<String> list){
	
		if(list!=null){
			String products = properties.getProperty("products");
			String []ps = products.split(",");
			String regex = "\\d+(\\.\\d+)*";
			Pattern pattern = Pattern.compile(regex);
			for(String t:list){
				for(String p:ps){
					if(t.contains(p)){
						if(t.contains("and earlier")){
							Matcher m = pattern.matcher(t);
							while(m.find()){
								String name = "";
								String maxVersion = m.group(0);
								String []versions = maxVersion.split("\\.");
								String minVersion = versions[0]+".x";
								if(p.contains("Reader") || p.contains("reader")){
									name = Constants.ADOBE_READER;
								}else{
									name = Constants.ADOBE_ACROBAT;
								}
								Product product = new Product(name,minVersion,maxVersion);
								b.addProduct(product);
							}
						}
					}
				}
			}
		}
	}

	public static void main(String[] args) throws Exception {
		String propertyFileName = "support.properties";
		new CopyOfAdobePageParser(propertyFileName);
		System.out.println("AdobePageParser Ended");

	}

}
