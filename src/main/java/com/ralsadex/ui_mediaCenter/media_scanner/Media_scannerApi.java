package com.ralsadex.ui_mediaCenter.media_scanner;

import com.ralsadex.component.arch.annotation.Component;
import com.ralsadex.component.arch.core.IComponent;

/**
 * The media scanner component (scan service, data sources); it starts after the middleware
 * component it depends on.
 */
@Component(impl = "com.ralsadex.ui_mediaCenter.media_scanner.Media_scannerApiImpl",
        initiatorName = "com.ralsadex.ui_mediaCenter:media_scanner",
        initiatorDependsOn = "com.ralsadex.ui_mediaCenter:middleware")
public interface Media_scannerApi extends IComponent {
}
