/*
 * Builds a throwaway media tree and a minidlnad configuration in the given folder, runs minidlnad
 * on the loopback interface at a port chosen when the object is made, and blocks in start until
 * the server has logged a finished scan and also answers its root description over HTTP. The media
 * files are generated in memory: a transport stream of repeated PAT/PMT packets with their CRC, a
 * solid-colour JPEG, and one silent WAV written under two names. stop does nothing until start has
 * launched the process, and start calls it itself when the server never becomes ready.
 */
package com.ralsadex.ui_mediaCenter.host;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.ServerSocket;
import java.net.URL;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.concurrent.TimeUnit;

import javax.imageio.ImageIO;

/**
 * A DLNA server on this machine for the DLNA jobs: Debian's minidlna (package minidlna) serving a folder
 * made here, with the folders Movies (clip.ts), Photos (photo.jpg) and Music (chime.wav, tone.wav), on
 * the loopback interface. The control point finds it through the setting upnp.search.interface=127.0.0.1.
 */
public final class MiniDlna {
    /**
     * Written into the config as friendly_name, so it is the server name a control point sees when
     * it finds this server.
     */
    public static final String FRIENDLY_NAME = "Test DLNA Server";
    /** The colour of Photos/photo.jpg (RGB). */
    public static final int PHOTO_COLOR = 0xF08020;
    /**
     * Working folder that receives the media tree, the database, the config, the logs and the pid
     * file; nothing here deletes them.
     */
    private final File dir;
    private final int port;
    private Process process;

    public MiniDlna(File dir) throws IOException {
        this.dir = dir;
        // Port 0 lets the OS choose a free port; the socket is closed at once so that minidlnad
        // can bind the same number later.
        try (ServerSocket s = new ServerSocket(0)) {
            port = s.getLocalPort();
        }
    }

    public int port() {
        return port;
    }

    /** Makes the media, starts minidlnad and waits until its first scan has finished. */
    public MiniDlna start() throws Exception {
        File media = new File(dir, "media");
        File db = new File(dir, "db");
        Files.createDirectories(new File(media, "Movies").toPath());
        Files.createDirectories(new File(media, "Photos").toPath());
        Files.createDirectories(new File(media, "Music").toPath());
        Files.createDirectories(db.toPath());
        Files.write(new File(media, "Movies/clip.ts").toPath(), transportStream());
        Files.write(new File(media, "Photos/photo.jpg").toPath(), jpeg());
        Files.write(new File(media, "Music/chime.wav").toPath(), wav());
        Files.write(new File(media, "Music/tone.wav").toPath(), wav());
        File conf = new File(dir, "minidlna.conf");
        // Every path points into the working folder, network_interface=lo keeps the server on
        // loopback, and inotify=no means the server does not watch the media folder after its
        // scan.
        Files.write(conf.toPath(), ("media_dir=" + media + "\ndb_dir=" + db + "\nlog_dir=" + dir
                + "\nnetwork_interface=lo\nport=" + port + "\nfriendly_name=" + FRIENDLY_NAME
                + "\nroot_container=B\ninotify=no\n").getBytes(StandardCharsets.UTF_8));
        File log = new File(dir, "minidlna.log");
        process = new ProcessBuilder("/usr/sbin/minidlnad", "-f", conf.getPath(), "-P", new File(dir, "pid").getPath(),
                "-S", "-R").redirectErrorStream(true).redirectOutput(new File(dir, "out.log")).start();
        // Polls for at most 20 s of wall-clock time, once every 100 ms.
        long end = System.currentTimeMillis() + 20000;
        while (System.currentTimeMillis() < end) {
            // Both conditions must hold: a log that mentions finished but a server not yet
            // answering, or the reverse, keeps the loop polling.
            if (log.exists() && new String(Files.readAllBytes(log.toPath()), StandardCharsets.UTF_8).contains("finished")
                    && answers()) {
                return this;
            }
            // An exited process can never become ready, so the loop stops early instead of waiting
            // out the full 20 s.
            if (!process.isAlive()) {
                break;
            }
            Thread.sleep(100);
        }
        // Reached on timeout and on early exit alike, so no process outlives the failure; the
        // message carries the log text, or nothing when no log was written.
        stop();
        throw new IllegalStateException("minidlnad did not start: "
                + (log.exists() ? new String(Files.readAllBytes(log.toPath()), StandardCharsets.UTF_8) : ""));
    }

    private boolean answers() {
        try {
            // The 500 ms timeouts keep one poll near a second at most, so a hung server cannot
            // stretch the 20 s deadline much.
            HttpURLConnection con = (HttpURLConnection) new URL("http://127.0.0.1:" + port + "/rootDesc.xml").openConnection();
            con.setConnectTimeout(500);
            con.setReadTimeout(500);
            return con.getResponseCode() == 200;
        } catch (IOException e) {
            return false;
        }
    }

