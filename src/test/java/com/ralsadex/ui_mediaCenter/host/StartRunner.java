package com.ralsadex.ui_mediaCenter.host;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.ActivityThread;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.QueuedWork;
import android.app.Service;
import android.content.ComponentName;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Parcel;
import android.provider.Settings;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.experimental.LazyApplication;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowActivityManager;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.StandardCopyOption;
import java.time.Duration;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Deque;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.stream.Stream;

/**
 * The start (see README): boots the real application from the manifest in the process of the started
 * component and starts the launcher activity or the one a given intent resolves to, sends the steps
 * (keys to the focused window, text, host events), runs the main looper in real time (running the
 * services it starts and following the activities it opens and closes in this process), prints the
 * visible views, dialogs, toast and notifications, and writes screen.png in the build folder (target/).
 *
 * <pre>mvn -q test -Dtest=StartRunner -Dsurefire.failIfNoSpecifiedTests=false
 *     [-Dstart.action=A] [-Dstart.type=T] [-Dstart.data=URI] [-Dstart.component=CLASS] [-Dstart.intent=FILE]
 *     [-Dstart.extras=k=v,i:k=1,b:k=true,sa:k=a|b,ua:k=uri|uri] [-Dstart.keys=DPAD_DOWN,ENTER,text:abc,wait:2000]
 *     [-Dstart.wait=2000] [-Dstart.keep=FOLDER] [-Dstart.internal=FOLDER] [-Dstart.firmware=2] [-Dstart.hotel=true] [-Dstart.tchannel=on]
 *     [-Dstart.pvrdisks=FOLDER=NAME,FOLDER] [-Dstart.source=EN_TCL_HDMI1]
 *     [-Dstart.settings=system:name=value,secure:name=value]</pre>
 */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = Start.SCREEN, shadows = {HostServiceBinding.class, HostARouter.class, HostMediaSessions.class, HostActivity.class},
        instrumentedPackages = "com.alibaba.android.arouter.core")
public class StartRunner {
    /** What the TV reports on top while the program is left with HOME. */
    private static final ComponentName HOME = new ComponentName("com.android.tv.launcher", "com.android.tv.launcher.Home");
    /** The program's activities in this process, top first, and the intent that started each. */
    private final Deque<ActivityController<? extends Activity>> stack = new ArrayDeque<>();
    // Holds the intent each activity was started with, so finishTop can find its request code. The
    // launched activity has no entry.
    private final Map<Activity, Intent> startedBy = new HashMap<>();
    /** The services started and not stopped since, by class. */
    private final Set<String> started = new HashSet<>();
    // Numbers the saved parcels: intent-1.parcel, intent-2.parcel and so on.
    private int saved;
    // Rises with each start, like Android's start ids, beginning at 1.
    private int startId;

    @Test
    public void run() throws Exception {
        // Set before the launch, since the program reads them as it starts.
        hostSettings();
        String keep = System.getProperty("start.keep");
        if (keep != null) {
            // The app starts with the data an earlier run kept. The same folder receives the data
            // again at the end.
            copy(new File(keep).toPath(), dataDir());
        }
        // These static records outlive a run. Cleared here, so settle sees only this run's starts,
        // stops and bindings.
        HostServiceBinding.STARTED.clear();
        HostServiceBinding.STOPPED.clear();
        HostServiceBinding.UNBOUND.clear();
        HostServiceBinding.BOUND.clear();
        // The launched activity is the bottom of the stack and the task's base.
        stack.push(Host.launch(intentFromProperties()));
        settle(Long.getLong("start.wait", 1000));
        for (String step : steps(System.getProperty("start.keys", ""))) {
            System.out.println("step " + step);
            step(step);
            // Each step gets 500 ms for the program to react before the next one.
            settle(500);
        }
        Activity activity = stack.peek().get();
        System.out.println("process " + Host.processName);
        System.out.print(Host.dump(activity));
        NotificationManager notifications = activity.getSystemService(NotificationManager.class);
        for (Notification notification : shadowOf(notifications).getAllNotifications()) {
            System.out.println("notification (" + notification.getChannelId() + ") " + notification.extras.getCharSequence(Notification.EXTRA_TITLE)
                    + " | " + notification.extras.getCharSequence(Notification.EXTRA_TEXT));
        }
        if (!NasHost.screenCast.playStates.isEmpty()) {
            System.out.println("screen cast states " + NasHost.screenCast.playStates);
        }
        File png = new File(System.getProperty("build.dir", "target"), "screen.png");
        Host.screenshot(activity, png);
        System.out.println("screenshot " + png.getAbsolutePath());
        if (keep != null) {
            // Waits for pending SharedPreferences apply() writes, so the kept copy holds them.
            QueuedWork.waitToFinish();
            copy(dataDir(), new File(keep).toPath());
            System.out.println("app data kept in " + keep);
        }
    }

