/*
 * Drives the program on the JVM the way a TV would, using Robolectric. Launch first reads the
 * project's AndroidManifest.xml to map an intent to a component class and a full process name.
 * Boot then sets that process up: its name, native graphics, the registered host classes and the
 * scan service binding. The activity is then built and run through its lifecycle. Later steps feed
 * it keys and text, and list or draw the windows that show. Services live in static maps keyed by
 * class name, which every process of the one JVM shares, and boot empties them. Each input step
 * ends by running the main looper for a fixed time, so the caller sees the step's effects as soon
 * as the call returns.
 */
package com.ralsadex.ui_mediaCenter.host;

import static org.robolectric.Shadows.shadowOf;

import android.animation.ValueAnimator;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.app.Service;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Rect;
import android.net.Uri;
import android.os.IBinder;
import android.os.Looper;
import android.os.SystemClock;
import android.view.Gravity;
import android.view.InputDevice;
import android.view.KeyCharacterMap;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.WindowManagerGlobal;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputConnection;
import android.widget.TextView;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowInstrumentation;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowProcess;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import javax.xml.parsers.DocumentBuilderFactory;

/**
 * The start's steps on the host (Robolectric): resolve an intent against the manifest, report the
 * component's process, register the host stand-ins, boot the real application, start the activity,
 * send keys, run the main looper, and report what the screen shows. StartRunner and the tests use them.
 */
public final class Host {
    /**
     * Prefix for manifest names that begin with "." or ":". It is also the process of any
     * component when neither the component nor the application names one.
     */
    public static final String PACKAGE = "com.ralsadex.ui_mediaCenter";
    /**
     * The process name of the latest boot. It starts as the package, and boot sets it first thing,
     * before anything else is reset.
     */
    static String processName = PACKAGE;

    private Host() {
    }

    /** An activity of the manifest, the process it runs in and its launch mode ("" for standard). */
    public static final class Target {
        public final String className;
        /**
         * Always a full name: find expands a ":" suffix with the package, and falls back to the
         * package when the manifest gives nothing.
         */
        public final String process;
        public final String launchMode;

        Target(String className, String process, String launchMode) {
            this.className = className;
            this.process = process;
            this.launchMode = launchMode;
        }
    }

    /** The launcher intent (MAIN, LAUNCHER). */
    public static Intent launcherIntent() {
        // The filter matcher compares categories with containsAll, so a filter must list LAUNCHER
        // as well as the MAIN action to match this intent.
        return new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
    }

    /** Finds the manifest activity the intent resolves to: by component, else by action, type, scheme and category. */
    public static Target resolve(Intent intent) throws Exception {
        // Only <activity> elements are searched, so an intent for a component declared with any
        // other tag fails here.
        Target target = find(intent, "activity");
        if (target == null) {
            throw new IllegalArgumentException("No activity of the manifest handles " + intent);
        }
        return target;
    }

    /** Finds the manifest component of the tag ("activity", "service") that the intent resolves to, or null. */
    public static Target find(Intent intent, String tag) throws Exception {
        // The manifest is parsed once and cached in a static field. Later calls, including those
        // from later tests in the same JVM, reuse that first parse.
        if (manifestApplication == null) {
            // The path is relative to the project.basedir system property, or to the working
            // directory when that property is unset.
            File manifest = new File(System.getProperty("project.basedir", "."), "src/main/AndroidManifest.xml");
            manifestApplication = (Element) DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(manifest)
                    .getElementsByTagName("application").item(0);
        }
        Element app = manifestApplication;
        // DOM getAttribute returns "" for a missing attribute, so an absent process reads as
        // empty, never null.
        String appProcess = app.getAttribute("android:process");
        // getElementsByTagName walks every descendant in document order. The first component that
        // matches wins, and a later duplicate that also matches is never reached.
        NodeList components = app.getElementsByTagName(tag);
        for (int i = 0; i < components.getLength(); i++) {
            Element component = (Element) components.item(i);
            String name = fullName(component.getAttribute("android:name"));
            if (matches(intent, name, component)) {
                String process = component.getAttribute("android:process");
                if (process.isEmpty()) {
                    process = appProcess;
                }
                // Examples: "" becomes "com.ralsadex.ui_mediaCenter"; ":player" becomes
                // "com.ralsadex.ui_mediaCenter:player"; any other name is kept as it is.
                return new Target(name, process.isEmpty() ? PACKAGE
                        : process.startsWith(":") ? PACKAGE + process : process, component.getAttribute("android:launchMode"));
            }
        }
        return null;
    }

