/*
 * Holds one front-panel message: a message id and a nested track record that callers fill field by
 * field before the object is turned into JSON. Every track value, including the numeric progress
 * and duration, is kept as a string, so callers format numbers themselves.
 */
package com.ralsadex.audioplayer.ui;

/**
 * The message sent to the little front panel (C4P) as JSON: a message id and the playing track.
 */
public class JsonBean {
    private String msgID;
    /**
     * Starts as an empty record, so a caller can fill getData() at once without creating one;
     * setData replaces the record, and passing null leaves no record.
     */
    private DataBean data = new DataBean();

    public String getMsgID() {
        return msgID;
    }

    public void setMsgID(String msgID) {
        this.msgID = msgID;
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /** The track: names, source ("0" local, "2" DMR), status (set, pause, exit), progress and duration in seconds. */
    public static class DataBean {
        /**
         * Each field stays null until its setter is called; DataBean has setters only, so nothing
         * in this code reads the values back.
         */
        private String pid;
        private String musicName;
        private String singer;
        private String album;
        private String composer;
        private String lyricist;
        private String source;
        private String status;
        private String progress;
        private String duration;

        public void setPid(String pid) {
            this.pid = pid;
        }

        public void setMusicName(String musicName) {
            this.musicName = musicName;
        }

        public void setSinger(String singer) {
            this.singer = singer;
        }

        public void setAlbum(String album) {
            this.album = album;
        }

        public void setComposer(String composer) {
            this.composer = composer;
        }

        public void setLyricist(String lyricist) {
            this.lyricist = lyricist;
        }

        public void setSource(String source) {
            this.source = source;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        public void setProgress(String progress) {
            this.progress = progress;
        }

        public void setDuration(String duration) {
            this.duration = duration;
        }
    }
}