    /** The host settings of the start: firmware generation, hotel mode, PVR disks, input source, TChannel tab, system and secure settings. */
    private static void hostSettings() {
        // Without the property the current generation stays.
        tcl.os.TBuild.VERSION.SDK_INT = Integer.getInteger("start.firmware", tcl.os.TBuild.VERSION.SDK_INT);
        if (Boolean.getBoolean("start.hotel")) {
            com.ralsadex.factory.FactoryManager.getInstance(null).doSetAttribute(118, 1);
        }
        // Drives the TV's recorder registered for recording, by the uuid HostStorage gives a drive (its folder's name).
        for (String disk : System.getProperty("start.pvrdisks", "").split(",")) {
            if (!disk.trim().isEmpty()) {
                // The appended "=PVR" supplies a default name. "F" becomes [F, PVR]; "F=N" becomes
                // [F, N, PVR], whose name is N. The folder's name in upper case is the disk's
                // uuid.
                String[] folderAndName = (disk.trim() + "=PVR").split("=");
                com.ralsadex.tvmanager.TDtvAribManager.getInstance(null).registerPvrDisk(
                        new File(folderAndName[0]).getName().toUpperCase(), folderAndName[1]);
            }
        }
        // The input the TV of the older firmware shows at the start (DTV unless given).
        if (System.getProperty("start.source") != null) {
            // The current input is a private field of the manager.
            ReflectionHelpers.setField(com.ralsadex.tvmanager.TTvCommonManager.getInstance(null),
                    "mCurrent", com.ralsadex.tvmanager.vo.EnTCLInputSource.valueOf(System.getProperty("start.source")));
        }
        HostCustomer.waterfall = System.getProperty("start.tchannel", HostCustomer.waterfall);
        ContentResolver settings = ((Context) ActivityThread.currentActivityThread().getSystemContext()).getContentResolver();
        for (String setting : System.getProperty("start.settings", "").split(",")) {
            // Each entry reads prefix:name=value. An entry needs its colon before its first "=",
            // or it is skipped. The value may hold further ":" or "=". A prefix other than secure
            // or global writes a system setting.
            int colon = setting.indexOf(':');
            int eq = setting.indexOf('=');
            if (colon > 0 && eq > colon) {
                String name = setting.substring(colon + 1, eq);
                String value = setting.substring(eq + 1);
                if (setting.startsWith("secure:")) {
                    Settings.Secure.putString(settings, name, value);
                } else if (setting.startsWith("global:")) {
                    Settings.Global.putString(settings, name, value);
                } else {
                    Settings.System.putString(settings, name, value);
                }
            }
        }
    }

    /** The steps of start.keys: separated by commas, except inside braces (JSON, extras). */
    static List<String> steps(String keys) {
        // The comma appended to the input ends the last step. Blank steps are dropped. Example:
        // "ENTER,broadcast:X{a=1,b=2},wait:500" gives three steps. An unmatched "}" keeps the
        // depth off zero, so everything after it becomes one step.
        List<String> steps = new ArrayList<>();
        int depth = 0;
        StringBuilder step = new StringBuilder();
        for (char c : (keys + ",").toCharArray()) {
            depth += c == '{' ? 1 : c == '}' ? -1 : 0;
            if (c == ',' && depth == 0) {
                if (!step.toString().trim().isEmpty()) {
                    steps.add(step.toString().trim());
                }
                step.setLength(0);
            } else {
                step.append(c);
            }
        }
        return steps;
    }

