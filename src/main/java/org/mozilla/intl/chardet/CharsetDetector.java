/*
 * Guesses a byte stream's character set with nsDetector and re-decodes strings with the guess.
 * detect reads to the end in 1 KB chunks, tracking whether every byte so far is ASCII, and feeds
 * chunks to the detector once non-ASCII bytes appear. The callback stores the name and sets the
 * static found flag, which every instance shares and detect resets.
 */
package org.mozilla.intl.chardet;

import android.util.Log;

import java.io.BufferedInputStream;
import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.UnsupportedEncodingException;

public class CharsetDetector {

	private static final String TAG = CharsetDetector.class.getSimpleName();
	private static final String GB18030 = "GB18030";
    public static boolean found = false;

    private BufferedInputStream bis = null;

    public CharsetDetector(BufferedInputStream bis) {
        this.bis = bis;
    }

    public String detect() throws IOException {

        nsDetector det = new nsDetector();
        final String[] result = new String[1];
        det.Init(name -> {
            result[0] = name;
            found = true;
        });
        String charset = null;
        boolean done = false;
        boolean isAscii = true;
        found = false;

        BufferedInputStream imp = new BufferedInputStream(bis);

        byte[] buff = new byte[1024];
        int len;

        while ((len = imp.read(buff, 0, buff.length)) != -1) {

            // Check if the stream is only ascii.
            if (isAscii) {
                // Once a chunk holds a non-ASCII byte the flag stays false, and later chunks are
                // not checked.
                isAscii = det.isAscii(buff, len);
            }

            // DoIt if non-ascii and not done yet.
            if (!isAscii && !done) {
                // After DoIt returns true, no more chunks are fed, though reading continues to the
                // end.
                done = det.DoIt(buff, len, false);
            }

        }

        bis.mark(0);

        // Signals the end of data before the reported name is read.
        det.DataEnd();
        charset = result[0];
        if (charset != null && charset.startsWith("window")) {
			Log.d(TAG, "charset contains window:" + charset + " and return GB18030");
			charset = GB18030;
		}
        Log.d(TAG, "CHARSET = :" + charset);

        // All-ASCII input counts as found even when no name was reported, so charset may then be
        // null.
        if (isAscii) {
            Log.d(TAG, "CHARSET = ASCII");
            found = true;
        }

        // Null unless the detector reported a charset or the input is all ASCII.
        if (!found) {
            return null;
        }

        Log.d(TAG, "CharsetDetector now charset is :" + charset);
        return charset;
    }

    public static String decode(String string) {
        String charset = GB18030;
        BufferedInputStream bin = new BufferedInputStream(new ByteArrayInputStream(string.getBytes()));
        try {
        	charset = new CharsetDetector(bin).detect();
		} catch (IOException e) {
			Log.d(TAG, "exception charset is " + charset);
			e.printStackTrace();
		}
        Log.d(TAG, "charset is " + charset);
		try {
			// getBytes uses the platform default charset, and a null detection result falls back
			// to GB18030.
			string = new String(string.getBytes(), charset != null ? charset : GB18030);
		} catch (UnsupportedEncodingException e) {
			Log.d(TAG, "exception result is " + string);
			e.printStackTrace();
		}
        Log.d(TAG, "result is " + string);
        return string;
    }
}
