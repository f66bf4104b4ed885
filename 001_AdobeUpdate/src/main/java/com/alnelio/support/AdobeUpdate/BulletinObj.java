/*
 * Value object for one bulletin: a name, three "y"/"n" flags that start as "n", and a revision
 * Timestamp. Ordering reads dateRevised and equality reads both name and dateRevised, so both must
 * be non-null.
 */
package com.alnelio.support.AdobeUpdate;

import java.sql.Timestamp;

public class BulletinObj implements Comparable<BulletinObj>  {
	
	public String name;
	public String reader = "n";
	public String acrobat = "n";
	public String flash = "n";
	public Timestamp dateRevised;
	
	@Override
	public int compareTo(BulletinObj bulletinObject) {
		return dateRevised.compareTo(bulletinObject.dateRevised);
	}
	
	@Override
	public boolean equals(Object o) {
	
		if(o == this) {
			return true;
		}
		
		if(!(o instanceof BulletinObj)) {
			return false;
		}
		
		BulletinObj b = (BulletinObj)o;
		
		if(this.name.equals(b.name) && this.dateRevised.toString().equals(b.dateRevised.toString())) { 
			return true;
		} else {
			return false;
		}
		
	}

}
