package com.ralsadex.ui_mediaCenter.pvr_player;

import com.ralsadex.component.arch.annotation.Component;
import com.ralsadex.component.arch.core.IComponent;

/**
 * Desc PVR 播放器组件入口.
 */
@Component(impl = "com.ralsadex.ui_mediaCenter.pvr_player.Pvr_playerApiImpl", initiatorName = "com.ralsadex.ui_mediaCenter:pvr_player", initiatorDependsOn = "com.ralsadex.ui_mediaCenter:middleware"
)
public interface Pvr_playerApi extends IComponent {


}
