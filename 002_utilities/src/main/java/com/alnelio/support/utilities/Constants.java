/*
 * String keys shared by the parsers. The first six are local element names matched in the input
 * XML, with the title read from the description element. The last two are the product names given
 * to parsed products.
 */
package com.alnelio.support.utilities;

public class Constants {


	public static final String NAME = "name";
	public static final String URL = "url";
	public static final String TITLE = "description";
	public static final String POSTED = "posted";
	public static final String UPDATED =  "updated";
	public static final String BULLETIN = "bulletin";
	public static final String ADOBE_READER = "Adobe Reader";
	public static final String ADOBE_ACROBAT = "Adobe Acrobat";
}
