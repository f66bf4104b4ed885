/*
 * Downloads the catalog URL from support.properties into script_dir/Output. Both adobecat-old.xml
 * and adobecat.xml are deleted first, and when downloadFile reports success, adobecat.xml is
 * renamed to adobecat-old.xml.
 */
package com.alnelio.support.utilities;

import java.io.File;
import java.util.Properties;

public class CatalogDownloader {

	public static void main(String[] args) throws Exception{

		String propertyFileName = "support.properties";
		Properties properties = PropertiesLoader.getProperties(propertyFileName);
		
		String outputDir = properties.getProperty("script_dir") + "/Output";
		String url = properties.getProperty("adobe_catalog_url");
		
		File fOld = new File(outputDir+"/adobecat-old.xml");
		File fNew = new File(outputDir+"/adobecat.xml");
		
		if(fOld.exists()){
			fOld.delete();
		}
		if(fNew.exists()){
			fNew.delete();
		}
		
		if(HttpDownloadUtility.downloadFile(url, outputDir)){
			fNew.renameTo(fOld);
		}
	}

}
