/*
 * Writes a minimal M4A file box by box: an ftyp header, then a moov holding movie and track
 * headers, one mp4a sample description and an iTunes-style ilst with title, artist, album and
 * genre. The timescale is 1000, so the duration field holds the given milliseconds. Every box is a
 * byte array built by box and full and joined by concat.
 */
package com.ralsadex.ui_mediaCenter.host;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;

/** Test data of the audio jobs: small ISO media audio files (no samples) with a duration and iTunes tags. */
final class AudioFiles {
    private AudioFiles() {
    }

    static File m4a(File file, int ms, String title, String artist, String album, String genre) throws IOException {
        byte[] hdlr = full("hdlr", concat(new byte[4], ascii("soun"), new byte[12], ascii("sound\0")));
        // One sample description entry, holding an empty mp4a entry.
        byte[] stbl = box("stbl", full("stsd", concat(ints(1), box("mp4a", new byte[28]))));
        // The mdhd fields after the version word are creation and modification time zero,
        // timescale 1000 and duration ms, so ms 2500 reads as 2.5 seconds.
        byte[] mdia = box("mdia", full("mdhd", concat(ints(0, 0, 1000, ms), new byte[4])), hdlr,
                box("minf", stbl));
        byte[] trak = box("trak", full("tkhd", new byte[80]), mdia);
        byte[] ilst = box("ilst", tag("\u00a9nam", title), tag("\u00a9ART", artist), tag("\u00a9alb", album),
                tag("\u00a9gen", genre));
        byte[] meta = full("meta", concat(full("hdlr", concat(new byte[4], ascii("mdir"), new byte[13])), ilst));
        byte[] moov = box("moov", full("mvhd", concat(ints(0, 0, 1000, ms), new byte[80])), trak,
                box("udta", meta));
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(box("ftyp", ascii("M4A "), new byte[4], ascii("M4A isom")));
            out.write(moov);
        }
        return file;
    }

    private static byte[] tag(String type, String text) {
        // Each tag holds a data box with flags 1 and a zero locale word before the UTF-8 text.
        return box(type, full("data", concat(ints(0), text.getBytes(StandardCharsets.UTF_8)), 1));
    }

    private static byte[] box(String type, byte[]... parts) {
        byte[] body = concat(parts);
        return concat(ints(8 + body.length), type.getBytes(StandardCharsets.ISO_8859_1), body);
    }

    private static byte[] full(String type, byte[] body) {
        return full(type, body, 0);
    }

    private static byte[] full(String type, byte[] body, int flags) {
        // A full box puts a 4-byte version and flags word ahead of its body.
        return box(type, ints(flags), body);
    }

    private static byte[] ints(int... values) {
        ByteBuffer buffer = ByteBuffer.allocate(values.length * 4);
        for (int v : values) {
            // ByteBuffer writes big-endian by default, the byte order the boxes use.
            buffer.putInt(v);
        }
        return buffer.array();
    }

    private static byte[] ascii(String s) {
        return s.getBytes(StandardCharsets.ISO_8859_1);
    }

    private static byte[] concat(byte[]... parts) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        for (byte[] part : parts) {
            out.write(part, 0, part.length);
        }
        return out.toByteArray();
    }
}
