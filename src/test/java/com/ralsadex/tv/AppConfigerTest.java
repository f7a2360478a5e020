/*
 * Checks the order in which AppConfiger answers: a property set with TSystemProperties wins, then
 * the parsed config file, then keys built from legacy properties. The first test loads a temporary
 * AppConfig.json through the loader's private static methods. tearDown clears the parsed JSON, so
 * the second test runs as if no file exists.
 */
package com.ralsadex.tv;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import com.ralsadex.appconfiger.AppConfiger;
import com.ralsadex.appconfiger.LoadFromConfiger;
import com.ralsadex.ui_mediaCenter.host.Host;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.lang.reflect.Method;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import tcl.os.TSystemProperties;

/**
 * AppConfiger: the product property first, then the app config file (none ships; the device's file
 * is read the way loadAppConfig reads it, from one made here), then the legacy properties.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class AppConfigerTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();
    private AppConfiger configer;

    @Before
    public void setUp() {
        // Each test boots the host application and takes the configer from it.
        configer = AppConfiger.getInstance(Host.boot(Host.PACKAGE));
    }

    @After
    public void tearDown() {
        // rootjson is static, so without this reset one test's parsed file would keep answering in
        // later tests.
        ReflectionHelpers.setStaticField(LoadFromConfiger.class, "rootjson", null);
    }

    @Test
    public void theConfigFileAnswersByTheDevicePatternsUnlessTheProductSetsTheKey() throws Exception {
        File file = folder.newFile("AppConfig.json");
        Files.write(file.toPath(), ("{\"version\":1,\n"
                + "\"MediaAudioOnly\":{\"default\":\"false\",\"matches\":\"clienttype_projectid\",\n"
                + "  \"patterns\":[{\"pattern\":\"OTHER.*\",\"returnvalue\":\"other\"},{\"pattern\":\"GENERIC-TV_1\",\"returnvalue\":\"true\"}]},\n"
                + "\"Logo\":{\"default\":\"plain\",\"matches\":\"product\",\"patterns\":[{\"pattern\":\"XYZ\",\"returnvalue\":\"xyz\"}]},\n"
                + "\"Region\":{\"default\":\"none\",\"matches\":\"model\",\"patterns\":[{\"pattern\":\"\",\"returnvalue\":\"any\"}]},\n"
                + "\"Dolby\":true,\"Volume\":30,\n"
                + "\"Channel\":\"dvb\"}").getBytes(StandardCharsets.UTF_8));
        // Both methods are private and static, which is why they need setAccessible and are
        // invoked with a null receiver.
        Method read = LoadFromConfiger.class.getDeclaredMethod("readAppConfigFile", String.class);
        read.setAccessible(true);
        Method parse = LoadFromConfiger.class.getDeclaredMethod("parseFileToJsonObject", String.class);
        parse.setAccessible(true);
        // The text read from the file is parsed into the loader's static rootjson, which getString
        // then consults.
        parse.invoke(null, read.invoke(null, file.getPath()));

        // Expects the clienttype_projectid of this test setup to match GENERIC-TV_1 and not
        // OTHER.*, so MediaAudioOnly gives "true" rather than "other" or the default.
        assertEquals("true", configer.getString("ro.sita.model.Apps.MediaAudioOnly", "null"));
        // The product does not match XYZ, so Logo falls back to its default.
        assertEquals("plain", configer.getString("ro.sita.model.Apps.Logo", "null"));
        assertEquals("dvb", configer.getString("ro.sita.model.Apps.Channel", "null"));
        // Plain booleans and numbers read as their text; matches naming no known field match on "".
        assertEquals("true", configer.getString("ro.sita.model.Apps.Dolby", "null"));
        assertEquals("30", configer.getString("ro.sita.model.Apps.Volume", "null"));
        assertEquals("any", configer.getString("ro.sita.model.Apps.Region", "null"));
        // A key that is neither in the file nor in the properties gives the caller's default.
        assertEquals("null", configer.getString("ro.sita.model.Apps.Missing", "null"));
        // A property set after the file is parsed still wins over the file's "dvb".
        TSystemProperties.set("ro.sita.model.Apps.Channel", "atsc");
        assertEquals("atsc", configer.getString("ro.sita.model.Apps.Channel", "null"));
    }

    @Test
    public void withoutTheFileLegacyPropertiesAnswer() {
        TSystemProperties.set("ro.sita.model.LiveTV.HDMI1", "true");
        TSystemProperties.set("ro.sita.model.LiveTV.DTV", "TRUE");
        TSystemProperties.set("ro.sita.model.LiveTV.AV", "false");
        // Only the LiveTV sources set to true, in any case, are listed. AV is left out, and the
        // result reads HDMI1 then DTV.
        assertEquals("{HDMI1:HDMI1,DTV:DTV}", configer.getString("ro.sita.model.Apps.source_support", "null"));
        // With no property behind it, SetTopBox still answers "FALSE" rather than the caller's
        // default.
        assertEquals("FALSE", configer.getString("ro.sita.model.Apps.SetTopBox", "null"));
        assertEquals("null", configer.getString("ro.sita.model.Apps.Unknown", "null"));
    }
}
