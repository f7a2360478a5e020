/*
 * Declares the contract every legacy handler implements and the constants they share. Each key
 * array lists the older property names under the ro.sita.model namespace that one handler reads,
 * and legacyKeyMap ties a newer ro.sita.model.Apps property name to the handler whose
 * getLegacyKeyValue rebuilds that value from the older keys. The handlers are created once, when
 * the interface is initialised, and keep references to these arrays; each call reads the
 * configuration again.
 */
package com.ralsadex.appconfiger.legacy;

import java.util.HashMap;
import java.util.Map;

public interface ILegacySupport {
    String getLegacyKeyValue();
    public static final String NAMESPACE = "ro.sita.model";
    public static final String SPLIT_COMMA = ",";
    public static final String SPLIT_COLON = ":";
    public static final String VALUE_TRUE = "TRUE";
    public static final String VALUE_FALSE = "FALSE";
    /**
     * Every entry here and in TUNER_TYPE_KEYS must start with "ro.sita.model.LiveTV." because
     * their handlers cut that prefix off by length to get the source or tuner name.
     */
    public static final String[] SOURCE_SUPPORT_KEYS = {
            NAMESPACE + ".LiveTV.HDMI1",
            NAMESPACE + ".LiveTV.HDMI2",
            NAMESPACE + ".LiveTV.HDMI3",
            NAMESPACE + ".LiveTV.TV",
            NAMESPACE + ".LiveTV.ATV",
            NAMESPACE + ".LiveTV.DTV",
            NAMESPACE + ".LiveTV.YPBPR",
            NAMESPACE + ".LiveTV.CVBS",
            NAMESPACE + ".LiveTV.SCART",
            NAMESPACE + ".LiveTV.VGA",
            NAMESPACE + ".LiveTV.AV",
            NAMESPACE + ".LiveTV.AV2"};
    public static final String[] TUNER_TYPE_KEYS = {
            NAMESPACE + ".LiveTV.DTMB",
            NAMESPACE + ".LiveTV.DVB-C",
            NAMESPACE + ".LiveTV.DVB-T",
            NAMESPACE + ".LiveTV.DVB-T2",
            NAMESPACE + ".LiveTV.DVB-S",
            NAMESPACE + ".LiveTV.DVB-S2"};
    public static final String[] SET_TOP_BOX_KEYS = {NAMESPACE + ".LiveTV.SetTopBox"};
    public static final String[] NO_SIGNAL_PIC_KEYS = {NAMESPACE + ".LiveTV.NO_SIGNAL_PIC"};
    /**
     * HardwareSupportLegacy uses only the last dot-separated segment of each key, so the middle
     * groups may differ, but that final segment must match one of its old-name constants.
     */
    public static final String[] HARDWARE_SUPPORT_KEYS = {
            NAMESPACE + ".LiveTV.CI",
            NAMESPACE + ".LiveTV.CI+",
            NAMESPACE + ".T_Cast.SHOWMHL",
            NAMESPACE + ".T_Cast.SHOWNFC",
            NAMESPACE + ".Settings.picture.eco.light_sensor",
            NAMESPACE + ".Settings.picture.ect_local_dimming",
            NAMESPACE + ".Settings.HDR",
            NAMESPACE + ".Settings.MixedLight",
            NAMESPACE + ".Settings.hama",
            NAMESPACE + ".Settings.EN_TCL_HDMI1_EDID_20",
            NAMESPACE + ".Settings.EN_TCL_HDMI2_EDID_20",
            NAMESPACE + ".Settings.EN_TCL_HDMI3_EDID_20",
            NAMESPACE + ".Settings.EN_TCL_HDMI4_EDID_20",
            NAMESPACE + ".Settings.bluetooth"};
    public static final String[] POWER_LOGO_INDEX_KEYS = {NAMESPACE + ".PowerLogoMode.PowerLogoIndex"};
    public static final String[] FILE_NAME_KEYS = {NAMESPACE + ".BootAnimation.FileName"};
    public static final String[] HIDE_APPS_KEYS = {NAMESPACE + ".Launcher.mHideApps"};

    /**
     * Filled through an instance initializer of an anonymous HashMap subclass; serialVersionUID is
     * declared because that subclass inherits Serializable from HashMap.
     */
    public static Map<String, ILegacySupport> legacyKeyMap = new HashMap<String, ILegacySupport>(){
        private static final long serialVersionUID = 1L;
        {
            put("ro.sita.model.Apps.source_support", new SourceSupportLegacy(SOURCE_SUPPORT_KEYS));
            put("ro.sita.model.Apps.tuner_type", new TunerTypeLegacy(TUNER_TYPE_KEYS));
            put("ro.sita.model.Apps.SetTopBox", new SetTopBoxLegacy(SET_TOP_BOX_KEYS));
            put("ro.sita.model.Apps.NO_SIGNAL_PIC", new NoSignalPicLegacy(NO_SIGNAL_PIC_KEYS));
            put("ro.sita.model.Apps.hardware_support", new HardwareSupportLegacy(HARDWARE_SUPPORT_KEYS));
            put("ro.sita.model.Apps.PowerLogoIndex", new PowerLogoIndexLegacy(POWER_LOGO_INDEX_KEYS));
            put("ro.sita.model.Apps.FileName", new FileNameLegacy(FILE_NAME_KEYS));
            put("ro.sita.model.Apps.mHideApps", new HideAppsLegacy(HIDE_APPS_KEYS));
        }
    };
}
