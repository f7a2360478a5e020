/*
 * Loads an Android raw resource, given its id, into one String by reading it line by line through
 * a BufferedReader. Failures to open or find the resource surface as RuntimeExceptions whose
 * message carries the id.
 */
package com.dranorio.animer.monitor.shader.util;

import android.content.Context;
import android.content.res.Resources;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

public class TextReader {

  public TextReader() {}

  public static String readTextFileFromResource(Context context, int id) {
    StringBuilder body = new StringBuilder();

    try {
      InputStream inputStream = context.getResources().openRawResource(id);
      InputStreamReader inputReader = new InputStreamReader(inputStream);
      BufferedReader bufferedReader = new BufferedReader(inputReader);

      String nextLine;
      // readLine drops each line terminator, so '\n' is added back: "a\r\nb" yields "a\nb\n", with
      // a trailing newline even when the file has none.
      while ((nextLine = bufferedReader.readLine()) != null) {
        body.append(nextLine);
        body.append('\n');
      }

    } catch (IOException ioe) {
      throw new RuntimeException("Could not open resource:" + id, ioe);
    } catch (Resources.NotFoundException nfe) {
      throw new RuntimeException("Resource not found:" + id, nfe);
    }

    return body.toString();
  }
}
