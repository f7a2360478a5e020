/*
 * Offers two encoding helpers. getJavaEncode maps the index BytesEncodingDetect gives for a file
 * to its Java encoding name, and readFile prints a file's lines to standard output in a given
 * encoding.
 */
package org.mozilla.intl.chardet;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStreamReader;

public class EncodingDetect {
	public static String getJavaEncode(String str) {
		BytesEncodingDetect s = new BytesEncodingDetect();
		return BytesEncodingDetect.javaname[s.detectEncoding(new File(str))];
	}

	public static void readFile(String path, String encoding) {
		InputStreamReader reader;
		try {
			if (encoding == null || "".equals(encoding)) {
				encoding = "UTF8";
			}
			reader = new InputStreamReader(new FileInputStream(path), encoding);
			BufferedReader br = new BufferedReader(reader);
			String line = "";
			int i = 1;
			while ((line = br.readLine()) != null) {
				// Reading stops at the first blank line.
				if (line.trim().length() <= 0) {
					break;
				}
				// Drops the first character of the first line only, since i becomes 2. The
				// blank-line check above keeps this line non-empty.
				if (i == 1) {
					line = line.substring(1);
					i++;
				}
				System.out.println(line);
			}
			br.close();

		} catch (FileNotFoundException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}
}
