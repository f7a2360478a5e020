/*
 * register stores one ComponentMeta per SPI interface in a static map that every loader reads, and
 * getExtensionLoader keeps one loader per type. getExtension builds an instance on the first
 * request for a name using the no-argument constructor, wraps it in the meta's wrappers and caches
 * it. A name with no registered class returns null and is not cached, so a later register can
 * still supply it.
 */
package com.ralsadex.component.arch.extension;

import com.ralsadex.component.arch.annotation.SPI;
import com.ralsadex.component.arch.annotation.Wrapper;
import com.ralsadex.component.arch.core.ComponentMeta;

import java.lang.reflect.Constructor;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Loads the extensions registered for an SPI (a component API): each extension class is made once
 * and cached, so every caller gets the same instance. The default extension is the one @SPI names,
 * else the meta's implementation class path.
 */
public final class ExtensionLoader<T> {

    private static final Map<Class<?>, ComponentMeta> sMetas = new ConcurrentHashMap<>();
    private static final Map<Class<?>, ExtensionLoader<?>> sLoaders = new ConcurrentHashMap<>();

    private final Class<T> type;
    private final Map<String, T> instances = new ConcurrentHashMap<>();

    private ExtensionLoader(Class<T> type) {
        this.type = type;
    }

    public static void register(Class<?> spi, ComponentMeta meta) {
        sMetas.put(spi, meta);
    }

    @SuppressWarnings("unchecked")
    public static <T> ExtensionLoader<T> getExtensionLoader(Class<T> type) {
        if (type == null) {
            throw new IllegalArgumentException("extension type == null");
        }
        ExtensionLoader<?> loader = sLoaders.get(type);
        if (loader == null) {
            // Calling putIfAbsent and then get makes racing callers end up with the same loader; a
            // loader that loses the race is dropped.
            sLoaders.putIfAbsent(type, new ExtensionLoader<>(type));
            loader = sLoaders.get(type);
        }
        return (ExtensionLoader<T>) loader;
    }

    /** The default extension, or null when nothing is registered for this SPI. */
    public T getDefaultExtension() {
        SPI spi = type.getAnnotation(SPI.class);
        if (spi != null) {
            return getExtension(spi.value());
        }
        // Without @SPI, the impl class path is used as the key into getSPI, so the meta must also
        // register an extension under that exact string.
        ComponentMeta meta = sMetas.get(type);
        return meta == null ? null : getExtension(meta.getImpl());
    }

    /** The extension registered under the name, or null when there is none. */
    public T getExtension(String name) {
        if (name == null) {
            return null;
        }
        T instance = instances.get(name);
        if (instance != null) {
            return instance;
        }
        // The check is repeated inside the lock, so two threads asking for the same name create
        // only one instance.
        synchronized (this) {
            instance = instances.get(name);
            if (instance == null) {
                instance = create(name);
                if (instance != null) {
                    instances.put(name, instance);
                }
            }
            return instance;
        }
    }

    private T create(String name) {
        ComponentMeta meta = sMetas.get(type);
        Class<?> clazz = meta == null ? null : meta.getSPI().get(name);
        if (clazz == null) {
            return null;
        }
        try {
            T instance = type.cast(clazz.getDeclaredConstructor().newInstance());
            List<Class<?>> wrappers = new ArrayList<>(meta.getWrappers());
            // Sorts by ascending priority, and the stable sort keeps add order on ties. With
            // priorities 1 and 5, the priority-1 wrapper wraps the instance first and the
            // priority-5 wrapper ends outermost, so calls reach it first.
            wrappers.sort((a, b) -> Integer.compare(priority(a), priority(b)));
            for (Class<?> wrapper : wrappers) {
                // Each wrapper needs a public constructor that takes exactly the SPI type. A
                // missing one, like any failure here, becomes an IllegalStateException.
                Constructor<?> constructor = wrapper.getConstructor(type);
                instance = type.cast(constructor.newInstance(instance));
            }
            return instance;
        } catch (Exception e) {
            throw new IllegalStateException("extension " + name + " of " + type.getName() + " could not be made", e);
        }
    }

    private static int priority(Class<?> wrapper) {
        Wrapper annotation = wrapper.getAnnotation(Wrapper.class);
        return annotation == null ? Wrapper.PRIORITY_DEFAULT : annotation.priority();
    }
}
