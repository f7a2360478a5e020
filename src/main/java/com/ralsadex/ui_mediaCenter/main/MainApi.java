/*
 * Component contract for mount, eject and screen-off events. @Component names its implementation
 * class and makes its initiator depend on the middleware initiator.
 */
package com.ralsadex.ui_mediaCenter.main;

import android.content.Context;

import com.ralsadex.component.arch.annotation.Component;
import com.ralsadex.component.arch.core.IComponent;

@Component(impl = "com.ralsadex.ui_mediaCenter.main.MainApiImpl",
        initiatorDependsOn = "com.ralsadex.ui_mediaCenter:middleware",
        initiatorName = "com.ralsadex.ui_mediaCenter:main")
public interface MainApi extends IComponent {
    boolean onMounted(Context context, String mountPath);

    void onEject(Context context, String mountPath);

    void onScreenOff(Context context);
}
