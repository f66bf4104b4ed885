/*
 * Runnable that downloads one URL into dir unless a file named after the URL's last path segment
 * already exists there. For a URL ending in "/b.zip" it checks dir/b.zip. Download errors are
 * printed rather than thrown.
 */
package com.alnelio.support.utilities;

import java.io.File;
import java.io.IOException;

public class DownloadUtility implements Runnable {
	private String url;
	private String dir;

	public DownloadUtility(String dir, String url) {
		this.url = url;
		this.dir = dir;
	}

	@Override
	public void run() {
		String file = url.substring(url.lastIndexOf("/") + 1);
		File f = new File(dir + "/" + file);
		if (f.exists()) {
			System.out.println(file + " is already exists");
		}else{
			try {
				HttpDownloadUtility.downloadFile(url, dir);
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
	}

}
