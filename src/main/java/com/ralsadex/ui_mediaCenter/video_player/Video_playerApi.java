/*
 * The annotation names the implementation class as a string, so renaming Video_playerApiImpl means
 * updating impl here. initiatorDependsOn makes this component's initiator depend on the middleware
 * component.
 */
package com.ralsadex.ui_mediaCenter.video_player;

import com.ralsadex.component.arch.annotation.Component;
import com.ralsadex.component.arch.core.IComponent;

@Component(
    impl = "com.ralsadex.ui_mediaCenter.video_player.Video_playerApiImpl",
    initiatorDependsOn = { "com.ralsadex.ui_mediaCenter:middleware" },
    initiatorName = "com.ralsadex.ui_mediaCenter:video_player")
public interface Video_playerApi extends IComponent {}
