package com.ralsadex.ui_mediaCenter.host;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowProcess;
import org.robolectric.shadows.ShadowToast;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import javax.xml.parsers.DocumentBuilderFactory;

/**
 * The start's steps on the host (Robolectric): resolve an intent against the manifest, report the
 * component's process, register the host stand-ins, boot the real application, start the activity,
 * send keys, run the main looper, and report what the screen shows. StartRunner and the tests use them.
 */
public final class Host {
    public static final String PACKAGE = "com.ralsadex.ui_mediaCenter";
    static String processName = PACKAGE;

    private Host() {
    }

    /** An activity of the manifest and the process it runs in. */
    public static final class Target {
        public final String className;
        public final String process;

        Target(String className, String process) {
            this.className = className;
            this.process = process;
        }
    }

    /** The launcher intent (MAIN, LAUNCHER). */
    public static Intent launcherIntent() {
        return new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
    }

    /** Finds the manifest activity the intent resolves to: by component, else by action, type, scheme and category. */
    public static Target resolve(Intent intent) throws Exception {
        Target target = find(intent, "activity");
        if (target == null) {
            throw new IllegalArgumentException("No activity of the manifest handles " + intent);
        }
        return target;
    }

    /** Finds the manifest component of the tag ("activity", "service") that the intent resolves to, or null. */
    public static Target find(Intent intent, String tag) throws Exception {
        File manifest = new File(System.getProperty("project.basedir", "."), "src/main/AndroidManifest.xml");
        Element app = (Element) DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(manifest)
                .getElementsByTagName("application").item(0);
        String appProcess = app.getAttribute("android:process");
        NodeList activities = app.getElementsByTagName(tag);
        for (int i = 0; i < activities.getLength(); i++) {
            Element activity = (Element) activities.item(i);
            String name = fullName(activity.getAttribute("android:name"));
            if (matches(intent, name, activity)) {
                String process = activity.getAttribute("android:process");
                if (process.isEmpty()) {
                    process = appProcess;
                }
                return new Target(name, process.isEmpty() ? PACKAGE
                        : process.startsWith(":") ? PACKAGE + process : process);
            }
        }
        return null;
    }

    private static String fullName(String name) {
        return name.startsWith(".") ? PACKAGE + name : name;
    }

    private static boolean matches(Intent intent, String name, Element activity) {
        if (intent.getComponent() != null) {
            return intent.getComponent().getClassName().equals(name);
        }
        NodeList filters = activity.getElementsByTagName("intent-filter");
        for (int f = 0; f < filters.getLength(); f++) {
            Element filter = (Element) filters.item(f);
            List<String> actions = values(filter, "action", "android:name");
            List<String> categories = values(filter, "category", "android:name");
            List<String> types = values(filter, "data", "android:mimeType");
            List<String> schemes = values(filter, "data", "android:scheme");
            boolean action = intent.getAction() != null && actions.contains(intent.getAction());
            boolean category = intent.getCategories() == null || categories.containsAll(intent.getCategories());
            String type = intent.getType();
            boolean typeOk = type == null ? types.isEmpty() : types.stream().anyMatch(t -> t.equals(type)
                    || (t.endsWith("/*") && type.startsWith(t.substring(0, t.length() - 1))));
            Uri data = intent.getData();
            boolean schemeOk = data == null || schemes.isEmpty() || schemes.contains(data.getScheme());
            if (action && category && typeOk && schemeOk) {
                return true;
            }
        }
        return false;
    }

    private static List<String> values(Element filter, String tag, String attribute) {
        List<String> out = new ArrayList<>();
        NodeList nodes = filter.getElementsByTagName(tag);
        for (int i = 0; i < nodes.getLength(); i++) {
            String value = ((Element) nodes.item(i)).getAttribute(attribute);
            if (!value.isEmpty()) {
                out.add(value);
            }
        }
        return out;
    }

