// Stand-in for the TV's display and picture-quality service "tcl_tv_display" (a TV system service, not on this host): keeps the display windows, auto AFD and picture mode; other calls get plain defaults.
package tvhost;

import android.os.Binder;

import com.ralsadex.tv.display.ITvDisplayManagerService;
import com.ralsadex.tv.display.WindowRect;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class TvDisplayHost implements InvocationHandler {
    /** The main window shows every input. */
    private static final int MAIN_WINDOW = 0;
    private final Binder mBinder = new Binder();
    private final ITvDisplayManagerService mService;
    private final Map<Integer, WindowRect> mWindows = new HashMap<>();
    private final Map<Integer, Boolean> mAutoAfd = new HashMap<>();
    private int mPictureMode;

    public TvDisplayHost() {
        mService = (ITvDisplayManagerService) Proxy.newProxyInstance(ITvDisplayManagerService.class.getClassLoader(),
                new Class<?>[] {ITvDisplayManagerService.class}, this);
        mBinder.attachInterface(mService, ITvDisplayManagerService.class.getName());
    }

    public ITvDisplayManagerService service() {
        return mService;
    }

    @Override
    public synchronized Object invoke(Object proxy, Method method, Object[] args) {
        switch (method.getName()) {
            case "asBinder":
                return mBinder;
            case "getWindowID":
                return MAIN_WINDOW;
            case "setDisplayWindow":
                WindowRect rect = (WindowRect) args[1];
                if (rect == null) {
                    return false;
                }
                mWindows.put((Integer) args[0], copy(rect));
                return true;
            case "getWindowRect":
                WindowRect window = mWindows.get((Integer) args[0]);
                return window == null ? fullScreen() : copy(window);
            case "setAutoAFDEnable":
                mAutoAfd.put((Integer) args[0], (Boolean) args[1]);
                return true;
            case "getAutoAFDEnable":
                Boolean enabled = mAutoAfd.get((Integer) args[0]);
                return enabled == null || enabled;
            case "setPictureMode":
                mPictureMode = (Integer) args[1];
                return true;
            case "getPictureMode":
                return mPictureMode;
            case "equals":
                return proxy == args[0];
            case "hashCode":
                return System.identityHashCode(proxy);
            case "toString":
                return "TvDisplayHost";
            default:
                return defaultOf(method);
        }
    }

    /** Setters and registrations succeed, getters report zero, false or an empty value. */
    private static Object defaultOf(Method method) {
        Class<?> type = method.getReturnType();
        String name = method.getName();
        if (type == boolean.class) {
            return !name.startsWith("get");
        }
        if (type == int.class) {
            return 0;
        }
        if (type == float.class) {
            return 0f;
        }
        if (type == void.class) {
            return null;
        }
        if (type == String.class) {
            return "";
        }
        if (type == int[].class) {
            return new int[0];
        }
        if (type == List.class) {
            return new ArrayList<>();
        }
        for (Constructor<?> constructor : type.getConstructors()) {
            Object[] zeros = new Object[constructor.getParameterCount()];
            boolean allInts = true;
            for (int i = 0; i < zeros.length; i++) {
                allInts &= constructor.getParameterTypes()[i] == int.class;
                zeros[i] = 0;
            }
            if (allInts) {
                try {
                    return constructor.newInstance(zeros);
                } catch (ReflectiveOperationException e) {
                    return null;
                }
            }
        }
        return null;
    }

    private static WindowRect fullScreen() {
        WindowRect rect = new WindowRect();
        rect.width = 1920;
        rect.height = 1080;
        return rect;
    }

    private static WindowRect copy(WindowRect rect) {
        WindowRect copy = new WindowRect();
        copy.x = rect.x;
        copy.y = rect.y;
        copy.width = rect.width;
        copy.height = rect.height;
        return copy;
    }
}
