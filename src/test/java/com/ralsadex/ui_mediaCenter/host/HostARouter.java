package com.ralsadex.ui_mediaCenter.host;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

import java.io.File;
import java.net.URL;
import java.util.Enumeration;

/**
 * Host part of the build: ARouter finds its generated route tables by scanning the app's dex files or
 * through what its build plugin writes into LogisticsCenter.loadRouterMap. Here there are no dex files
 * and no such plugin, so this does the plugin's work: it registers each generated table
 * (ARouter$$Root$$…, ARouter$$Providers$$…, ARouter$$Interceptors$$…) found in the build's classes.
 * Used with instrumentedPackages = "com.alibaba.android.arouter.core".
 */
@Implements(className = "com.alibaba.android.arouter.core.LogisticsCenter", isInAndroidSdk = false)
public class HostARouter {
    private static final String ROUTES = "com/alibaba/android/arouter/routes";

    @Implementation
    protected static void loadRouterMap() throws Exception {
        Class<?> center = Class.forName("com.alibaba.android.arouter.core.LogisticsCenter");
        // Every class-path root holding the routes package is scanned, so the tables of each
        // module are registered.
        Enumeration<URL> dirs = HostARouter.class.getClassLoader().getResources(ROUTES);
        while (dirs.hasMoreElements()) {
            URL dir = dirs.nextElement();
            // Only class-path roots that are folders (file: URLs) can be listed; a routes package
            // inside a jar gives null, and nothing is registered from it.
            String[] names = "file".equals(dir.getProtocol()) ? new File(dir.toURI()).list() : null;
            for (int i = 0; names != null && i < names.length; i++) {
                String name = names[i];
                if (name.endsWith(".class") && (name.startsWith("ARouter$$Root$$")
                        || name.startsWith("ARouter$$Providers$$") || name.startsWith("ARouter$$Interceptors$$"))) {
                    // The name without ".class" (6 characters), e.g. "ARouter$$Root$$app.class"
                    // registers com.alibaba.android.arouter.routes.ARouter$$Root$$app.
                    ReflectionHelpers.callStaticMethod(center, "register", ClassParameter.from(String.class,
                            ROUTES.replace('/', '.') + "." + name.substring(0, name.length() - 6)));
                }
            }
        }
    }
}
