package com.alnelio.support.utilities;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.nio.file.StandardCopyOption;

public class HttpDownloadUtility {

	/**
	 * Saves the body of fileURL as saveDir/<last path segment of the URL> when the server answers
	 * 200 and returns true; any other status is printed and nothing is written.
	 */
	public static boolean downloadFile(String fileURL, String saveDir) throws IOException {
		HttpURLConnection httpConn = (HttpURLConnection) new URL(fileURL).openConnection();
		int responseCode = httpConn.getResponseCode();
		if (responseCode != HttpURLConnection.HTTP_OK) {
			System.out.println("No file downloaded from " + fileURL + ". Server replied HTTP code: " + responseCode);
			httpConn.disconnect();
			return false;
		}
		String fileName = fileURL.substring(fileURL.lastIndexOf("/") + 1);
		try (InputStream in = httpConn.getInputStream()) {
			Files.copy(in, Paths.get(saveDir, fileName), StandardCopyOption.REPLACE_EXISTING);
		}
		httpConn.disconnect();
		System.out.println("File downloaded: " + fileName);
		return true;
	}
}
