/*
 * Keeps a static registry of component metadata keyed by component name, filled from a fixed list
 * of registrations, then registers each entry's API class with ExtensionLoader and stores its
 * default extension on the meta. init must run before getInstance, which throws otherwise. The
 * stage methods take API classes annotated with @Component, collect the named component and its
 * dependencies recursively, and give Initiator one LaunchTask per collected meta. Each task runs
 * that component's attach with the application and its config. The of methods fetch extensions
 * from ExtensionLoader directly.
 */
package com.ralsadex.component.arch;

import android.app.Application;
import android.content.Context;
import android.text.TextUtils;

import androidx.multidex.MultiDex;

import com.ralsadex.component.arch.annotation.Component;
import com.ralsadex.component.arch.core.ComponentMeta;
import com.ralsadex.component.arch.core.IComponent;
import com.ralsadex.component.arch.extension.ExtensionLoader;
import com.ralsadex.component.arch.initiator.Initiator;
import com.ralsadex.component.arch.initiator.task.LaunchTask;
import com.ralsadex.component.arch.utils.CALog;

import java.util.ArrayList;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentMap;

/**
 * Has no instance state of its own: every stage method works on the static registry and the static
 * application set by init.
 */
public final class CA {

    private CA() {
    }

    private static final String TAG = CA.class.getSimpleName();
    /**
     * Created lazily by getInstance with double-checked locking, which needs this field to be
     * volatile.
     */
    private static volatile CA sInstance = null;
    /**
     * Set once by init and passed to Initiator and to each component's attach, so it is null until
     * init has run.
     */
    private static Application app;
    private static volatile boolean sInit = false;
    private static volatile boolean sDebuggable = false;

    /**
     * The lock and the sInit check make the body run once, so a later call with a different
     * Application is ignored.
     */
    public static synchronized void init(Application application) {
        if (sInit) {
            return;
        }
        // The flag is set before any loading, so a second call returns at once even if some
        // components failed to load in the first.
        sInit = true;
        app = application;
        long start = System.currentTimeMillis();
        //注册所有组件到CA中
        loadComponent();
        // Each component has its own try, so one class that fails to load or cast leaves only that
        // component without its default extension.
        for (ComponentMeta meta : sMap.values()) {
            try {
                // getApi holds the API class name given at registration; if that class cannot be
                // found, the catch below handles it.
                Class<?> spiClass = Class.forName(meta.getApi());
                ExtensionLoader.register(spiClass, meta);
                //默认权重显式初始化
                IComponent component = (IComponent) ExtensionLoader.getExtensionLoader(spiClass).getDefaultExtension();
                meta.setComponent(component);
            } catch (Throwable t) {
                // Only the message is logged, and the loop goes on with the next meta.
                CALog.e(TAG, "框架加载失败：" + t.getMessage());
            }
        }
        CALog.d(TAG, "框架加载完毕 耗时：" + (System.currentTimeMillis() - start) + " ms.");
    }

    /**
     * Throws before init; afterwards it always returns the same instance.
     */
    public static CA getInstance() {
        if (!sInit) {
            throw new RuntimeException("CA 没有初始化");
        }
        if (sInstance == null) {
            synchronized (CA.class) {
                if (sInstance == null) {
                    sInstance = new CA();
                }
            }
        }
        return sInstance;
    }

    public static boolean isDebug() {
        return sDebuggable;
    }

    /**
     * Only stored for isDebug; logging is switched separately through setLogEnabled.
     */
    public static void setDebug(boolean debug) {
        sDebuggable = debug;
    }

    public static void setLogEnabled(boolean enable) {
        CALog.setLogEnabled(enable);
    }

