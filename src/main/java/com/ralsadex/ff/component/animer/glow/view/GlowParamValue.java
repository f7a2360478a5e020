/*
 * Shared constants for the glow and border views: message delays, default flags, colours, stroke
 * width, glow radii, focus-loss spring values, and integer codes for shapes and view types.
 */
package com.ralsadex.ff.component.animer.glow.view;

import android.graphics.Color;

public class GlowParamValue {
    public static final int MSG_DELAY_TIME_START_SCALE_ANIMER = 60;
    public static final int MSG_DELAY_TIME_START_SHIMMER = 400;

    protected static final boolean DEFAULT_NEED_FOCUS = true;
    protected static final boolean DEFAULT_NEED_CHILD_SIZE = true;
    protected static final boolean DEFAULT_NEED_GLOW_ANIM = true;
    protected static final boolean DEFAULT_NEED_ONCE_SHIMMER = false;
    protected static final boolean DEFAULT_NEED_CLIP_CHILDRED = false;

    protected static final int DEFAULT_GLOW_COLOR = Color.argb(0xcc, 0xff, 0xff, 0xff);
    /**
     * Not final, so assigning it changes the starting colour of every Border built afterwards,
     * because Border reads it when its fields are initialised.
     */
    public static int DEFAULT_BORDER_COLOR = Color.WHITE;

    protected static final int DEFAULT_STROKE_WIDTH = 4;

    protected static final int GLOW_RADIUS_ICON = 24;
    protected static final int GLOW_RADIUS_POSTER = 32;

    public static final float LOST_FOCUS_ANIM_FRICTION = 50f;
    public static final float LOST_FOCUS_ANIM_TENSION = 650f;

    /**
     * Alpha 0x1f is 31 of 255, about 12 percent white; the 0xe6 below is 230 of 255, about 90
     * percent.
     */
    protected static final int COLOR_WHITE_12 = Color.argb(0x1f, 0xff, 0xff, 0xff);
    protected static final int COLOR_WHITE_90 = Color.argb(0xe6, 0xff, 0xff, 0xff);

    public static final int SHAPE_RECT = 0;
    public static final int SHAPE_OVAL = 1;
    public static final int SHAPE_ROUND_RECT = 2;

    public static final int TYPE_BUTTON = 0;

    public static final int TYPE_TAB = 1;

    public static final int TYPE_Icon = 2;


    public static final int TYPE_Round_Border = 3;

    public static final int TYPE_Setting_Icon = 4;

    public static final int TYPE_List_Item = 5;

    public static final int TYPE_Poster = 6;
}
