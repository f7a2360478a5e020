// Stand-in for the T firmware's audio manager (TV firmware, not on this host): keeps the audio options.
package tcl.media;

import java.util.HashMap;
import java.util.Map;

public class TAudioManager {
    private static final TAudioManager INSTANCE = new TAudioManager();
    private final Map<Integer, Integer> mOptions = new HashMap<>();
    private int mBalance = 50;

    public static TAudioManager getInstance() {
        return INSTANCE;
    }

    public synchronized int getAudioOption(int item) {
        Integer value = mOptions.get(item);
        return value == null ? 0 : value;
    }

    public synchronized void setAudioOption(int item, int value) {
        mOptions.put(item, value);
    }

    public synchronized int getAudioBalance() {
        return mBalance;
    }

    public synchronized void setAudioBalance(int balance) {
        mBalance = balance;
    }

    /** The stream playing now: plain PCM, no Dolby, DTS or Atmos on this host. */
    public TAudioStreamInfo getTAudioStreamInfo() {
        return new TAudioStreamInfo();
    }

    public TDtsStreamInfo getTDtsStreamInfo() {
        return new TDtsStreamInfo();
    }

    /** SPDIF output mode: 1 = PCM. */
    public int getSpdifMode() {
        return 1;
    }

    public boolean isAudioFunctionSupport(int function) {
        return false;
    }

    public boolean isExtSpeakerOn() {
        return false;
    }
}
