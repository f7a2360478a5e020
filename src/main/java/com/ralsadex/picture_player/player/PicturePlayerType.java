/*
 * Names the player implementations that PicturePlayerFactory can build.
 */
package com.ralsadex.picture_player.player;

public enum PicturePlayerType {

    T_MEDIA_PLAYER,
    T_MEDIA_PLAYER_V3,
    M_MEDIA_PLAYER,
    COMMON_PLAYER,

}