    ///////////////注册的组件
    private static void loadComponent() {
        // Argument order is API class, component name, extension name, implementation class,
        // dependency names. Dependencies refer to component names such as
        // "com.ralsadex.ui_mediaCenter:middleware", not class names.
        registerComponentSPI(
                "com.ralsadex.ff.component.frame.mvp.FrameMvpApi",
                "com.ralsadex.ff.component.frame:mvp",
                "com.ralsadex.ff.component.frame.mvp.FrameMvpImpl",
                "com.ralsadex.ff.component.frame.mvp.FrameMvpImpl",
                new String[]{"com.ralsadex.ff.component:utils-common"});
        // This depends on middleware, which is registered later. That is fine because dependencies
        // are kept as names and are looked up in sMap only when a stage runs.
        registerComponentSPI(
                "com.ralsadex.picture_business.Picture_businessApi",
                "com.ralsadex:picture_business",
                "com.ralsadex.picture_business.Picture_businessApiImpl",
                "com.ralsadex.picture_business.Picture_businessApiImpl",
                new String[]{"com.ralsadex.ui_mediaCenter:middleware"});
        registerComponentSPI(
                "com.ralsadex.ui_mediaCenter.middleware.MiddlewareApi",
                "com.ralsadex.ui_mediaCenter:middleware",
                "com.ralsadex.ui_mediaCenter.middleware.MiddlewareApiImpl",
                "com.ralsadex.ui_mediaCenter.middleware.MiddlewareApiImpl",
                new String[]{"com.ralsadex.ff.component:utils-common", "com.ralsadex.ff.component.frame:mvp"});
        registerComponentSPI(
                "com.ralsadex.ui_mediaCenter.video_player.Video_playerApi",
                "com.ralsadex.ui_mediaCenter:video_player",
                "com.ralsadex.ui_mediaCenter.video_player.Video_playerApiImpl",
                "com.ralsadex.ui_mediaCenter.video_player.Video_playerApiImpl",
                new String[]{"com.ralsadex.ui_mediaCenter:middleware"});
        registerComponentSPI(
                "com.ralsadex.ui_mediaCenter.pvr_player.Pvr_playerApi",
                "com.ralsadex.ui_mediaCenter:pvr_player",
                "com.ralsadex.ui_mediaCenter.pvr_player.Pvr_playerApiImpl",
                "com.ralsadex.ui_mediaCenter.pvr_player.Pvr_playerApiImpl",
                new String[]{"com.ralsadex.ui_mediaCenter:middleware"});
        registerComponentSPI(
                "com.ralsadex.ui_mediaCenter.nas.NasApi",
                "com.ralsadex.ui_mediaCenter:nas",
                "com.ralsadex.ui_mediaCenter.nas.NasApiImpl",
                "com.ralsadex.ui_mediaCenter.nas.NasApiImpl",
                new String[]{"com.ralsadex.ui_mediaCenter:middleware"});
        registerComponentSPI(
                "com.ralsadex.ui_mediaCenter.audio_player.Audio_playerApi",
                "com.ralsadex.ui_mediaCenter:audio_player",
                "com.ralsadex.ui_mediaCenter.audio_player.Audio_playerApiImpl",
                "com.ralsadex.ui_mediaCenter.audio_player.Audio_playerApiImpl",
        new String[]{"com.ralsadex.ui_mediaCenter:middleware"});
        registerComponentSPI(
                "com.ralsadex.ui_mediaCenter.bug_reporter_overseas.Bug_reporter_overseasApi",
                "com.ralsadex.ui_mediaCenter:bug_reporter_overseas",
                "com.ralsadex.ui_mediaCenter.bug_reporter_overseas.Bug_reporter_overseasApiImpl",
                "com.ralsadex.ui_mediaCenter.bug_reporter_overseas.Bug_reporter_overseasApiImpl",
                new String[]{"com.ralsadex.ui_mediaCenter:middleware"});
        registerComponentSPI(
                "com.ralsadex.ui_mediaCenter.media_scanner.Media_scannerApi",
                "com.ralsadex.ui_mediaCenter:media_scanner",
                "com.ralsadex.ui_mediaCenter.media_scanner.Media_scannerApiImpl",
                "com.ralsadex.ui_mediaCenter.media_scanner.Media_scannerApiImpl",
                new String[]{"com.ralsadex.ui_mediaCenter:middleware"});
        registerComponentSPI(
                "com.ralsadex.ui_mediaCenter.main.MainApi",
                "com.ralsadex.ui_mediaCenter:main",
                "com.ralsadex.ui_mediaCenter.main.MainApiImpl",
                "com.ralsadex.ui_mediaCenter.main.MainApiImpl",
                new String[]{"com.ralsadex.ui_mediaCenter:middleware"});
        // utils-common is the root of the graph: it has no dependencies, and both mvp and
        // middleware list it.
        registerComponentSPI(
                "com.ralsadex.ff.component.utils.common.UtilsApi",
                "com.ralsadex.ff.component:utils-common",
                "com.ralsadex.ff.component.utils.common.UtilsApiImpl",
                "com.ralsadex.ff.component.utils.common.UtilsApiImpl",
                new String[0]);
        // This matches the meta created by the call above, so the pair lands in utils-common's
        // config and reaches its attach through getConfig.
        registerComponentParams(
                "com.ralsadex.ff.component:utils-common",
                "isLogEnabled",
                "true");
    }