    /**
     * One step: a key, or a host event: text:T (typed into the focused field), wait:MS, plug:FOLDER
     * and eject:FOLDER (a USB drive), HOME (another app comes on top), voice:JSON and position:JSON (the
     * voice assistant's results), gesture:NAME (the camera), session:COMMAND (the media session: Play,
     * Pause, Next, Previous…), broadcast:ACTION{extras}.
     */
    private void step(String step) throws Exception {
        Activity activity = stack.peek().get();
        // Only the first colon splits, so JSON arguments keep their own colons. A step without a
        // colon is a key or HOME.
        int colon = step.indexOf(':');
        String kind = colon < 0 ? step : step.substring(0, colon);
        String argument = colon < 0 ? "" : step.substring(colon + 1);
        switch (kind) {
            case "text":
                Host.text(activity, argument);
                break;
            case "wait":
                settle(Long.parseLong(argument));
                break;
            case "plug":
                HostStorage.plugUsb(new File(argument));
                break;
            case "eject":
                HostStorage.ejectUsb(new File(argument));
                break;
            case "HOME":
                // A second HOME while away does nothing.
                if (!Host.away) {
                    Host.away = true;
                    reportTop(null);
                    // userLeaving comes before the pause, as on Android when HOME is pressed.
                    stack.peek().userLeaving().pause().stop();
                    // The activities left visible under dialog activities stop too.
                    java.util.Iterator<ActivityController<? extends Activity>> below = stack.iterator();
                    // The top is already stopped. Each activity below also stops as long as the
                    // one just above it floats, since a floating window left it visible.
                    for (Activity over = below.next().get(); floats(over) && below.hasNext(); ) {
                        over = below.next().stop().get();
                    }
                }
                break;
            case "voice":
                System.out.println("voice taken " + VoiceHost.scene(argument));
                break;
            case "position":
                System.out.println("position taken " + VoiceHost.position(argument));
                break;
            case "gesture":
                System.out.println("gesture taken " + VoiceHost.gesture(argument));
                break;
            case "session":
                System.out.println("session command taken " + HostMediaSessions.command(argument));
                break;
            case "broadcast":
                int brace = argument.indexOf('{');
                // The action ends at the first "{". The extras lie between it and the last "}".
                Intent intent = new Intent(brace < 0 ? argument : argument.substring(0, brace));
                if (brace >= 0) {
                    putExtras(intent, argument.substring(brace + 1, argument.lastIndexOf('}')));
                }
                HostStorage.broadcast(intent);
                break;
            default:
                // Any other step is taken whole as a key name.
                Host.key(activity, Host.keyCode(step));
        }
    }

    /**
     * Lets the program run for the given real time as the device would: the main looper turns, the
     * services it starts run, the activity on top is the one the host reports, an activity it starts in
     * this process comes on top (one in another process is printed and saved), and one that finishes
     * gives its result to the one below, which comes back on top.
     */
    private void settle(long millis) throws Exception {
        Application app = stack.peek().get().getApplication();
        // The wait runs in 50 ms turns, so 0 runs none and 120 runs three.
        for (long waited = 0; waited < millis; waited += 50) {
            // Reported on every turn, since the stack may have changed in the last one.
            reportTop(stack.peek().get().getComponentName());
            while (!HostServiceBinding.STARTED.isEmpty()) {
                // A service started while another one runs is appended, and it runs in the same
                // loop.
                runService(HostServiceBinding.STARTED.remove(0));
            }
            stopServices();
            Intent next;
            while ((next = shadowOf(app).getNextStartedActivity()) != null) {
                follow(app, next);
            }
            // While the program is away, a finished top stays until it comes back on top.
            if (stack.peek().get().isFinishing() && !Host.away) {
                finishTop();
            }
            Host.idle(Duration.ofMillis(50));
            // The real sleep lets the program's real threads, such as timers, advance with the
            // looper clock.
            Thread.sleep(50);
        }
    }

    /** What the host reports on top (getRunningTasks): the given activity, or the TV's home screen while the program is away. */
    private void reportTop(ComponentName activity) {
        ShadowActivityManager am = Shadow.extract(stack.peek().get().getSystemService(ActivityManager.class));
        ActivityManager.RunningTaskInfo top = new ActivityManager.RunningTaskInfo();
        top.topActivity = Host.away ? HOME : activity;
        // The bottom of the stack is the task's base activity.
        top.baseActivity = Host.away ? HOME : stack.peekLast().get().getComponentName();
        am.setTasks(Collections.singletonList(top));
    }