    /**
     * The manifest's <application> element, set by the first find and never reset.
     */
    private static Element manifestApplication;

    private static String fullName(String name) {
        // ".PictureActivity" becomes PACKAGE + ".PictureActivity". A name with no leading dot is
        // taken as already full, so a bare simple name is not expanded.
        return name.startsWith(".") ? PACKAGE + name : name;
    }

    private static boolean matches(Intent intent, String name, Element component) {
        // An explicit component decides the match alone, and intent filters are ignored. The
        // comparison is by class name only; the component's package is not checked.
        if (intent.getComponent() != null) {
            return intent.getComponent().getClassName().equals(name);
        }
        // A component matches when any one of its filters passes all four tests: action, category,
        // type and scheme.
        NodeList filters = component.getElementsByTagName("intent-filter");
        for (int f = 0; f < filters.getLength(); f++) {
            Element filter = (Element) filters.item(f);
            List<String> actions = values(filter, "action", "android:name");
            List<String> categories = values(filter, "category", "android:name");
            List<String> types = values(filter, "data", "android:mimeType");
            List<String> schemes = values(filter, "data", "android:scheme");
            // The intent's action must be present and listed by the filter, so an intent with no
            // action matches no filter.
            boolean action = intent.getAction() != null && actions.contains(intent.getAction());
            // An intent with no categories passes this test. Otherwise every category of the
            // intent must appear in the filter.
            boolean category = intent.getCategories() == null || categories.containsAll(intent.getCategories());
            String type = intent.getType();
            boolean typeOk = type == null ? types.isEmpty() : types.stream().anyMatch(t -> t.equals(type)
                    || (t.endsWith("/*") && type.startsWith(t.substring(0, t.length() - 1))));
            Uri data = intent.getData();
            // Schemes are compared only when both the intent and the filter have them. A filter
            // with no scheme accepts any data. A plain path parsed as a Uri has a null scheme,
            // which matches no listed scheme.
            boolean schemeOk = data == null || schemes.isEmpty() || schemes.contains(data.getScheme());
            if (action && category && typeOk && schemeOk) {
                return true;
            }
        }
        return false;
    }