    /**
     * app#onCreate方法阶段的类的初始化方法
     */
    @SafeVarargs
    public final void initOnAppCreateStage(boolean businessThread, Class<?>... componentLateFaceList) {
        //500ms后输出超时task
        Initiator.getImpl().timeoutHandler(500L, tasks -> CALog.e(TAG, "initOnAppCreateStage task:" + tasks + " timeout."));
        // The unchecked array cast lets any class through. Classes without @Component are skipped
        // in initOnStageCommon.
        initOnStageCommon(-2, businessThread, (Class<? extends IComponent>[]) componentLateFaceList);
    }

    /**
     * 主框架启动阶段的组件初始化方法，任务优先级为 0
     */
    @SafeVarargs
    public final void initOnLaunchStage(boolean businessThread, Class<? extends IComponent>... componentLateFaceList) {
        initOnStageCommon(0, businessThread, componentLateFaceList);
    }

    /**
     * 主阶段的组件初始化方法，任务优先级为 1
     */
    @SafeVarargs
    public final void initOnMainStage(boolean businessThread, Class<? extends IComponent>... componentLateFaceList) {
        initOnStageCommon(1, businessThread, componentLateFaceList);
    }

    @SafeVarargs
    private final void initOnStageCommon(
            int priority,
            boolean businessThread,
            Class<? extends IComponent>... componentLateFaceList) {

        // Filled depth first, each component before its dependencies, with no de-duplication. For
        // example, video_player gives video_player, middleware, utils-common, mvp, utils-common,
        // because mvp also depends on utils-common.
        ArrayList<ComponentMeta> metaList = new ArrayList<>();
        for (Class<? extends IComponent> component : componentLateFaceList) {
            // initiatorName is used as the sMap key, so it must equal the component name used at
            // registration, such as "com.ralsadex.ui_mediaCenter:middleware".
            Component anno = component.getAnnotation(Component.class);
            if (anno != null) {
                findDependsTask(anno.initiatorName(), metaList);
            }
        }
        componentLaunch(priority, metaList, businessThread);
    }

    /**
     * Names that have no meta, whether requested or listed as a dependency, are skipped without
     * any error.
     */
    private void findDependsTask(String componentName, ArrayList<ComponentMeta> collector) {
        ComponentMeta componentMeta = sMap.get(componentName);
        if (componentMeta == null) {
            return;
        }
        collector.add(componentMeta);
        for (String name : componentMeta.getDependsOn()) {
            ComponentMeta meta = sMap.get(name);
            if (meta != null) {
                findDependsTask(meta.getName(), collector);
            }
        }

    }

    private void componentLaunch(int priority, ArrayList<ComponentMeta> metaList, boolean businessThread) {
        // All tasks are added to this one Initiator before launch, and launch is called even when
        // metaList is empty.
        Initiator initiator = Initiator.getImpl().context(app);
        for (ComponentMeta meta : metaList) {
            // true sends every task to addSyncTask, false to addTask; the choice applies to the
            // whole list.
            if (businessThread) {
                initiator.addSyncTask(createTask(priority, meta));
            } else {
                initiator.addTask(createTask(priority, meta));
            }


        }
        initiator.launch();
    }

    private LaunchTask createTask(int priority, ComponentMeta meta) {

        // The task name is the component name, so the dependency names, which are also component
        // names, can match other tasks. The run step calls attach on the component that init
        // stored and passes the config map built by registerComponentParams.
        return new LaunchTask.Builder().taskName(meta.getName())
                .run(() -> meta.getComponent().attach(app, meta.getConfig()))
                .dependsOn(meta.getDependsOn())
                .priority(priority).build();
    }

    /**
     * Installs the androidx MultiDex secondary dex files for the given context.
     */
    public void boostMultiDex(Context context) {
        MultiDex.install(context);
    }

    ///////////////////////////////////////////////////////////////////////////

    static ConcurrentMap<String, ComponentMeta> sMap = new ConcurrentHashMap<>(64);

    /**
     * 不推荐使用的注册方法，注册新的组件时请不要使用该方法
     *
     * @param apiClassPath  api 类路径
     * @param implClassPath api的实现类路径
     * @param componentName 组件名
     * @param dependencies  该组件依赖的其它组件的名称列表
     */
    @Deprecated
    static void register(String apiClassPath, String implClassPath, String componentName, String... dependencies) {
        // implClassPath is used both as the extension name and as the implementation class, as
        // every call in loadComponent does.
        registerComponentSPI(apiClassPath, componentName, implClassPath, implClassPath, dependencies);
    }

