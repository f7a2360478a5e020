// Stand-in for the usage-statistics recorder (an analytics service, not on this host): records nothing.
package com.usagestats.util.behavior;

import android.content.ContentResolver;

public class MediaPlayerBehavior {
    private String mStart = "";
    private String mEnd = "";
    private String mContent = "";

    public MediaPlayerBehavior(ContentResolver resolver) {
    }

    public void setStartplayertime(String time) {
        mStart = time;
    }

    public void setEndplayertime(String time) {
        mEnd = time;
    }

    public void setPlaycontent(String content) {
        mContent = content;
    }

    public void record() {
    }
}
