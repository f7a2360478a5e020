/*
 * Declares the data manager component with no methods of its own, registered by annotation and
 * started after middleware.
 */
package com.ralsadex.ui_mediaCenter.data_manager;

import com.ralsadex.component.arch.annotation.Component;
import com.ralsadex.component.arch.core.IComponent;

@Component(initiatorName = "com.ralsadex.ui_mediaCenter:data_manager", impl = "com.ralsadex.ui_mediaCenter.data_manager.Data_managerApiImpl", initiatorDependsOn = "com.ralsadex.ui_mediaCenter:middleware")
public interface Data_managerApi extends IComponent{

}
