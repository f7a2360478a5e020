// Stand-in for the T firmware's indicator lights (TV firmware, not on this host): keeps the last light state.
package tcl.hardware.lights;

public class TLightsManager {
    private static final TLightsManager INSTANCE = new TLightsManager();
    private int[] mState = new int[5];

    public static TLightsManager getInstance() {
        return INSTANCE;
    }

    public synchronized void setLightState(int light, int mode, int brightness, int onMs, int offMs) {
        mState = new int[] {light, mode, brightness, onMs, offMs};
    }
}
