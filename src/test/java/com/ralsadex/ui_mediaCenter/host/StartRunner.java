package com.ralsadex.ui_mediaCenter.host;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.experimental.LazyApplication;

import java.io.File;
import java.time.Duration;

/**
 * The start (see README): boots the real application from the manifest in the process of the started
 * component and starts the launcher activity or the one a given intent resolves to, sends keys, runs
 * the main looper, prints the visible views, dialogs and toast, and writes screen.png in the build folder (target/).
 *
 * <pre>mvn -q test -Dtest=StartRunner -Dsurefire.failIfNoSpecifiedTests=false
 *     [-Dstart.action=A] [-Dstart.type=T] [-Dstart.data=URI] [-Dstart.component=CLASS]
 *     [-Dstart.extras=k=v,i:k=1,b:k=true,sa:k=a|b] [-Dstart.keys=DPAD_DOWN,ENTER] [-Dstart.wait=2000]</pre>
 */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = Start.SCREEN)
public class StartRunner {

    @Test
    public void run() throws Exception {
        Intent intent = intentFromProperties();
        Activity activity = Host.start(intent);
        Host.idle(Duration.ofMillis(Long.getLong("start.wait", 1000)));
        String keys = System.getProperty("start.keys", "");
        for (String key : keys.split(",")) {
            if (!key.trim().isEmpty()) {
                Host.key(activity, Host.keyCode(key.trim()));
                System.out.println("key " + key.trim());
            }
        }
        Intent next;
        while ((next = shadowOf(activity.getApplication()).getNextStartedActivity()) != null) {
            System.out.println("started " + next);
        }
        System.out.println("process " + Host.processName);
        System.out.print(Host.dump(activity));
        File png = new File(System.getProperty("build.dir", "target"), "screen.png");
        Host.screenshot(activity, png);
        System.out.println("screenshot " + png.getAbsolutePath());
    }

    static Intent intentFromProperties() {
        String component = System.getProperty("start.component");
        String action = System.getProperty("start.action");
        Intent intent = component == null && action == null ? Host.launcherIntent() : new Intent(action);
        if (component != null) {
            intent.setClassName(Host.PACKAGE, component);
        }
        String type = System.getProperty("start.type");
        String data = System.getProperty("start.data");
        if (data != null) {
            intent.setDataAndType(Uri.parse(data), type);
        } else if (type != null) {
            intent.setType(type);
        }
        String extras = System.getProperty("start.extras", "");
        for (String extra : extras.split(",")) {
            int eq = extra.indexOf('=');
            if (eq < 0) {
                continue;
            }
            String key = extra.substring(0, eq);
            String value = extra.substring(eq + 1);
            if (key.startsWith("i:")) {
                intent.putExtra(key.substring(2), Integer.parseInt(value));
            } else if (key.startsWith("b:")) {
                intent.putExtra(key.substring(2), Boolean.parseBoolean(value));
            } else if (key.startsWith("sa:")) {
                intent.putStringArrayListExtra(key.substring(3),
                        new java.util.ArrayList<>(java.util.Arrays.asList(value.split("\\|"))));
            } else {
                intent.putExtra(key, value);
            }
        }
        return intent;
    }
}
