/*
 * Loads a fixed acquisition file line by line, remembers the line containing "BULLETINS ", and
 * writes a copy to a second fixed file with that line replaced. readAcquisitionFile must run first
 * on the same instance, because it fills acqParametersList, which updateBulletinsParameter edits
 * and writes out.
 */
package com.alnelio.support.AdobeUpdate;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Iterator;

public class AcquisitionData {
	
	private File acqFile;
	private BufferedReader acqBr;
	private String bulletinsParameter;
	private BufferedWriter acqBw;
	private ArrayList<String> acqParametersList;
	private Iterator<String> itAcqParameters;
	private Iterator<String> itAcq;
	private String line;
	private File updatedAcqFile;

	public String readAcquisitionFile() {
		
		acqFile = new File("C:\\Program Files (x86)\\PSL\\RCA\\PatchManager\\etc\\Adobe.acq");
		acqParametersList = new ArrayList<String>();
		
		try {
			acqBr = new BufferedReader(new FileReader(acqFile));
			
			try {
				// Every line is kept in order; if several contain "BULLETINS " the last one is
				// returned, and with none the method returns null.
				while ((line = acqBr.readLine()) != null) {
					acqParametersList.add(line);
							
					if(line.contains("BULLETINS ")) {
						bulletinsParameter = line;
					}
				}				
				acqBr.close();
			} catch (IOException e) {
				e.printStackTrace();
			}	 	 
			
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		}
		
		return bulletinsParameter;
	}
	
	public void updateBulletinsParameter(String reqBulletins, String bulletins) {
		
		// indexOf finds the first line equal to bulletins; if none matches it gives -1 and set
		// throws IndexOutOfBoundsException.
		acqParametersList.set(acqParametersList.indexOf(bulletins), "BULLETINS " + reqBulletins);
		updatedAcqFile = new File("C:\\Program Files (x86)\\PSL\\RCA\\PatchManager\\etc\\APSB_MAY.acq");
		
		try {
			if(updatedAcqFile.exists()) {
				updatedAcqFile.delete();
				updatedAcqFile.createNewFile();
			}
			// The writer appends, so an existing target is deleted and recreated above to make the
			// append start from an empty file.
			acqBw = new BufferedWriter(new FileWriter(updatedAcqFile, true));
			itAcqParameters = acqParametersList.iterator();
			while(itAcqParameters.hasNext()) {
				acqBw.write(itAcqParameters.next());
				acqBw.newLine();
			}
		} catch (IOException e) {
			e.printStackTrace();
		} finally {
			if(acqBw != null) {
				try {
					acqBw.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
		System.out.println("New Acq file updated");
		
	}
	
}