    /**
     * @param componentName 组件名
     * @param paramKey      参数名
     * @param paramValue    参数值
     */
    static void registerComponentParams(String componentName, String paramKey, String paramValue) {
        // This check sits outside the try, so bad arguments reach the caller as an exception,
        // while failures inside the try are only logged.
        if (TextUtils.isEmpty(componentName) || TextUtils.isEmpty(paramKey) || TextUtils.isEmpty(paramValue)) {
            throw new IllegalArgumentException("register component params contains null !");
        }
        try {
            final ComponentMeta meta = new ComponentMeta();
            // putIfAbsent means params and SPI registration work in either order: whichever call
            // comes first creates the meta, and the later call fills in the existing one.
            ComponentMeta old = sMap.putIfAbsent(componentName, meta);
            if (old == null) {
                meta.addConfig(paramKey, paramValue);
            } else {
                old.addConfig(paramKey, paramValue);
            }
        } catch (Throwable e) {
            CALog.e(TAG, "register component params failed : " + e.getMessage());
        }
    }

    /**
     * @param spiClassPath     SPI Class 全路径
     * @param componentName    组件名
     * @param implClassPath    注册的扩展名
     * @param apiImplClassPath api的实现类路径
     * @param dependencies     该组件依赖的其它组件的名称列表
     */
    static void registerComponentSPI(String spiClassPath, String componentName, String implClassPath, String apiImplClassPath, String[] dependencies) {
        if (TextUtils.isEmpty(spiClassPath)
                || TextUtils.isEmpty(componentName)
                || TextUtils.isEmpty(apiImplClassPath)
                || TextUtils.isEmpty(implClassPath)) {
            throw new IllegalArgumentException("register spi params contains null !");
        }
        try {
            // Built every time, but used only when no entry exists yet under componentName.
            final ComponentMeta meta = new ComponentMeta(spiClassPath, apiImplClassPath, componentName, dependencies);
            ComponentMeta old = sMap.putIfAbsent(componentName, meta);
            if (old == null) {
                // If Class.forName throws, the meta stays in sMap without an SPI entry, and the
                // error is only logged.
                meta.addSPI(implClassPath, Class.forName(apiImplClassPath));
            } else {
                // 已存在时进行覆盖式注册
                old.setApi(spiClassPath);
                old.setImpl(apiImplClassPath);
                old.setName(componentName);
                old.setDependsOn(dependencies);
                // Adds under implClassPath, so registering again with a different extension name
                // leaves both names on the meta.
                old.addSPI(implClassPath, Class.forName(apiImplClassPath));
            }
        } catch (Throwable e) {
            CALog.e(TAG, "register spi failed : " + e.getMessage());
        }
    }

    /**
     * 为组件注册 Wrapper 类
     *
     * @param patchComponentName 组件名
     * @param wrapperClassPath   wrapper类路径
     */
    static void registerSPIWrapper(String patchComponentName, String wrapperClassPath) {
        // Same putIfAbsent pattern as the other register methods, so a wrapper may be registered
        // before the component itself.
        if (TextUtils.isEmpty(patchComponentName) || TextUtils.isEmpty(wrapperClassPath)) {
            throw new IllegalArgumentException("register spi wrapper params contains null !");
        }
        try {
            final ComponentMeta meta = new ComponentMeta();
            ComponentMeta old = sMap.putIfAbsent(patchComponentName, meta);
            if (old == null) {
                meta.addWrapper(Class.forName(wrapperClassPath));
            } else {
                old.addWrapper(Class.forName(wrapperClassPath));
            }
        } catch (Throwable e) {
            CALog.e(TAG, "register spi failed : " + e.getMessage());
        }
    }


    /**
     * Does not check sInit. init is where ExtensionLoader.register is called for each registered
     * API class.
     */
    public static <T extends IComponent> T of(Class<T> spi) {
        return (T) ExtensionLoader.getExtensionLoader(spi).getDefaultExtension();
    }

    public static <T extends IComponent> T of(Class<T> spi, String taskName) {
        // taskName is passed to getExtension as an extension name; in loadComponent the extension
        // names are the implementation class paths.
        return (T) ExtensionLoader.getExtensionLoader(spi).getExtension(taskName);
    }

}
