package com.ralsadex.ff.component.utils.common;

import com.ralsadex.component.arch.annotation.Component;
import com.ralsadex.component.arch.core.IComponent;

/**
 * The common utils component: every other component depends on it, so Utils is ready first.
 */
@Component(impl = "com.ralsadex.ff.component.utils.common.UtilsApiImpl", initiatorName = "com.ralsadex.ff.component:utils-common")
public interface UtilsApi extends IComponent {
}
