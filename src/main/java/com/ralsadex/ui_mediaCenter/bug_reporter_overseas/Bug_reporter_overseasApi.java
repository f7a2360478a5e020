/*
 * Declares the overseas reporter component, with player and click event reporting, registered by
 * annotation to the implementation class and initialised after the middleware component.
 */
package com.ralsadex.ui_mediaCenter.bug_reporter_overseas;

import com.ralsadex.component.arch.annotation.Component;
import com.ralsadex.component.arch.core.IComponent;

@Component(initiatorName = "com.ralsadex.ui_mediaCenter:bug_reporter_overseas", impl = "com.ralsadex.ui_mediaCenter.bug_reporter_overseas.Bug_reporter_overseasApiImpl", initiatorDependsOn = "com.ralsadex.ui_mediaCenter:middleware")
public interface Bug_reporter_overseasApi extends IComponent {
    void reportPlayerEvent(String actionType, String mediaType, int mediaIndex, long actionDuration);

    void reportClickEvent(String actionType, String tchannelSource);

}
