/*
 * Reads bulletin records from Input/adbInput.xml under the configured script_dir and scrapes each
 * bulletin's web page for list items and an "Affected Versions" table. Matching lines become
 * product version ranges, and all bulletins are then written out through AdobeBulletinInfo. The
 * constructor drives the whole run: it parses the input, fetches and parses a bulletin's page as
 * that bulletin's closing tag is read, and writes the XML once after the last bulletin. The shared
 * properties field lets parseProducts read the "products" list later.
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

public class AdobePageParser {

	Properties properties = null;
	AdobeBulletinInfo bulletinInfo = null;

	/**
	 * All work happens during construction, and any failure while reading the input or writing the
	 * output propagates to the caller.
	 */
	public AdobePageParser(String fileName) throws Exception {
		System.out.println("AdobePageParser Started");
		bulletinInfo = new AdobeBulletinInfo();
		properties = PropertiesLoader.getProperties(fileName);
		String srcDir = properties.getProperty("script_dir");
		System.out.println(srcDir);
		inputXMLParser(srcDir + "/Input/adbInput.xml");
		bulletinInfo.writeXML(srcDir);
	}

	/**
	 * result holds the local name of the latest start tag until a text event uses it and clears
	 * it, so only the first text after a tag sets a field. A new Bulletin starts at each bulletin
	 * start tag, and at its end tag it is stored and then scraped.
	 */
	public void inputXMLParser(String fileName) throws Exception{
		System.out.println("inputXMLParser method started");
		XMLInputFactory xmlInputFactory = XMLInputFactory.newInstance();
		FileInputStream input = new FileInputStream(fileName);
		XMLStreamReader xmlStreamReader = xmlInputFactory
				.createXMLStreamReader(input);
		String result = null ;
		Bulletin b = null;
		int count = 0;
		while (xmlStreamReader.hasNext()) {
			int event = xmlStreamReader.getEventType();

			switch (event) {
			case XMLStreamConstants.START_ELEMENT:
				result = xmlStreamReader.getLocalName();
					switch(result){
					case Constants.BULLETIN: b = new Bulletin();
						 System.out.println("Start Bulletin :"+b);
						break;
					}
				
				break;
			case XMLStreamConstants.END_ELEMENT:
				switch(xmlStreamReader.getLocalName()){
				case Constants.BULLETIN: bulletinInfo.addBulletin(b);
				 System.out.println("End Bulletin :"+b);
				 // The bulletin is added before scraping, and bulletinInfo keeps a reference to
				 // the same object, so products added here still appear in the written XML.
				 parserWebPage(b);
					break;
				}
				break;
			case XMLStreamConstants.CHARACTERS:
				String temp = xmlStreamReader.getText();
				// Whitespace-only text trims to "" yet still passes the check below. For example,
				// the newline between <bulletin> and <name> uses up result "bulletin", which
				// matches no case. An empty <posted/> followed by whitespace would set datePosted
				// to "".
				temp = temp.trim();
				if(result != null && temp !=null) {
					System.out.println(++count +":"+temp);
					switch(result){
					case Constants.NAME : b.setName(temp); 
					System.out.println("Bulletin :"+b+" Name"+b.getName());
							break;
					case Constants.URL : b.setUrl(temp);
							break;
					case Constants.TITLE : b.setTitle(temp);
							break;
					case Constants.POSTED : b.setDatePosted(temp);
							break;
					case Constants.UPDATED : b.setDateUpdated(temp);
							break;
					}
					result = null;
				}
				break;
			}
			xmlStreamReader.next();
		}
		xmlStreamReader.close(); 
		input.close();
	}

	/**
	 * Builds candidate lines for parseProducts. These are the text of every li under any div ul,
	 * followed by one line per row of the first table whose header cells include "Affected
	 * Versions", compared case-insensitively. If no ul exists and no table matches, list stays
	 * null and parseProducts adds nothing.
	 */
	public void parserWebPage(Bulletin b) {
		String url = b.getUrl();
		System.out.println("URL : "+b.getUrl());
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
				// The list is created only once a ul exists, so a page with none leaves it null.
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
			// If the fetch failed, doc is still null here. The resulting NullPointerException is
			// caught below, and list stays as built so far.
			Elements tableElements = doc.select("table");
			size = tableElements.size();
		
			while (count < size) {
				
				tableHeaderEles = tableElements.get(count).select("tbody tr th");
				
				for (int i = 0; i < tableHeaderEles.size(); i++) {
					if(tableHeaderEles.get(i).text().equalsIgnoreCase("Affected Versions")){
						res = true;
						
					}
				}
				// Breaking before count++ leaves count as the index of the matching table, which
				// the row extraction below relies on.
				if(res){
					break;
				}
				count++;
			}
			if(res){
				if(list == null){
					list = new ArrayList<String>();
				}
				// Each row becomes its td texts joined with trailing spaces. A header row made
				// only of th cells yields an empty line.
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
	 * For each line, the comma-separated "products" entries are tried in order; split does not
	 * trim them, so spaces after commas become part of the entry. The first entry that the line
	 * contains, when the line also contains "and earlier", yields at most one product and stops
	 * the search for that line. For example, "Reader 11.0.10 and earlier versions" with entry
	 * "Reader" gives max 11.0.10 and min 11.x.
	 */
	private void parseProducts(Bulletin b,List<String> list){
		System.out.println("parseProducts method started");
		if(list!=null){
			String products = properties.getProperty("products");
			System.out.println("Products:"+products);
			String []ps = products.split(",");
			String regex = "\\d+(\\.\\d+)*";
			Pattern pattern = Pattern.compile(regex);
			for(String t:list){
				System.out.println(t);
				for(String p:ps){
					if(t.contains(p)){
						if(t.contains("and earlier")){
							System.out.println(t+"\t"+p);
							Matcher m = pattern.matcher(t);
							// Only the first dotted number in the line is used, and a line with no
							// digits adds nothing.
							if(m.find()){
								String name = "";
								String maxVersion = m.group(0);
								String minVersion = maxVersion.split("\\.")[0]+".x";
								// The reader name is chosen when the entry contains "Reader" or
								// "reader". Any other entry gets the acrobat name.
								if(p.contains("Reader") || p.contains("reader")){
									name = "Adobe Reader";
								}else{
									name = "Adobe Acrobat";
								}
								Product product = new Product(name,minVersion,maxVersion);
								System.out.println(name+" "+minVersion+" "+maxVersion);
								if(isNewProduct(b,product)){
									b.addProduct(product);
								}
							}
							break;
						}
					}
				}
			}
		}
		System.out.println("parseProducts method ended");
	}
	
	// Returns true when b holds no product equal to p
	public boolean isNewProduct(Bulletin b, Product p){
		boolean result = true;
		// A null product list counts as holding nothing, so the product is new.
		if(b.getProducts() != null){
			for(Product product : b.getProducts()){
				if(product.getName().equals(p.getName()) && product.getMaxVersion().equals(p.getMaxVersion()) && p.getMinVersion().equals(product.getMinVersion())){
					result = false;
					break;
				}
			}
		}
		return result;
	}

	public static void main(String[] args) throws Exception {
		String propertyFileName = "support.properties";
		new AdobePageParser(propertyFileName);
		System.out.println("AdobePageParser Ended");

	}

}
