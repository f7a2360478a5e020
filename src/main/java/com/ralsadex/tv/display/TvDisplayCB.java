package com.ralsadex.tv.display;

/**
 * Subclasses supply notify. Binder plumbing such as asBinder is not supplied here, so it stays
 * abstract too.
 */
public abstract class TvDisplayCB implements ITvDisplayCB {

    /**
    * This method is used for TV display module to notify something related with some status.
    * If user want to get updated status, can listen for notification.
    *
    * @param windowID window id.
    * @param eventType Refer to TvDisplayCallbackEventType.
    * @param param1 first event parameter.
    * @param param2 second event parameter.
    * @param ExtInfo extra information.
    */
    @Override
    public abstract boolean notify(int windowID, int eventType, int param1, int param2, String ExtInfo);

}
