/*
 * Declares the audio player component for the CA framework; the annotation names its
 * implementation class and its initiator, which depends on the middleware initiator.
 */
package com.ralsadex.ui_mediaCenter.audio_player;

import com.ralsadex.component.arch.annotation.Component;
import com.ralsadex.component.arch.core.IComponent;

@Component(
        impl = "com.ralsadex.ui_mediaCenter.audio_player.Audio_playerApiImpl",
         initiatorName = "com.ralsadex.ui_mediaCenter:audio_player",
         initiatorDependsOn = "com.ralsadex.ui_mediaCenter:middleware"
)
public interface Audio_playerApi extends IComponent {
}
