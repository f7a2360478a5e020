/*
 * Writes just enough ISO base media (MP4) box structure for a player to read a duration, one video
 * track and a chosen number of audio tracks, and writes subtitle files beside a video. Boxes are
 * built bottom-up: box prefixes a 4-byte big-endian size and the 4-character type, full adds 4
 * zero bytes of version and flags, and cat joins arrays. No sample data is written, so only the
 * header carries meaning.
 */
package com.ralsadex.common.mediaplayer.video;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;

/** Test videos: the header of an MP4 (duration, a video track, audio tracks), and .srt files. */
final class VideoFiles {
    private VideoFiles() {
    }

    static File mp4(File dir, String name, int durationMs, int width, int height, int audioTracks) throws IOException {
        ByteArrayOutputStream traks = new ByteArrayOutputStream();
        traks.write(trak("vide", "avc1", width, height));
        for (int i = 0; i < audioTracks; i++) {
            traks.write(trak("soun", "mp4a", 0, 0));
        }
        // The mvhd body holds creation and modification times of 0, then a timescale of 1000, so
        // the duration field is in milliseconds (60000 means 60 s); the rest of the 96 bytes stays
        // zero.
        byte[] mvhd = full("mvhd", ByteBuffer.allocate(96).putInt(0).putInt(0).putInt(1000).putInt(durationMs).array());
        File file = new File(dir, name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(box("ftyp", "isom\0\0\0\0isom".getBytes(StandardCharsets.ISO_8859_1)));
            out.write(box("moov", cat(mvhd, traks.toByteArray())));
        }
        return file;
    }

    static void srt(File video, String text) throws IOException {
        String name = video.getName();
        try (FileOutputStream out = new FileOutputStream(new File(video.getParentFile(),
                name.substring(0, name.lastIndexOf('.')) + ".srt"))) {
            out.write(text.getBytes(StandardCharsets.UTF_8));
        }
    }

    private static byte[] trak(String handler, String codec, int width, int height) {
        // Width and height are 16.16 fixed point, hence the shift by 16; offset 72 of the 80-byte
        // body, after the 4 version/flags bytes, is where a version-0 tkhd keeps them.
        byte[] tkhd = full("tkhd", ByteBuffer.allocate(80).position(72).putInt(width << 16).putInt(height << 16).array());
        // 21 bytes are pre_defined (4), the handler type (4), 12 reserved bytes and a zero byte
        // for an empty name.
        byte[] hdlr = full("hdlr", ByteBuffer.allocate(21).putInt(0).put(handler.getBytes(StandardCharsets.ISO_8859_1)).array());
        // The entry count is 1, followed by one sample entry named by the codec whose 8 zero bytes
        // fill its reserved fields and data reference index.
        byte[] stsd = full("stsd", cat(ByteBuffer.allocate(4).putInt(1).array(), box(codec, new byte[8])));
        return box("trak", cat(tkhd, box("mdia", cat(hdlr, box("minf", box("stbl", stsd))))));
    }

    private static byte[] full(String type, byte[] body) {
        return box(type, cat(new byte[4], body));
    }

    private static byte[] box(String type, byte[] body) {
        // The size includes the 8 header bytes, so an empty body gives a size of 8.
        return cat(ByteBuffer.allocate(8).putInt(8 + body.length).put(type.getBytes(StandardCharsets.ISO_8859_1)).array(), body);
    }

    private static byte[] cat(byte[] a, byte[] b) {
        byte[] out = new byte[a.length + b.length];
        System.arraycopy(a, 0, out, 0, a.length);
        System.arraycopy(b, 0, out, a.length, b.length);
        return out;
    }
}
