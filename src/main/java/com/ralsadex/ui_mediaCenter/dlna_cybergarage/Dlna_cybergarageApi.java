package com.ralsadex.ui_mediaCenter.dlna_cybergarage;

import com.ralsadex.component.arch.annotation.Component;
import com.ralsadex.component.arch.core.IComponent;

/**
 * Registration for the component framework; the initiator names use a lowercase package
 * spelling.
 */
@Component(impl = "com.ralsadex.ui_mediaCenter.dlna_cybergarage.Dlna_cybergarageApiImpl",
        initiatorName = "com.ralsadex.ui_mediacenter:dlna_cybergarage",
        initiatorDependsOn = "com.ralsadex.ui_mediacenter:middleware")
public interface Dlna_cybergarageApi extends IComponent {
}
