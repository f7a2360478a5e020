/*
 * Declares the middleware component contract; the annotation names its implementation class, its
 * initiator name and the two components it depends on.
 */
package com.ralsadex.ui_mediaCenter.middleware;

import com.ralsadex.component.arch.annotation.Component;
import com.ralsadex.component.arch.core.IComponent;

@Component(impl = "com.ralsadex.ui_mediaCenter.middleware.MiddlewareApiImpl", initiatorName = "com.ralsadex.ui_mediaCenter:middleware", initiatorDependsOn = {"com.ralsadex.ff.component:utils-common", "com.ralsadex.ff.component.frame:mvp"})
public interface MiddlewareApi extends IComponent {
}
