package com.ralsadex.ui_mediaCenter.data_manager.data;

/**
 * Progress of a menu operation on a file or a device. Operations: 1 copy, 2 and 3 sort (by name,
 * by time), 4 delete, 5 copy cancelled. Error codes: 1 read-only, 2 target exists, 3 no such file,
 * 4 no space, -1 other.
 */
public interface OnOperateListener {
    /**
     * item is the file or device the operation works on.
     */
    void onStart(int optType, Object item);

    /** The operation waits for the user: delete asks first, with the list's media type filter. */
    void onConfirm(int optType, Object item, int filterMediaFileType);

    void onProcessing(int optType, Object item, int progress, String name);

    void onEnd(int optType, Object item);

    /**
     * errorCode is one of the codes above; errorMsg may be null.
     */
    void onError(int optType, Object item, int errorCode, String errorMsg);
}
