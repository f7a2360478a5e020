/*
 * Observer that names its event, tests matches and handles events that an observable delivers.
 */
package com.ralsadex.mediacenter.interfaces;

public interface IEventObserver {
    Event getObservedEvent();

    boolean isObserving(Event event);

    void handleEvent(IEventObservable observable, Event event);
}
