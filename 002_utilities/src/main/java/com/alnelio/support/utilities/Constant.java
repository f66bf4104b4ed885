/*
 * Five field keys, each holding a fixed number from 1 to 5 in its private value field.
 */
package com.alnelio.support.utilities;

 public enum Constant{
		NAME(1),URL(2),TITLE(3),POSTED(4),UPDATED(5);
		
		private int value;
		Constant(int value){
			this.value = value;
		}
	}
