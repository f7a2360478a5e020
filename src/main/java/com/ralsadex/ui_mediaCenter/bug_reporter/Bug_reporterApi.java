/*
 * Declares the bug reporter component's event-reporting contract for clicks and playback,
 * registered through the annotation with the named implementation and a dependency on middleware.
 */
package com.ralsadex.ui_mediaCenter.bug_reporter;

import com.ralsadex.component.arch.annotation.Component;
import com.ralsadex.component.arch.core.IComponent;

@Component(initiatorName = "com.ralsadex.ui_mediaCenter:bug_reporter", impl = "com.ralsadex.ui_mediaCenter.bug_reporter.Bug_reporterApiImpl", initiatorDependsOn = "com.ralsadex.ui_mediaCenter:middleware")
public interface Bug_reporterApi extends IComponent {

    void reportClickEvent(String actionType, String tchannelSource);

    void reportPlayEvent(String maxMemory);
}