    /**
     * A service the program starts runs in its process (the one that its binding reaches, Host.service),
     * created once; each start runs its onStartCommand.
     */
    private void runService(Intent intent) throws Exception {
        Host.Target service = Host.find(intent, "service");
        System.out.println("service started " + intent + (service == null ? "" : " in " + service.process));
        if (service == null) {
            return;
        }
        ServiceController<? extends Service> controller = Host.service(service.className, intent);
        // a new start undoes an earlier stopSelf
        ReflectionHelpers.setField(shadowOf(controller.get()), "selfStopped", false);
        started.add(service.className);
        // Start ids rise from 1 across every service, as on Android.
        controller.withIntent(intent).startCommand(0, ++startId);
    }

    /**
     * As Android: stopService or stopSelf ends a service's start, and a service that is neither started
     * nor bound any more is destroyed.
     */
    private void stopServices() throws Exception {
        while (!HostServiceBinding.UNBOUND.isEmpty()) {
            // Unbinding is only printed here. Whether the service is destroyed is decided below by
            // bound().
            System.out.println("service unbound " + HostServiceBinding.UNBOUND.remove(0));
        }
        while (!HostServiceBinding.STOPPED.isEmpty()) {
            Intent intent = HostServiceBinding.STOPPED.remove(0);
            Host.Target service = Host.find(intent, "service");
            System.out.println("service stopped " + intent);
            // An intent that resolves to no service removes nothing.
            started.remove(service == null ? null : service.className);
        }
        for (Map.Entry<String, ServiceController<? extends Service>> service : Host.services().entrySet()) {
            // A stop by the service itself ends its start. A later start clears the flag again in
            // runService.
            if (started.contains(service.getKey()) && shadowOf(service.getValue().get()).isStoppedBySelf()) {
                System.out.println("service stopped itself " + service.getKey());
                started.remove(service.getKey());
            }
            // A service is destroyed only when it is neither started nor bound.
            if (!started.contains(service.getKey()) && !bound(service.getKey())) {
                Host.destroyService(service.getKey());
                System.out.println("service destroyed " + service.getKey());
            }
        }
    }

    /** Whether a connection is bound to the service of that class. */
    private static boolean bound(String className) throws Exception {
        for (Intent.FilterComparison binding : new ArrayList<>(HostServiceBinding.BOUND.values())) {
            Host.Target service = Host.find(binding.getIntent(), "service");
            if (service != null && service.className.equals(className)) {
                return true;
            }
        }
        return false;
    }

    private void follow(Application app, Intent next) throws Exception {
        Host.Target target = Host.find(next, "activity");
        System.out.println("started " + next + (target == null ? "" : " in " + target.process));
        System.out.print(extras(next));
        // An unresolved intent, or one for another process, is not followed. The saved parcel can
        // start a later run through -Dstart.intent.
        if (target == null || !target.process.equals(Host.processName)) {
            File file = new File(System.getProperty("build.dir", "target"), "intent-" + (++saved) + ".parcel");
            Parcel parcel = Parcel.obtain();
            next.writeToParcel(parcel, 0);
            Files.write(file.toPath(), parcel.marshall());
            parcel.recycle();
            System.out.println("  saved as " + file.getAbsolutePath() + " (-Dstart.intent=" + file.getPath() + ")");
            return;
        }
        ActivityController<? extends Activity> below = stack.peek();
        // Coming back from away, the activity below is already paused and stopped. It is neither
        // paused nor stopped again.
        boolean away = Host.away;
        Host.away = false;
        // As on Android, the new activity is on top when the one below pauses.
        reportTop(new ComponentName(app, target.className));
        ActivityController<? extends Activity> existing = existing(target);
        if (existing != null) {
            bringForward(existing, next, away);
            return;
        }
        if (!away) {
            below.pause();
        }
        @SuppressWarnings("unchecked")
        Class<? extends Activity> cls = (Class<? extends Activity>) Class.forName(target.className);
        ActivityController<? extends Activity> controller =
                Robolectric.buildActivity(cls, new Intent(next).setClassName(app, target.className)).setup();
        // A floating new activity leaves the one below paused but not stopped.
        if (!away && !floats(controller.get())) {
            below.stop();
        }
        stack.push(controller);
        // finishTop needs this intent to decide whether a result goes back.
        startedBy.put(controller.get(), next);
    }

