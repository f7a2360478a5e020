/*
 * Reads the entire file at a path into a String decoded with the platform default charset, copying
 * it in 1024-byte chunks into an in-memory byte buffer.
 */
package com.obnedor.util;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;

public class FileUtil {
	
	public String readFile(String filePath){
		String result = null;
		// Null, "" and the literal "null" all return null before any file is opened; a missing or
		// unreadable file also returns null, after its stack trace is printed.
		if(StringUtil.isStringEmpty(filePath)){
			return null;
		}
		File file = new File(filePath);
		try {
			FileInputStream fileInputStream = new FileInputStream(file);
			ByteArrayOutputStream baos = new ByteArrayOutputStream();
			byte[] buffer = new byte[1024];
			int nRead;
			while ((nRead = fileInputStream.read(buffer)) != -1) {
				baos.write(buffer, 0, nRead);
				buffer = new byte[1024];
			}
			baos.flush();
			baos.close();
			result = new String(baos.toByteArray());
			fileInputStream.close();
			
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
		return result;
	}

}
