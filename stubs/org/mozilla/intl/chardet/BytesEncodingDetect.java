// Stand-in for SinoDetect's BytesEncodingDetect (not served by a registry): guesses a file's text
// encoding with jchardet's detector.
package org.mozilla.intl.chardet;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.Charset;

public class BytesEncodingDetect {
    /** The encodings detectEncoding tells apart, by their Java names; the first is the default. */
    public static final String[] javaname = {"UTF-8", "GB2312", "GB18030", "Big5", "EUC-JP", "Shift_JIS",
            "EUC-KR", "UTF-16BE", "UTF-16LE", "windows-1252", "US-ASCII"};

    /** The index in javaname of the encoding of the file's first 64 KB. */
    public int detectEncoding(File file) {
        byte[] buf = new byte[65536];
        int len = 0;
        try (InputStream in = new FileInputStream(file)) {
            for (int n; len < buf.length && (n = in.read(buf, len, buf.length - len)) > 0; ) {
                len += n;
            }
        } catch (IOException e) {
            return 0;
        }
        nsDetector det = new nsDetector();
        final String[] result = new String[1];
        det.Init(name -> result[0] = name);
        if (det.isAscii(buf, len)) {
            return javaname.length - 1;
        }
        det.DoIt(buf, len, false);
        det.DataEnd();
        String name = result[0];
        if (name == null) {
            String[] probable = det.getProbableCharsets();
            name = probable.length > 0 ? probable[0] : null;
        }
        for (int i = 0; name != null && i < javaname.length; i++) {
            try {
                if (Charset.forName(javaname[i]).equals(Charset.forName(name))) {
                    return i;
                }
            } catch (IllegalArgumentException e) {
                return 0;
            }
        }
        return 0;
    }
}
