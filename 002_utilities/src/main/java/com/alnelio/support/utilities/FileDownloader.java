/*
 * Reads URLs one per line, first from Adobe_Acrobat.txt and then from Adobe_Reader.txt in
 * script_dir/Input. Each URL is queued as a DownloadUtility task on a fixed pool sized by
 * number_of_threads, saving into script_dir/Download. Tasks from both files share the pool and may
 * finish in any order. The pool is shut down only after both files are queued, and main then spins
 * on isTerminated until every task has ended.
 */
package com.alnelio.support.utilities;

import java.io.BufferedReader;
import java.io.FileReader;
import java.util.Properties;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

//Download the files
public class FileDownloader {

	public static void main(String[] args) throws Exception{

		String propertyFileName = "support.properties";
		Properties properties = PropertiesLoader.getProperties(propertyFileName);
		String downloadDir = properties.getProperty("script_dir") + "/Download";
		// This must parse as a positive int, because newFixedThreadPool rejects zero or a negative
		// count with IllegalArgumentException.
		int threads = Integer.parseInt(properties.getProperty("number_of_threads"));
		ExecutorService service = Executors.newFixedThreadPool(threads);
		String adobeReader = properties.getProperty("script_dir")+"/Input/"+"Adobe_Reader.txt";
		String adobeAcrobat = properties.getProperty("script_dir")+"/Input/"+"Adobe_Acrobat.txt";
		processFile(adobeAcrobat,service,downloadDir);
		processFile(adobeReader,service,downloadDir);
		
		service.shutdown();
        while (!service.isTerminated()){}    
        System.out.println("Finished all threads");  
	}
	
	/**
	 * Every line, including a blank one, is queued as a task exactly as read.
	 */
	private static void processFile(String file,ExecutorService service,String downloadDir) throws Exception{

		FileReader fr = new FileReader(file);
		BufferedReader br = new BufferedReader(fr);
		String temp = null;
		while((temp= br.readLine())!=null){
			Runnable worker = new DownloadUtility(downloadDir,temp); 
			service.execute(worker);
		}
		br.close();

	}
}
