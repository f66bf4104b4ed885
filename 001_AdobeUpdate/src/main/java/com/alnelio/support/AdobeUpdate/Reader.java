/*
 * Plain holder for a name and strings v11, v10, v9, v8, all initially null.
 */
package com.alnelio.support.AdobeUpdate;

public class Reader {

	public String name = null;
	public String v11 = null;
	public String v10 = null;
	public String v9 = null;
	public String v8 = null;

}
