/*
 * Fetches one fixed page with jsoup and prints each ul found under a div with its 1-based number,
 * the text of each of its li items, and a blank line. A fetch failure prints a stack trace.
 */
package com.alnelio.support.utilities;

import java.io.IOException;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.select.Elements;

public class ListEg {

	public static void main(String[] args) {

		String url = "https://helpx.adobe.com/security/products/reader/apsb15-10.html";
		try {
			Document doc = Jsoup.connect(url).get();
			// The match is by descendant, so a ul nested in another is listed separately, and its
			// items also appear in the outer list's li selection.
			Elements listElements = doc.select("div ul");
			System.out.println("Number of List :" + listElements.size());
			int size = listElements.size();
			int count = 0;
			while (count < size) {
				System.out.println("List :" + (count + 1));
				Elements listItemElements = listElements.get(count).select("li");
				int i = 0;
				while (i < listItemElements.size()) {
					System.out.println(listItemElements.get(i).text());
					i++;
				}
				count++;
				System.out.println();
			}
		} catch (IOException e) {
			e.printStackTrace();
		}

	}

}
