// The TV system services of this host (stand-ins, see each class): one set per process, under the names the clients look up in the service manager.
package tvhost;

import com.ralsadex.tv.display.ITvDisplayManagerService;

public final class TvHost {
    public static final String TV_INPUT = "tcl_tvinput";
    public static final String TV_DISPLAY = "tcl_tv_display";
    public static final String TV_EXTEND = "vendor.tcl.tvinput.extend.ITvExtendService/default";
    private static TvInputHost sInput;
    private static TvDisplayHost sDisplay;
    private static TvExtendHost sExtend;

    private TvHost() {
    }

    private static synchronized void create() {
        if (sInput == null) {
            sInput = new TvInputHost();
            sDisplay = new TvDisplayHost();
            sExtend = new TvExtendHost();
        }
    }

    /** "tcl_tvinput". */
    public static TvInputHost input() {
        create();
        return sInput;
    }

    /** "tcl_tv_display". */
    public static ITvDisplayManagerService display() {
        create();
        return sDisplay.service();
    }

    /** The input-extension HAL. */
    public static TvExtendHost extend() {
        create();
        return sExtend;
    }
}
