package com.ralsadex.mediacenter.interfaces;

/**
 * Hub that fans incoming Events out to registered observers and lets catchers start producing
 * events.
 */
public interface IEventObservable {
    void registerObserver(IEventObserver IEventObserver);

    void unregisterObserver(IEventObserver IEventObserver);

    /**
     * Entry point catchers call when they turn an outside signal into an Event.
     */
    void onEvent(Event event);

    void catchEvent(IEventCatcher catcher); // prepare to listening event related

    void clear(); // clear all the observers
}
