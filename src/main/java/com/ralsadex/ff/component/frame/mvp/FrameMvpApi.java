/*
 * Declares the component contract; the annotation names FrameMvpImpl as its implementation and an
 * initiator that depends on the common utils component.
 */
package com.ralsadex.ff.component.frame.mvp;

import com.ralsadex.component.arch.annotation.Component;
import com.ralsadex.component.arch.core.IComponent;

@Component(impl = "com.ralsadex.ff.component.frame.mvp.FrameMvpImpl",initiatorName = "com.ralsadex.ff.component.frame:mvp", initiatorDependsOn = "com.ralsadex.ff.component:utils-common")
public interface FrameMvpApi extends IComponent {
}
