package com.alnelio.support.utilities;

import java.io.FileInputStream;
import java.io.IOException;
import java.util.Properties;

public class PropertiesLoader {

	/**
	 * Reads the properties file at fileName; a missing file throws.
	 */
	public static Properties getProperties(String fileName) throws IOException {
		Properties properties = new Properties();
		try (FileInputStream in = new FileInputStream(fileName)) {
			properties.load(in);
		}
		return properties;
	}
}
