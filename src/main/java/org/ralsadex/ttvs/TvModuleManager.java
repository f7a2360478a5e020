/*
 * Holds process-wide module enablement: a global flag turns on every module, otherwise only names
 * from the set given at initialization count.
 */
package org.ralsadex.ttvs;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

public class TvModuleManager {

    private static final List<String> sActiveModules = new ArrayList<>();

    private static boolean sAllModuleEnable = false;


    /**
     * Replaces all earlier state; a null or empty set leaves no named modules enabled.
     */
    public static void initActiveService(boolean allEnable, Set<String> moduleSet) {
        sAllModuleEnable=allEnable;
        sActiveModules.clear();
        if (moduleSet != null && !moduleSet.isEmpty()) {
            sActiveModules.addAll(moduleSet);
        }
    }

    public static boolean isModuleEnable(String module) {
        return sAllModuleEnable || sActiveModules.contains(module);
    }
}
