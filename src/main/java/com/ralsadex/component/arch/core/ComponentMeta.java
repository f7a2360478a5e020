/*
 * Holds one component's registration record, which is filled by the constructor, the setters and
 * the add methods. ExtensionLoader reads getImpl as the default extension name, getSPI to find
 * classes and getWrappers to wrap instances. The add methods lock the meta, but the getters return
 * the live maps and list rather than copies, so readers see later additions.
 */
package com.ralsadex.component.arch.core;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * What CA knows about one component: its API and implementation class paths, its name, the names
 * it depends on, its params, its extensions (SPI), its wrappers and the attached instance.
 */
public class ComponentMeta {

    private String api;
    private String impl;
    private String name;
    /**
     * Never null: it starts empty and setDependsOn turns null into an empty array, so callers can
     * loop over it without a check.
     */
    private String[] dependsOn = new String[0];
    private final Map<String, String> config = new HashMap<>();
    /**
     * Maps extension name to class. Adding a name again replaces the earlier class.
     */
    private final Map<String, Class<?>> spi = new HashMap<>();
    /**
     * Kept in the order added, duplicates included. ExtensionLoader sorts a copy by priority.
     */
    private final List<Class<?>> wrappers = new ArrayList<>();
    /**
     * Null until setComponent attaches an instance.
     */
    private IComponent component;

    public ComponentMeta() {
    }

    public ComponentMeta(String api, String impl, String name, String[] dependsOn) {
        this.api = api;
        this.impl = impl;
        this.name = name;
        setDependsOn(dependsOn);
    }

    public String getApi() {
        return api;
    }

    public void setApi(String api) {
        this.api = api;
    }

    public String getImpl() {
        return impl;
    }

    public void setImpl(String impl) {
        this.impl = impl;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String[] getDependsOn() {
        return dependsOn;
    }

    public void setDependsOn(String[] dependsOn) {
        this.dependsOn = dependsOn == null ? new String[0] : dependsOn;
    }

    public synchronized void addConfig(String key, String value) {
        config.put(key, value);
    }

    public Map<String, String> getConfig() {
        return config;
    }

    public synchronized void addSPI(String extensionName, Class<?> extensionClass) {
        spi.put(extensionName, extensionClass);
    }

    public Map<String, Class<?>> getSPI() {
        return spi;
    }

    public synchronized void addWrapper(Class<?> wrapperClass) {
        wrappers.add(wrapperClass);
    }

    public List<Class<?>> getWrappers() {
        return wrappers;
    }

    public IComponent getComponent() {
        return component;
    }

    public void setComponent(IComponent component) {
        this.component = component;
    }
}
