/*
 * Holds one bulletin's text fields as strings set through plain setters, plus its products in the
 * order addProduct appends them.
 */
package com.alnelio.support.utilities;

import java.util.ArrayList;
import java.util.List;

/**
 * One bulletin read from the input file, with the products found on its page.
 */
public class Bulletin {

	private String name;
	private String url;
	private String title;
	/**
	 * Dates stay as the text that was read; nothing here parses or checks them.
	 */
	private String datePosted;
	private String dateUpdated;
	/**
	 * Created with the object and never reassigned, so getProducts never returns null. It returns
	 * this same list, so changes made through it show here.
	 */
	private List<Product> products = new ArrayList<Product>();

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getUrl() {
		return url;
	}

	public void setUrl(String url) {
		this.url = url;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getDatePosted() {
		return datePosted;
	}

	public void setDatePosted(String datePosted) {
		this.datePosted = datePosted;
	}

	public String getDateUpdated() {
		return dateUpdated;
	}

	public void setDateUpdated(String dateUpdated) {
		this.dateUpdated = dateUpdated;
	}

	public List<Product> getProducts() {
		return products;
	}

	public void addProduct(Product product) {
		products.add(product);
	}
}
