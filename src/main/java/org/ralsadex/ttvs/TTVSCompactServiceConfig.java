/*
 * Mutable description of one managed service: the class name to start, the boot scene that
 * triggers it, an optional custom scene matched against broadcast actions, and whether
 * disableLocalComponent leaves it alone.
 */
package org.ralsadex.ttvs;

public class TTVSCompactServiceConfig {

    private String name;

    private String bootScene;

    private String customBootScene;

    /**
     * Defaults to false, so unless set to true, disableLocalComponent disables the component.
     */
    private boolean enableService;

    /**
     * customBootScene starts null, so the config matches no broadcast action until it is set.
     */
    public TTVSCompactServiceConfig(String clsName, String bootScene) {
        this.name = clsName;
        this.bootScene = bootScene;
    }

    public void setCustomBootScene(String customBootScene) {
        this.customBootScene = customBootScene;
    }

    public String getCustomBootScene() {
        return customBootScene;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getBootScene() {
        return bootScene;
    }

    public void setBootScene(String bootScene) {
        this.bootScene = bootScene;
    }

    public boolean isEnableService() {
        return enableService;
    }

    public void setEnableService(boolean enableService) {
        this.enableService = enableService;
    }

    @Override
    public String toString() {
        return "TTVSCompactServiceConfig{" +
                "name='" + name + '\'' +
                ", bootScene='" + bootScene + '\'' +
                ", customBootScene='" + customBootScene + '\'' +
                ", enableService=" + enableService +
                '}';
    }
}
