package com.ralsadex.tv.display;

// For imports only: the Java of this callback is hand-written (src/main/java), so the build generates none.
interface ITvDisplayCB {
    boolean notify(int windowID, int eventType, int param1, int param2, String extParam);
}
