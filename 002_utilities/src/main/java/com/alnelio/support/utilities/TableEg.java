/*
 * Fetches one fixed page and prints, for each table, its 1-based number, its header cells
 * separated by tabs, and then each row's td texts separated by spaces. A fetch failure prints a
 * stack trace.
 */
package com.alnelio.support.utilities;

import java.io.IOException;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;
import org.jsoup.select.Elements;

public class TableEg {

	public static void main(String[] args) {

		String url = "https://helpx.adobe.com/security/products/reader/apsb15-15.html";
		try {
			Document doc = Jsoup.connect(url).get();
			Elements tableElements = doc.select("table");
			System.out.println("Number of Tables :" + tableElements.size());
			int size = tableElements.size();
			int count = 0;
			int i;
			int j;
			Elements tableHeaderEles;
			Elements tableRowElements;

			while (count < size) {
				System.out.println("Table :" + (count + 1));
				// Only th cells inside tbody rows are printed as headers, so a header placed in
				// thead is not shown here.
				tableHeaderEles = tableElements.get(count).select("tbody tr th");
				i = 0;
				while (i < tableHeaderEles.size()) {
					System.out.print(tableHeaderEles.get(i).text() + "\t");
					i++;
				}
				System.out.println();
				// Rows are selected with ":not(thead) tr", and a row holding only th cells prints
				// as an empty line.
				tableRowElements = tableElements.get(count).select(":not(thead) tr");
				for (i = 0; i < tableRowElements.size(); i++) {
					Element row = tableRowElements.get(i);
					Elements rowItems = row.select("td");
					for (j = 0; j < rowItems.size(); j++) {
						System.out.print(rowItems.get(j).text() + " ");
					}
					System.out.println();
				}
				count++;
			}

		} catch (IOException e) {
			e.printStackTrace();
		}

	}

}
