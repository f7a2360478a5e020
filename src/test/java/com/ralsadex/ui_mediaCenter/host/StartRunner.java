package com.ralsadex.ui_mediaCenter.host;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Application;
import android.app.Service;
import android.content.Intent;
import android.net.Uri;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.experimental.LazyApplication;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowActivityManager;

import java.io.File;
import java.time.Duration;
import java.util.Collections;

/**
 * The start (see README): boots the real application from the manifest in the process of the started
 * component and starts the launcher activity or the one a given intent resolves to, sends keys, runs
 * the main looper in real time (running the services it starts and following the activities it opens
 * in this process), prints the visible views, dialogs and toast, and writes screen.png in the build
 * folder (target/).
 *
 * <pre>mvn -q test -Dtest=StartRunner -Dsurefire.failIfNoSpecifiedTests=false
 *     [-Dstart.action=A] [-Dstart.type=T] [-Dstart.data=URI] [-Dstart.component=CLASS]
 *     [-Dstart.extras=k=v,i:k=1,b:k=true,sa:k=a|b] [-Dstart.keys=DPAD_DOWN,ENTER] [-Dstart.wait=2000]</pre>
 */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = Start.SCREEN, shadows = {HostServiceBinding.class, HostARouter.class},
        instrumentedPackages = "com.alibaba.android.arouter.core")
public class StartRunner {
    private Activity activity;

    @Test
    public void run() throws Exception {
        activity = Host.start(intentFromProperties());
        settle(Long.getLong("start.wait", 1000));
        String keys = System.getProperty("start.keys", "");
        for (String key : keys.split(",")) {
            if (!key.trim().isEmpty()) {
                Host.key(activity, Host.keyCode(key.trim()));
                System.out.println("key " + key.trim());
                settle(500);
            }
        }
        System.out.println("process " + Host.processName);
        System.out.print(Host.dump(activity));
        File png = new File(System.getProperty("build.dir", "target"), "screen.png");
        Host.screenshot(activity, png);
        System.out.println("screenshot " + png.getAbsolutePath());
    }

    /**
     * Lets the program run for the given real time as the device would: the main looper turns, the
     * services it starts run, the activity on top is the one the host reports, and an activity it
     * starts in this process comes on top (one in another process is only printed).
     */
    private void settle(long millis) throws Exception {
        Application app = activity.getApplication();
        for (long waited = 0; waited < millis; waited += 50) {
            ShadowActivityManager am = Shadow.extract(app.getSystemService(ActivityManager.class));
            ActivityManager.RunningTaskInfo top = new ActivityManager.RunningTaskInfo();
            top.topActivity = activity.getComponentName();
            am.setTasks(Collections.singletonList(top));
            Intent next;
            while ((next = shadowOf(app).getNextStartedService()) != null) {
                Host.Target service = Host.find(next, "service");
                if (service != null && service.process.equals(Host.processName)) {
                    @SuppressWarnings("unchecked")
                    Class<? extends Service> cls = (Class<? extends Service>) Class.forName(service.className);
                    Robolectric.buildService(cls, next).create().startCommand(0, 1);
                }
                System.out.println("service started " + next);
            }
            while ((next = shadowOf(app).getNextStartedActivity()) != null) {
                Host.Target target = Host.find(next, "activity");
                System.out.println("started " + next + (target == null ? "" : " in " + target.process));
                if (target != null && target.process.equals(Host.processName)) {
                    next.setClassName(app, target.className);
                    @SuppressWarnings("unchecked")
                    Class<? extends Activity> cls = (Class<? extends Activity>) Class.forName(target.className);
                    activity = Robolectric.buildActivity(cls, next).setup().get();
                }
            }
            Host.idle(Duration.ofMillis(50));
            Thread.sleep(50);
        }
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
