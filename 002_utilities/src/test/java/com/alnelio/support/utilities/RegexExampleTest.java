/*
 * Captures what RegexExample.main prints and expects five version strings in a fixed order, one
 * per line.
 */
package com.alnelio.support.utilities;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

import org.junit.jupiter.api.Test;

public class RegexExampleTest {

	@Test
	void printsVersionNumbersInOrder() {
		PrintStream out = System.out;
		ByteArrayOutputStream printed = new ByteArrayOutputStream();
		System.setOut(new PrintStream(printed, true));
		try {
			RegexExample.main(new String[0]);
		} finally {
			System.setOut(out);
		}
		// %n matches the platform separator that println writes.
		assertEquals(String.format("10.1%n10%n11.0.10%n11%n11.0.11%n"), printed.toString());
	}
}