    /** Makes the host report the given process, registers the stand-ins, then boots the real application. */
    public static Application boot(String process) {
        processName = process;
        ShadowProcess.setProcessName(process);
        HostStandIns.registerBeforeStart();
        Application app = RuntimeEnvironment.getApplication();
        // The application's bind data, which holds the name, exists once the application does.
        ShadowApplication.setProcessName(process);
        HostStorage.bindScanService(app);
        return app;
    }

    /** Boots the application in the intent's process and starts the activity the intent resolves to. */
    public static Activity start(Intent intent) throws Exception {
        Target target = resolve(intent);
        Application app = boot(target.process);
        intent.setClassName(app, target.className);
        @SuppressWarnings("unchecked")
        Class<? extends Activity> cls = (Class<? extends Activity>) Class.forName(target.className);
        ActivityController<? extends Activity> controller = Robolectric.buildActivity(cls, intent).setup();
        idle(Duration.ofMillis(500));
        return controller.get();
    }

    /** Runs the main looper (and its delayed messages) for the given time. */
    public static void idle(Duration duration) {
        ShadowLooper looper = shadowOf(Looper.getMainLooper());
        looper.idleFor(duration);
    }

    /** Sends a key press (down and up) to the activity's window, then lets the looper run. */
    public static void key(Activity activity, int keyCode) {
        long now = SystemClock.uptimeMillis();
        // Robolectric's activity reports only a focus set by hand; a device reports its window's focused view.
        shadowOf(activity).setCurrentFocus(activity.getWindow().getCurrentFocus());
        activity.dispatchKeyEvent(new KeyEvent(now, now, KeyEvent.ACTION_DOWN, keyCode, 0));
        activity.dispatchKeyEvent(new KeyEvent(now, now, KeyEvent.ACTION_UP, keyCode, 0));
        idle(Duration.ofMillis(300));
    }

    /** Key code from a name such as DPAD_DOWN or KEYCODE_ENTER, or a number. */
    public static int keyCode(String name) {
        if (name.matches("\\d+")) {
            return Integer.parseInt(name);
        }
        return KeyEvent.keyCodeFromString(name.startsWith("KEYCODE_") ? name : "KEYCODE_" + name);
    }

    /** The visible views of the activity and of each showing dialog, one line each, and the latest toast. */
    public static String dump(Activity activity) {
        StringBuilder out = new StringBuilder();
        out.append("activity ").append(activity.getClass().getName()).append('\n');
        dumpView(activity.getWindow().getDecorView(), 1, out);
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog.isShowing() && dialog.getWindow() != null) {
                out.append("dialog ").append(dialog.getClass().getName()).append('\n');
                dumpView(dialog.getWindow().getDecorView(), 1, out);
            }
        }
        if (ShadowToast.getLatestToast() != null) {
            out.append("toast ").append(ShadowToast.getTextOfLatestToast()).append('\n');
        }
        return out.toString();
    }

    private static void dumpView(View view, int depth, StringBuilder out) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        String id = "";
        if (view.getId() != View.NO_ID) {
            try {
                id = " @" + view.getResources().getResourceEntryName(view.getId());
            } catch (RuntimeException e) {
                id = " #" + view.getId();
            }
        }
        String text = view instanceof TextView ? " \"" + ((TextView) view).getText() + "\"" : "";
        if (!id.isEmpty() || !text.isEmpty()) {
            out.append("  ".repeat(depth)).append(view.getClass().getSimpleName()).append(id).append(text)
                    .append(view.isFocused() ? " [focused]" : "").append('\n');
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                dumpView(group.getChildAt(i), depth + 1, out);
            }
        }
    }

    /** Draws the activity's window into a PNG file. */
    public static void screenshot(Activity activity, File file) throws Exception {
        View root = activity.getWindow().getDecorView();
        int width = Math.max(root.getWidth(), 1);
        int height = Math.max(root.getHeight(), 1);
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        file.getParentFile().mkdirs();
        try (FileOutputStream stream = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream);
        }
    }
}
