/*
 * Declares the picture component's entry interface; the annotation names its implementation class
 * and orders its initiator after the middleware component's.
 */
package com.ralsadex.picture_business;

import com.ralsadex.component.arch.annotation.Component;
import com.ralsadex.component.arch.core.IComponent;

@Component(impl = "com.ralsadex.picture_business.Picture_businessApiImpl", initiatorName = "com.ralsadex:picture_business", initiatorDependsOn = "com.ralsadex.ui_mediaCenter:middleware")
public interface Picture_businessApi extends IComponent {
}
