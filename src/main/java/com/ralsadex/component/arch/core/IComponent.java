package com.ralsadex.component.arch.core;

import android.app.Application;

import java.util.Map;

/**
 * A component CA registers and launches: attach runs in its initiator task with the config given by
 * CA.registerComponentParams.
 */
public interface IComponent {

    /**
     * Runs inside the component's initiator task with its registered params.
     */
    void attach(Application app, Map<String, String> config);

    void detach();
}