    /**
     * Collects one attribute from every element of that tag inside the filter, skipping elements
     * that lack it. A <data> that names only a scheme therefore adds nothing to the type list.
     */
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
        // The previous start's state is reset first. Its services and binders are dropped from the
        // maps without onDestroy, and the activity counts as on top again.
        processName = process;
        away = false;
        services.clear();
        binders.clear();
        // Set before getApplication, which creates the application when none exists yet, so code
        // run during that creation reads this name.
        ShadowProcess.setProcessName(process);
        // Runs on the calling thread before the application exists, so the first native decode
        // happens here and not on a worker thread.
        nativeGraphicsSetUp();
        // Done before the application is first fetched, so its creation already finds what is
        // registered.
        HostStandIns.registerBeforeStart();
        Application app = RuntimeEnvironment.getApplication();
        // The application's bind data, which holds the name, exists once the application does.
        ShadowApplication.setProcessName(process);
        // As on Android, unbinding a service calls no onServiceDisconnected (Robolectric's default does).
        shadowOf(app).setUnbindServiceCallsOnServiceDisconnected(false);
        // Needs the application instance, so this call comes after getApplication.
        HostStorage.bindScanService(app);
        // A TV has no touch screen: its windows are not in touch mode and show their focus.
        ShadowInstrumentation.getInstrumentation().setInTouchMode(false);
        return app;
    }

    /**
     * As Android's runtime does when a process starts, sets up the native graphics' JNI constants on the
     * main thread. Robolectric's native runtime sets them up on first use, and two work threads that
     * decode from a file descriptor at once (Glide trying a DLNA folder's songs as pictures) race there
     * and abort the JVM. A decode of /dev/null is that first use (in legacy graphics it is Java only).
     */
    private static void nativeGraphicsSetUp() {
        // The decode result is thrown away; only the side effect is wanted. If /dev/null cannot be
        // opened, boot stops with an IllegalStateException.
        try (FileInputStream none = new FileInputStream("/dev/null")) {
            BitmapFactory.decodeFileDescriptor(none.getFD());
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The services that run, one per class (one JVM: in whichever process), made by their first start or bind. */
    private static final Map<String, ServiceController<? extends Service>> services = new ConcurrentHashMap<>();
    /**
     * One onBind result per service class, kept so that every later bind receives the same binder.
     * Both destroyService and boot clear it together with its service.
     */
    private static final Map<String, IBinder> binders = new ConcurrentHashMap<>();

    /** The running service of that class, created (onCreate) on first use. */
    static synchronized ServiceController<? extends Service> service(String className, Intent intent) {
        ServiceController<? extends Service> controller = services.get(className);
        if (controller == null) {
            try {
                @SuppressWarnings("unchecked")
                Class<? extends Service> cls = (Class<? extends Service>) Class.forName(className);
                // buildService only constructs the controller. onCreate runs below, after the
                // controller is stored.
                controller = Robolectric.buildService(cls, intent);
            } catch (ClassNotFoundException e) {
                throw new IllegalStateException(e);
            }
            // Kept before onCreate: creating runs the messages already queued, which may bind it.
            services.put(className, controller);
            controller.create();
        }
        return controller;
    }

    /** The binder that the running service of that class hands its clients (its onBind, once). */
    static IBinder binder(String className, Intent intent) {
        // The service is fetched, and created if needed, before computeIfAbsent, so its onCreate
        // never runs inside the map's mapping function. onBind then runs once per class, with the
        // first caller's intent.
        Service service = service(className, intent).get();
        return binders.computeIfAbsent(className, name -> service.onBind(intent));
    }

    /** The running services by class. */
    static Map<String, ServiceController<? extends Service>> services() {
        // A snapshot copy: later starts or destroys do not change it, and changing it does not
        // touch the running set.
        return new java.util.HashMap<>(services);
    }

    /** Destroys the running service of that class (onDestroy); a later start or bind makes a new one. */
    static void destroyService(String className) {
        // Both maps are cleared before onDestroy runs, so a start or bind made during onDestroy
        // builds a fresh service. An unknown class name does nothing.
        binders.remove(className);
        ServiceController<? extends Service> controller = services.remove(className);
        if (controller != null) {
            controller.destroy();
        }
    }

    /** Boots the application in the intent's process and starts the activity the intent resolves to. */
    public static Activity start(Intent intent) throws Exception {
        return launch(intent).get();
    }

    /** As {@link #start}, keeping the activity's controller (the start runs its lifecycle). */
    static ActivityController<? extends Activity> launch(Intent intent) throws Exception {
        // Resolving comes first because the process to boot is read from the manifest entry.
        Target target = resolve(intent);
        Application app = boot(target.process);
        // The caller's intent is changed in place: it becomes explicit, naming the resolved class.
        intent.setClassName(app, target.className);
        @SuppressWarnings("unchecked")
        Class<? extends Activity> cls = (Class<? extends Activity>) Class.forName(target.className);
        // setup runs create, start, postCreate, resume and visible in turn, so the activity's
        // window is attached when this call returns.
        ActivityController<? extends Activity> controller = Robolectric.buildActivity(cls, intent).setup();
        // Half a second of looper time lets messages posted during startup run before the caller
        // looks at the screen.
        idle(Duration.ofMillis(500));
        return controller;
    }

    /**
     * Runs the main looper (and its delayed messages) for the given time, with animators off:
     * Robolectric runs an animator to its end at once and moves the clock on by its length (two
     * rounds of a repeating one), which would fire the program's timers early. The window manager
     * sets the scale again as windows come, so it is set before each run.
     */
    public static void idle(Duration duration) {
        ValueAnimator.setDurationScale(0);
        ShadowLooper looper = shadowOf(Looper.getMainLooper());
        // idleFor moves the looper's clock forward and runs each message due by then. After
        // idle(500 ms), a message posted with a 400 ms delay has run, but one posted with a 600 ms
        // delay has not.
        looper.idleFor(duration);
    }

    /**
     * Sends a key press (down and up) as the TV's input system does: to the window that has the focus
     * (the top showing dialog or popup, else the activity's); an arrow key that no view handles moves
     * the focus to the next focusable view that way. When the press moves the focus to another window
     * (a menu it opens), the release goes to the first window as canceled. Then lets the looper run.
     */
    public static void key(Activity activity, int keyCode) {
        // The window is chosen once, before the press, and the release is sent to the same window.
        View window = focusedWindow(activity);
        // Robolectric's activity reports only a focus set by hand; a device reports its window's focused view.
        shadowOf(activity).setCurrentFocus(activity.getWindow().getCurrentFocus());
        // The down and the up share one time, so the release carries the press's down time.
        long now = SystemClock.uptimeMillis();
        // dispatchKeyEvent returns false when nothing consumed the press. Only then does the focus
        // move, which is how an unused arrow key navigates.
        if (!window.dispatchKeyEvent(keyEvent(now, KeyEvent.ACTION_DOWN, keyCode, 0))) {
            moveFocus(window, keyCode);
        }
        // Ten milliseconds between press and release let messages posted by the press run. A
        // window the press opens is therefore already in the list when focusedWindow is asked
        // again.
        idle(Duration.ofMillis(10));
        // If the focused window has changed since the press, the release carries FLAG_CANCELED, so
        // the first window receives the press as abandoned rather than completed.
        int flags = focusedWindow(activity) == window ? 0 : KeyEvent.FLAG_CANCELED;
        window.dispatchKeyEvent(keyEvent(now, KeyEvent.ACTION_UP, keyCode, flags));
        idle(Duration.ofMillis(300));
    }

    private static KeyEvent keyEvent(long time, int action, int keyCode, int flags) {
        // The arguments are repeat 0, meta state 0, the virtual keyboard's device id, scan code 0,
        // the given flags, and a source that combines D-pad and keyboard.
        return new KeyEvent(time, time, action, keyCode, 0, 0, KeyCharacterMap.VIRTUAL_KEYBOARD, 0, flags,
                InputDevice.SOURCE_DPAD | InputDevice.SOURCE_KEYBOARD);
    }

    /** As Android's focus navigation: the focused view's next focusable view in the arrow's direction takes the focus. */
    private static void moveFocus(View window, int keyCode) {
        // Keys other than the four arrows map to 0, and nothing moves for them.
        int direction = keyCode == KeyEvent.KEYCODE_DPAD_LEFT ? View.FOCUS_LEFT
                : keyCode == KeyEvent.KEYCODE_DPAD_RIGHT ? View.FOCUS_RIGHT
                : keyCode == KeyEvent.KEYCODE_DPAD_UP ? View.FOCUS_UP
                : keyCode == KeyEvent.KEYCODE_DPAD_DOWN ? View.FOCUS_DOWN : 0;
        View focused = window.findFocus();
        if (direction == 0) {
            return;
        }
        // When no view has the focus, the window's default focus is restored instead, so the first
        // unused arrow focuses a view rather than moving from one.
        if (focused == null) {
            window.restoreDefaultFocus();
            return;
        }
        // focusSearch gives null at an edge, and the focus then stays where it is.
        View next = focused.focusSearch(direction);
        if (next != null) {
            next.requestFocus(direction);
        }
    }

    /** Key code from a name such as DPAD_DOWN or KEYCODE_ENTER, or a number. */
    public static int keyCode(String name) {
        // Only plain digits count as a number: "21" returns 21, while "-1" or " 21" go to the name
        // lookup. "DPAD_DOWN" is looked up as "KEYCODE_DPAD_DOWN".
        if (name.matches("\\d+")) {
            return Integer.parseInt(name);
        }
        return KeyEvent.keyCodeFromString(name.startsWith("KEYCODE_") ? name : "KEYCODE_" + name);
    }

    /** Types text into the focused view of the focused window, as the on-screen keyboard commits it. */
    public static void text(Activity activity, String text) {
        View focused = focusedWindow(activity).findFocus();
        // Views that take no text return null here, and so does a window with no focused view.
        // Both cases end in the exception below.
        InputConnection input = focused == null ? null : focused.onCreateInputConnection(new EditorInfo());
        if (input == null) {
            throw new IllegalStateException("no text field has the focus: " + focused);
        }
        // A new cursor position of 1 puts the cursor just after the committed text.
        input.commitText(text, 1);
        idle(Duration.ofMillis(300));
    }

    /**
     * The windows that show, bottom to top: the activity's (unless another app is on top) and the
     * dialogs, popups and toasts over it. The window manager gives the focus to the top focusable one.
     */
    static List<View> windows(Activity activity) {
        // Two internal parallel lists: index i of mViews and index i of mParams describe the same
        // window. Together they hold every window added in the process, including those of other
        // activities.
        List<View> views = ReflectionHelpers.getField(WindowManagerGlobal.getInstance(), "mViews");
        List<WindowManager.LayoutParams> params = ReflectionHelpers.getField(WindowManagerGlobal.getInstance(), "mParams");
        List<View> shown = new ArrayList<>();
        // Example: if a dialog was added before the activity's window, mViews is [dialog, decor],
        // and shown becomes [decor, dialog].
        for (int i = 0; i < views.size(); i++) {
            View view = views.get(i);
            // A base application window counts only when it is this activity's decor view and no
            // other app is on top. The windows of other activities are left out.
            boolean app = params.get(i).type == WindowManager.LayoutParams.TYPE_BASE_APPLICATION;
            // Dialogs, popups and toasts count while they are attached and visible.
            if (view.getVisibility() == View.VISIBLE
                    && (app ? view == activity.getWindow().getDecorView() && !away : view.isAttachedToWindow())) {
                // The activity's window is under its dialogs, even those shown before it was added.
                shown.add(app ? 0 : shown.size(), view);
            }
        }
        return shown;
    }

    /** Another app (the TV's home screen) is on top: the program's activity does not show. */
    static boolean away;

    /** The top window that takes keys: the top focusable window that shows. */
    static View focusedWindow(Activity activity) {
        // The activity's decor view is the fallback even while away, so keys still reach it when
        // nothing else shows.
        View focused = activity.getWindow().getDecorView();
        for (View window : windows(activity)) {
            // The list runs bottom to top, so the last focusable window found is the top one.
            if ((((WindowManager.LayoutParams) window.getLayoutParams()).flags
                    & WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE) == 0) {
                focused = window;
            }
        }
        return focused;
    }

    /** The visible views of the activity and of each showing dialog or popup, one line each, and the latest toast. */
    public static String dump(Activity activity) {
        StringBuilder out = new StringBuilder();
        // Header line, marked when another app is on top.
        out.append("activity ").append(activity.getClass().getName()).append(away ? " (behind another app)" : "").append('\n');
        for (View window : windows(activity)) {
            if (window == activity.getWindow().getDecorView()) {
                dumpView(window, 1, out);
                continue;
            }
            String kind = "window " + window.getClass().getSimpleName();
            // The window is labelled with the class of the shown dialog that owns it. A popup, or
            // any window with no dialog, keeps the "window" label.
            for (Dialog dialog : ShadowDialog.getShownDialogs()) {
                if (dialog.getWindow() != null && dialog.getWindow().peekDecorView() == window) {
                    kind = "dialog " + dialog.getClass().getName();
                }
            }
            // Toast windows are skipped here. The latest toast is reported once, at the end, with
            // its text.
            if (((WindowManager.LayoutParams) window.getLayoutParams()).type != WindowManager.LayoutParams.TYPE_TOAST) {
                out.append(kind).append('\n');
                dumpView(window, 1, out);
            }
        }
        if (ShadowToast.getLatestToast() != null) {
            // A toast with a view of its own has no text: its texts are shown.
            String text = ShadowToast.getTextOfLatestToast();
            View view = ShadowToast.getLatestToast().getView();
            out.append("toast ").append(text == null && view != null ? texts(view) : text).append('\n');
        }
        return out.toString();
    }

    /** The texts of the view's visible text views, separated by " | ". */
    private static String texts(View view) {
        // A hidden view adds no text, and neither does any of its children.
        if (view.getVisibility() != View.VISIBLE) {
            return "";
        }
        if (view instanceof TextView) {
            return ((TextView) view).getText().toString();
        }
        StringBuilder out = new StringBuilder();
        // A view that is neither a TextView nor a group yields "".
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            String text = texts(((ViewGroup) view).getChildAt(i));
            // A separator goes only between non-empty texts. Children "A", "" and "B" give "A |
            // B".
            out.append(out.length() > 0 && !text.isEmpty() ? " | " : "").append(text);
        }
        return out.toString();
    }

    private static void dumpView(View view, int depth, StringBuilder out) {
        // Both GONE and INVISIBLE views are skipped, together with all their children.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        String id = "";
        if (view.getId() != View.NO_ID) {
            // An id with no resource entry throws Resources.NotFoundException, a RuntimeException.
            // The raw number is printed instead, after "#".
            try {
                id = " @" + view.getResources().getResourceEntryName(view.getId());
            } catch (RuntimeException e) {
                id = " #" + view.getId();
            }
        }
        String text = view instanceof TextView ? " \"" + ((TextView) view).getText() + "\"" : "";
        // A line is written only for a view with an id, a text or the focus. A plain container
        // prints nothing, but its children are still visited one level deeper, indented by two
        // spaces per level. The decor view is level 1.
        if (!id.isEmpty() || !text.isEmpty() || view.isFocused()) {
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

    /**
     * Draws the windows that show into a PNG file: the activity's (the TV's home screen, black, when
     * another app is on top), then its dialogs and popups where the window manager puts them.
     */
    public static void screenshot(Activity activity, File file) throws Exception {
        View root = activity.getWindow().getDecorView();
        // At least 1×1, because createBitmap rejects a zero width or height, as happens for a
        // window that is not yet laid out.
        Bitmap bitmap = Bitmap.createBitmap(Math.max(root.getWidth(), 1), Math.max(root.getHeight(), 1),
                Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        // The black background is what shows where the activity's window is absent, which is the
        // case while away.
        canvas.drawColor(Color.BLACK);
        for (View window : windows(activity)) {
            WindowManager.LayoutParams params = (WindowManager.LayoutParams) window.getLayoutParams();
            Rect frame = new Rect();
            // Places each window the way its layout parameters ask, within the screen's bounds. A
            // 400×300 window with CENTER gravity, x 0 and y 0 on a 1920×1080 bitmap lands at left
            // 760, top 390.
            Gravity.apply(params.gravity, window.getWidth(), window.getHeight(),
                    new Rect(0, 0, bitmap.getWidth(), bitmap.getHeight()), params.x, params.y, frame);
            // Save and restore keep one window's offset from carrying over to the next window.
            canvas.save();
            canvas.translate(frame.left, frame.top);
            window.draw(canvas);
            canvas.restore();
        }
        // Missing folders are created, and an existing file is overwritten.
        file.getParentFile().mkdirs();
        try (FileOutputStream stream = new FileOutputStream(file)) {
            // PNG is lossless, so the quality argument has no effect.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream);
        }
    }
}
