// Stand-in helper of the player firmware stand-ins: reads what a TV player learns from a local file's header (ISO media: duration, tracks, codecs, size; WAVE: duration) and the .srt subtitle files beside it.
package tcl.media.mediaplayer;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class TMediaFileProbe {
    /** One timed subtitle line. */
    public static final class Cue {
        public final int from;
        public final int to;
        public final String text;

        Cue(int from, int to, String text) {
            this.from = from;
            this.to = to;
            this.text = text;
        }
    }

    public int durationMs = -1;
    public int width;
    public int height;
    /** Sample-entry codes of the video tracks ("avc1", "hvc1" …) and of the audio tracks ("mp4a", "ac-3" …). */
    public final List<String> videoCodecs = new ArrayList<>();
    public final List<String> audioCodecs = new ArrayList<>();
    /** The .srt files beside the video, by name, and their lines. */
    public final List<String> subtitleNames = new ArrayList<>();
    public final List<List<Cue>> subtitles = new ArrayList<>();

    private String mHandler;

    private TMediaFileProbe() {
    }

    /** A local path ("/…" or "file://…"), or null for any other source. */
    public static String localPath(String source) {
        if (source == null) {
            return null;
        }
        if (source.startsWith("file://")) {
            return source.substring(7);
        }
        return source.startsWith("/") ? source : null;
    }

    /** Reads the file; null when it is missing or not an ISO media or WAVE file with a duration. */
    public static TMediaFileProbe probe(String path) {
        File file = new File(path);
        if (!file.isFile()) {
            return null;
        }
        TMediaFileProbe probe = new TMediaFileProbe();
        try (RandomAccessFile in = new RandomAccessFile(file, "r")) {
            if (!probe.readWave(in)) {
                probe.readBoxes(in, 0, in.length());
            }
        } catch (IOException | RuntimeException e) {
            return null;
        }
        if (probe.durationMs < 0) {
            return null;
        }
        probe.readSubtitles(file);
        return probe;
    }

    /** Whether the file is a RIFF WAVE file; its duration is its data chunk's size at the byte rate of its fmt chunk. */
    private boolean readWave(RandomAccessFile in) throws IOException {
        if (in.length() < 12 || !"RIFF".equals(fourcc(in)) || in.skipBytes(4) < 4 || !"WAVE".equals(fourcc(in))) {
            return false;
        }
        long byteRate = 0;
        for (long pos = 12; pos + 8 <= in.length(); ) {
            in.seek(pos);
            String id = fourcc(in);
            long size = Integer.reverseBytes(in.readInt()) & 0xffffffffL;
            if ("fmt ".equals(id)) {
                in.skipBytes(8);
                byteRate = Integer.reverseBytes(in.readInt()) & 0xffffffffL;
            } else if ("data".equals(id) && byteRate > 0) {
                durationMs = (int) (size * 1000 / byteRate);
            }
            pos += 8 + size + (size & 1);
        }
        return true;
    }

    private void readBoxes(RandomAccessFile in, long start, long end) throws IOException {
        long pos = start;
        while (pos + 8 <= end) {
            in.seek(pos);
            long size = in.readInt() & 0xffffffffL;
            String type = fourcc(in);
            int header = 8;
            if (size == 1) {
                size = in.readLong();
                header = 16;
            } else if (size == 0) {
                size = end - pos;
            }
            if (size < header || pos + size > end) {
                return;
            }
            long body = pos + header;
            switch (type) {
                case "moov":
                case "trak":
                case "mdia":
                case "minf":
                case "stbl":
                    readBoxes(in, body, pos + size);
                    break;
                case "mvhd": {
                    in.seek(body);
                    int version = in.readUnsignedByte();
                    in.skipBytes(3 + (version == 1 ? 16 : 8));
                    long timescale = in.readInt() & 0xffffffffL;
                    long duration = version == 1 ? in.readLong() : in.readInt() & 0xffffffffL;
                    if (timescale > 0) {
                        durationMs = (int) (duration * 1000 / timescale);
                    }
                    break;
                }
                case "tkhd": {
                    in.seek(pos + size - 8);
                    int w = in.readInt() >>> 16;
                    int h = in.readInt() >>> 16;
                    if (w > 0 && h > 0 && width == 0) {
                        width = w;
                        height = h;
                    }
                    break;
                }
                case "hdlr":
                    in.seek(body + 8);
                    mHandler = fourcc(in);
                    break;
                case "stsd": {
                    in.seek(body + 8 + 4);
                    String codec = fourcc(in);
                    if ("vide".equals(mHandler)) {
                        videoCodecs.add(codec);
                    } else if ("soun".equals(mHandler)) {
                        audioCodecs.add(codec);
                    }
                    break;
                }
                default:
                    break;
            }
            pos += size;
        }
    }

    private static String fourcc(RandomAccessFile in) throws IOException {
        byte[] b = new byte[4];
        in.readFully(b);
        return new String(b, StandardCharsets.ISO_8859_1);
    }

    private void readSubtitles(File video) {
        String name = video.getName();
        int dot = name.lastIndexOf('.');
        String base = dot > 0 ? name.substring(0, dot) : name;
        File[] files = video.getParentFile() == null ? null : video.getParentFile().listFiles((dir, n) ->
                n.toLowerCase().endsWith(".srt") && (n.startsWith(base + ".")));
        if (files == null) {
            return;
        }
        Arrays.sort(files);
        for (File srt : files) {
            try {
                subtitles.add(parseSrt(new String(Files.readAllBytes(srt.toPath()), StandardCharsets.UTF_8)));
                subtitleNames.add(srt.getName());
            } catch (IOException ignored) {
                // an unreadable subtitle file is left out
            }
        }
    }

    private static final Pattern TIMES = Pattern.compile(
            "(\\d+):(\\d+):(\\d+)[,.](\\d+)\\s*-->\\s*(\\d+):(\\d+):(\\d+)[,.](\\d+)");

    static List<Cue> parseSrt(String text) {
        List<Cue> cues = new ArrayList<>();
        for (String block : text.replace("\r", "").split("\n\\s*\n")) {
            String[] lines = block.trim().split("\n");
            for (int i = 0; i < lines.length; i++) {
                Matcher m = TIMES.matcher(lines[i]);
                if (m.find()) {
                    StringBuilder words = new StringBuilder();
                    for (int j = i + 1; j < lines.length; j++) {
                        words.append(words.length() > 0 ? "\n" : "").append(lines[j]);
                    }
                    cues.add(new Cue(millis(m, 1), millis(m, 5), words.toString()));
                    break;
                }
            }
        }
        return cues;
    }

    private static int millis(Matcher m, int group) {
        return ((Integer.parseInt(m.group(group)) * 60 + Integer.parseInt(m.group(group + 1))) * 60
                + Integer.parseInt(m.group(group + 2))) * 1000 + Integer.parseInt(m.group(group + 3));
    }

    /** The text shown at the position on the given subtitle track (0-based), "" between lines. */
    public String subtitleAt(int track, int positionMs) {
        if (track < 0 || track >= subtitles.size()) {
            return "";
        }
        for (Cue cue : subtitles.get(track)) {
            if (positionMs >= cue.from && positionMs < cue.to) {
                return cue.text;
            }
        }
        return "";
    }
}
