package com.alnelio.support.utilities;

/**
 * A product named by a bulletin page, with the range of versions it affects.
 */
public class Product {

	private String name;
	private String minVersion;
	private String maxVersion;

	public Product(String name, String minVersion, String maxVersion) {
		this.name = name;
		this.minVersion = minVersion;
		this.maxVersion = maxVersion;
	}

	public String getName() {
		return name;
	}

	public String getMinVersion() {
		return minVersion;
	}

	public String getMaxVersion() {
		return maxVersion;
	}
}
