package com.ralsadex.picture_player;

import com.ralsadex.component.arch.core.IComponent;

/**
 * Component interface of the picture player library; PicturePlayerImpl implements it.
 */
public interface PicturePlayerApi extends IComponent {
}
