// Stand-in for the older firmware's picture player (TV firmware, tmedia.tcl.picture, not on this host): hands its factory to the app.
package tmedia.tcl.picture;

import android.content.Context;

/** The entry point the app reaches by reflection: its factory does the work. */
public class TPicturePlayer {
    private final TPictureFactory mFactory;

    public TPicturePlayer(Context context) {
        mFactory = new TPictureFactory(context);
    }

    public TPictureFactory getTPictureFactory() {
        return mFactory;
    }
}
