/*
 * Prints every dotted number found in three sample version lines, using the same pattern as the
 * parsers. For the first line it prints 10.1 and then 10, because ".x" is not digits and ends the
 * second match.
 */
package com.alnelio.support.utilities;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class RegexExample {
	
public static void main(String[] args){
		
		
		String[] s = { "Adobe Reader X (10.1) and earlier 10.x versions for Windows and Macintosh",
				"Adobe Reader XI (11.0.10) and earlier 11.x versions", "Reader XI  N/A  11.0.11 and earlier versions Windows and Macintosh" };

		String regex = "\\d+(\\.\\d+)*";
		Pattern p = Pattern.compile(regex);
		for (String t : s) {
			Matcher m = p.matcher(t);
			while (m.find()) {
				System.out.println(m.group());
			}
		}
	
	
	}
}
