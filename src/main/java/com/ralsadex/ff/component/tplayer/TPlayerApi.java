package com.ralsadex.ff.component.tplayer;

import com.ralsadex.component.arch.core.IComponent;

/**
 * The TV player component's API; CA's table does not register it, so nothing launches it.
 */
public interface TPlayerApi extends IComponent {
}