    /**
     * The activity that an intent brings forward by its launch mode, as on Android: a singleTask one
     * anywhere in the stack, a singleTop one on top; null when a new one starts.
     */
    private ActivityController<? extends Activity> existing(Host.Target target) {
        // The stack iterates top first. singleTop matches only the top activity, and finishing
        // activities never match.
        for (ActivityController<? extends Activity> activity : stack) {
            if (activity.get().getClass().getName().equals(target.className) && !activity.get().isFinishing()
                    && ("singleTask".equals(target.launchMode)
                    || "singleTop".equals(target.launchMode) && activity == stack.peek())) {
                return activity;
            }
        }
        return null;
    }

    /**
     * As Android: the top pauses, the activities above the existing one finish, and it gets the intent
     * (onNewIntent) and comes back on top.
     */
    private void bringForward(ActivityController<? extends Activity> existing, Intent next, boolean away) {
        if (!away) {
            stack.peek().pause();
        }
        List<ActivityController<? extends Activity>> above = new ArrayList<>();
        // The activities above are popped now but destroyed only after the existing one resumes,
        // in Android's order.
        while (stack.peek() != existing) {
            above.add(stack.pop());
        }
        existing.newIntent(next);
        // It was stopped unless it was on top or only dialog activities were over it.
        if (away || above.stream().anyMatch(activity -> !floats(activity.get()))) {
            // restart runs onRestart and onStart, which a stopped activity needs before it
            // resumes.
            existing.restart();
        }
        existing.resume();
        for (ActivityController<? extends Activity> done : above) {
            System.out.println("finished " + done.get().getClass().getName());
            startedBy.remove(done.get());
            done.stop().destroy();
        }
    }

    /** The top activity finished: its result goes to the activity below, which comes back on top. */
    private void finishTop() {
        Activity done = stack.peek().get();
        // The result is read before the activity pauses and is destroyed.
        int code = shadowOf(done).getResultCode();
        Intent data = shadowOf(done).getResultIntent();
        System.out.println("finished " + done.getClass().getName() + " result " + code);
        if (data != null) {
            System.out.print(extras(data));
        }
        // The last activity stays in the stack so that peek() keeps working. Setting away stops
        // settle from finishing it again.
        if (stack.size() == 1) {
            // The program has no activity left: the TV's home screen is on top before the activity stops.
            Host.away = true;
            reportTop(null);
            stack.peek().pause().stop();
            return;
        }
        ActivityController<? extends Activity> finished = stack.pop();
        // The activity below is reported on top before the finished one pauses, as when starting.
        reportTop(stack.peek().get().getComponentName());
        finished.pause();
        Intent request = startedBy.remove(done);
        try {
            // Robolectric keeps request code -1 for a plain startActivity: as on Android, no result goes back.
            Object started = ReflectionHelpers.callInstanceMethod(
                    Shadow.extract(ActivityThread.currentActivityThread().getInstrumentation()),
                    "getTargetAndRequestCodeForIntent",
                    ReflectionHelpers.ClassParameter.from(Intent.class, request));
            // A plain startActivity leaves request code -1, and then no result goes back.
            if ((int) ReflectionHelpers.getField(started, "requestCode") >= 0) {
                shadowOf(stack.peek().get()).receiveResult(request, code, data);
            }
        } catch (RuntimeException notForResult) {
            // started without a request code: no result goes back
        }
        (floats(done) ? stack.peek() : stack.peek().restart()).resume();
        // Destroyed after the one below resumes, as on Android.
        finished.stop().destroy();
    }

    /**
     * As Android: an activity with a floating or translucent window (a dialog activity) leaves the one
     * below visible, which is paused but not stopped.
     */
    private static boolean floats(Activity activity) {
        // The TypedArray has to be recycled, hence the finally.
        android.content.res.TypedArray window = activity.getTheme().obtainStyledAttributes(
                new int[] {android.R.attr.windowIsFloating, android.R.attr.windowIsTranslucent});
        try {
            return window.getBoolean(0, false) || window.getBoolean(1, false);
        } finally {
            window.recycle();
        }
    }

