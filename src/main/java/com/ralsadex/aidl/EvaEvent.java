package com.ralsadex.aidl;

/**
 * What the gesture service is asked to detect (setBasicsData): each event is one bit of the event
 * mask, and its name keys the event's option mask in the option JSON.
 */
public enum EvaEvent {
    /**
     * Each value is its own power of two, so events can be ORed into one mask. A new event needs
     * the next free bit, 32.
     */
    HAND(1, "hand"),
    FACE(2, "face"),
    BODY(4, "body"),
    SEGMENT(8, "segment"),
    OTHER_OBJECT(16, "otherObject");

    private final int value;
    private final String name;

    EvaEvent(int value, String name) {
        this.value = value;
        this.name = name;
    }

    public int getValue() {
        return value;
    }

    public String getName() {
        return name;
    }
}
