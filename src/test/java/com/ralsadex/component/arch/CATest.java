/*
 * Checks the component registry CA. Each component is registered with its API class name, a name,
 * an implementation class name and the names it depends on, and parameters are attached to names.
 * A stage started for one API must attach that component after its dependencies. Each
 * implementation records its attach call in the static ATTACHED list as class name plus config
 * map, so one list comparison checks both the order and the configs.
 */
package com.ralsadex.component.arch;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import android.app.Application;

import com.ralsadex.component.arch.annotation.Component;
import com.ralsadex.component.arch.core.IComponent;
import com.ralsadex.ui_mediaCenter.host.Host;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * CA registers its components, attaches the ones a stage names after the components they depend
 * on (each once), and CA.of hands out the instance it attached.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class CATest {

    /**
     * Static so that instances created by CA can reach it; it outlives test instances, so the test
     * clears it before use.
     */
    static final List<String> ATTACHED = new ArrayList<>();

    abstract static class Recording implements IComponent {
        @Override
        public void attach(Application app, Map<String, String> config) {
            ATTACHED.add(getClass().getSimpleName() + config);
        }

        @Override
        public void detach() {
        }
    }

    @Component(impl = "com.ralsadex.component.arch.CATest$BaseImpl", initiatorName = "test:base")
    public interface BaseApi extends IComponent {
    }

    public static class BaseImpl extends Recording implements BaseApi {
    }

    @Component(impl = "com.ralsadex.component.arch.CATest$LeftImpl", initiatorName = "test:left")
    public interface LeftApi extends IComponent {
    }

    public static class LeftImpl extends Recording implements LeftApi {
    }

    @Component(impl = "com.ralsadex.component.arch.CATest$RightImpl", initiatorName = "test:right")
    public interface RightApi extends IComponent {
    }

    public static class RightImpl extends Recording implements RightApi {
    }

    @Component(impl = "com.ralsadex.component.arch.CATest$TopImpl", initiatorName = "test:top")
    public interface TopApi extends IComponent {
    }

    public static class TopImpl extends Recording implements TopApi {
    }

    @Component(impl = "com.ralsadex.component.arch.CATest$MissingImpl", initiatorName = "test:missing")
    public interface MissingApi extends IComponent {
    }

    private static void register(Class<?> api, String name, String... dependencies) {
        // Swaps Api for Impl in the binary name, so CATest$TopApi becomes CATest$TopImpl, and
        // passes that name in both implementation positions.
        String impl = api.getName().replace("Api", "Impl");
        CA.registerComponentSPI(api.getName(), name, impl, impl, dependencies);
    }

    @Test
    public void attachesDependenciesFirstOnceAndOfReturnsTheAttachedInstance() {
        Application app = Host.boot(Host.PACKAGE);
        ATTACHED.clear();
        // Top depends on left and right, and both depend on base: a diamond, so base must be
        // attached once and first.
        register(TopApi.class, "test:top", "test:left", "test:right");
        register(LeftApi.class, "test:left", "test:base");
        register(RightApi.class, "test:right", "test:base");
        register(BaseApi.class, "test:base");
        register(MissingApi.class, "test:missing");
        // Only base gets a parameter, so only its record shows {mode=tv}; the others show an empty
        // map.
        CA.registerComponentParams("test:base", "mode", "tv");
        CA.init(app);

        // Only TopApi is named here; the other three are attached because top depends on them, and
        // MissingApi, which nothing here depends on, is not.
        CA.getInstance().initOnAppCreateStage(false, TopApi.class);

        // Left comes before right, in the order listed among top's dependencies.
        assertEquals(List.of("BaseImpl{mode=tv}", "LeftImpl{}", "RightImpl{}", "TopImpl{}"), ATTACHED);
        TopApi top = CA.of(TopApi.class);
        assertSame(TopImpl.class, top.getClass());
        // Repeated lookups, with or without the implementation name, return the same attached
        // instance.
        assertSame(top, CA.of(TopApi.class));
        assertSame(top, CA.of(TopApi.class, TopImpl.class.getName()));
        // A component whose implementation does not exist has no instance.
        assertNull(CA.of(MissingApi.class));
    }
}
