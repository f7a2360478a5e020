package com.ralsadex.mediacenter.interfaces;

/**
 * Registers for one kind of Event when triggered and turns the outside signals it receives into
 * Events for an observable.
 */
public interface IEventCatcher {
    /**
     * True only while this catcher is active for an event it accepts.
     */
    boolean isTriggered(Event event);

    void trigger(Event event);

    void suspend(); // suspend the listener, but still keep itself

    void release(); // release the listener, and release it's hold object
}