    /** The intent's extras in full, one per line (lists one item each). */
    private static String extras(Intent intent) {
        StringBuilder out = new StringBuilder();
        Bundle extras = intent.getExtras();
        // An intent without extras prints nothing.
        for (String key : extras == null ? Collections.<String>emptySet() : extras.keySet()) {
            Object value = extras.get(key);
            if (value instanceof List) {
                out.append("  extra ").append(key).append(" (").append(((List<?>) value).size()).append(")\n");
                for (Object item : (List<?>) value) {
                    out.append("    ").append(item).append('\n');
                }
            } else {
                out.append("  extra ").append(key).append(" = ")
                        .append(value instanceof Object[] ? Arrays.toString((Object[]) value) : value).append('\n');
            }
        }
        return out.toString();
    }

    static Intent intentFromProperties() throws IOException {
        // A saved intent overrides every other start.* intent property.
        String saved = System.getProperty("start.intent");
        if (saved != null) {
            byte[] bytes = Files.readAllBytes(new File(saved).toPath());
            Parcel parcel = Parcel.obtain();
            parcel.unmarshall(bytes, 0, bytes.length);
            parcel.setDataPosition(0);
            Intent intent = Intent.CREATOR.createFromParcel(parcel);
            parcel.recycle();
            // Lets the app's own classes in the extras be read when they are unparcelled.
            intent.setExtrasClassLoader(StartRunner.class.getClassLoader());
            return intent;
        }
        String component = System.getProperty("start.component");
        String action = System.getProperty("start.action");
        // With neither component nor action the launcher intent is used. A component alone gets an
        // intent without an action.
        Intent intent = component == null && action == null ? Host.launcherIntent() : new Intent(action);
        if (component != null) {
            intent.setClassName(Host.PACKAGE, component);
        }
        String type = System.getProperty("start.type");
        String data = System.getProperty("start.data");
        if (data != null) {
            // setData clears the type and setType clears the data, so both are set in one call.
            intent.setDataAndType(Uri.parse(data), type);
        } else if (type != null) {
            intent.setType(type);
        }
        putExtras(intent, System.getProperty("start.extras", ""));
        return intent;
    }

    /** Extras written k=v (string), i:k=1, b:k=true, sa:k=a|b (string list), ua:k=uri|uri (Uri list), comma-separated. */
    private static void putExtras(Intent intent, String extras) {
        // Only the first "=" splits, so values may hold "=" but not ",". Entries without "=", such
        // as an empty string, add nothing.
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
                // "|" is escaped because split takes a regular expression.
                intent.putStringArrayListExtra(key.substring(3), new ArrayList<>(Arrays.asList(value.split("\\|"))));
            } else if (key.startsWith("ua:")) {
                ArrayList<Uri> uris = new ArrayList<>();
                for (String uri : value.split("\\|")) {
                    uris.add(Uri.parse(uri));
                }
                intent.putParcelableArrayListExtra(key.substring(3), uris);
            } else {
                intent.putExtra(key, value);
            }
        }
    }

    /** The application's data folder (files, databases, preferences), known before the application exists. */
    private static Path dataDir() {
        // Created when absent, so a kept folder can be copied in before the application exists.
        return RuntimeEnvironment.getTempDirectory().createIfNotExists(Host.PACKAGE + "-dataDir");
    }

    /** Copies a folder's content over another's (an absent source copies nothing). */
    private static void copy(Path from, Path to) throws IOException {
        // On a first run the keep folder may not exist yet, and nothing is copied.
        if (!Files.isDirectory(from)) {
            return;
        }
        try (Stream<Path> files = Files.walk(from)) {
            for (Path file : (Iterable<Path>) files::iterator) {
                // Resolved from a string, so the two folders need not share a file system
                // provider.
                Path target = to.resolve(from.relativize(file).toString());
                // Files.walk visits a folder before its entries, so each folder exists before
                // files are copied into it.
                if (Files.isDirectory(file)) {
                    Files.createDirectories(target);
                } else {
                    Files.copy(file, target, StandardCopyOption.REPLACE_EXISTING);
                }
            }
        }
    }
}
