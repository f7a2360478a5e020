// Stand-in for the T firmware's power manager (TV firmware, not on this host): keeps the backlight state.
package tcl.os;

public class TPowerManager {
    private static final TPowerManager INSTANCE = new TPowerManager();
    private int mBackLight = 1;

    public static TPowerManager getInstance() {
        return INSTANCE;
    }

    /** 1 = on, 0 = off. */
    public synchronized int getBackLightState() {
        return mBackLight;
    }

    public synchronized void setBackLightState(int state) {
        mBackLight = state;
    }
}