    public void stop() throws InterruptedException {
        if (process != null) {
            // destroy asks the process to end; if it has not exited within 5 s, destroyForcibly
            // kills it and the wait then has no limit.
            process.destroy();
            if (!process.waitFor(5, TimeUnit.SECONDS)) {
                process.destroyForcibly().waitFor();
            }
        }
    }

    /** A short MPEG transport stream that declares one MPEG-2 video stream (PAT and PMT, repeated). */
    static byte[] transportStream() {
        byte[] pat = {0x00, (byte) 0xB0, 13, 0x00, 0x01, (byte) 0xC1, 0x00, 0x00, 0x00, 0x01, (byte) 0xF0, 0x00};
        byte[] pmt = {0x02, (byte) 0xB0, 18, 0x00, 0x01, (byte) 0xC1, 0x00, 0x00, (byte) 0xE1, 0x00, (byte) 0xF0, 0x00,
                0x02, (byte) 0xE1, 0x00, (byte) 0xF0, 0x00};
        // 20 packets of 188 bytes make 3760 bytes, which 10 PAT/PMT pairs fill exactly, so array()
        // returns no unused tail.
        ByteBuffer out = ByteBuffer.allocate(188 * 20);
        for (int i = 0; i < 10; i++) {
            out.put(tsPacket(0, pat));
            out.put(tsPacket(0x1000, pmt));
        }
        return out.array();
    }

    private static byte[] tsPacket(int pid, byte[] section) {
        byte[] p = new byte[188];
        // The 0xFF fill pads the rest of the packet after the section and its CRC.
        java.util.Arrays.fill(p, (byte) 0xFF);
        // MPEG-TS header: sync byte 0x47, the payload-unit-start flag 0x40 ORed with the top PID
        // bits, the low PID byte, then 0x10 for payload only with continuity 0. The pid must fit
        // in 13 bits or it spills into the flags. Byte 4 is a zero pointer field, so the section
        // starts at byte 5.
        p[0] = 0x47;
        p[1] = (byte) (0x40 | (pid >> 8));
        p[2] = (byte) pid;
        p[3] = 0x10;
        p[4] = 0;
        System.arraycopy(section, 0, p, 5, section.length);
        // CRC-32 computed MSB-first with polynomial 0x04C11DB7, starting from all ones and with no
        // final inversion, over the section bytes only. It is written big-endian, ByteBuffer's
        // default, right after the section, so a section may hold at most 179 bytes.
        int crc = 0xFFFFFFFF;
        for (byte b : section) {
            crc ^= (b & 0xFF) << 24;
            for (int k = 0; k < 8; k++) {
                crc = (crc & 0x80000000) != 0 ? (crc << 1) ^ 0x04C11DB7 : crc << 1;
            }
        }
        ByteBuffer.wrap(p, 5 + section.length, 4).putInt(crc);
        return p;
    }

    /** An orange picture (PHOTO_COLOR), 64x48. */
    static byte[] jpeg() throws IOException {
        // A 64x48 RGB image filled with PHOTO_COLOR; because JPEG is lossy, the decoded pixels are
        // only close to that colour.
        BufferedImage image = new BufferedImage(64, 48, BufferedImage.TYPE_INT_RGB);
        java.awt.Graphics2D g = image.createGraphics();
        g.setColor(new java.awt.Color(PHOTO_COLOR));
        g.fillRect(0, 0, 64, 48);
        g.dispose();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(image, "jpg", out);
        return out.toByteArray();
    }

    /** One second of silence, 8 kHz, 16-bit mono. */
    static byte[] wav() {
        // 16000 data bytes = 8000 samples per second × 2 bytes per sample × 1 s.
        int data = 16000;
        // The 44-byte header comes first; allocate zero-fills the buffer, so the data part is
        // silence.
        ByteBuffer b = ByteBuffer.allocate(44 + data).order(ByteOrder.LITTLE_ENDIAN);
        // The RIFF size is 36 + data, the total file length less the 8 bytes of "RIFF" and the
        // size field itself.
        b.put("RIFF".getBytes(StandardCharsets.US_ASCII)).putInt(36 + data).put("WAVE".getBytes(StandardCharsets.US_ASCII));
        // fmt chunk: size 16, format 1 (PCM), 1 channel, 8000 Hz, byte rate 16000 (8000 × 2),
        // block align 2, 16 bits per sample.
        b.put("fmt ".getBytes(StandardCharsets.US_ASCII)).putInt(16).putShort((short) 1).putShort((short) 1)
                .putInt(8000).putInt(16000).putShort((short) 2).putShort((short) 16);
        b.put("data".getBytes(StandardCharsets.US_ASCII)).putInt(data);
        return b.array();
    }
}
