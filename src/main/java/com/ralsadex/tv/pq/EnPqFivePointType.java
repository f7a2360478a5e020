/*
 * Names the picture items that each carry a five-point adjustment curve, used as the key for
 * getPQ5PointCurve and setPQ5PointCurve.
 */
package com.ralsadex.tv.pq;

//20个图像模式， 每个图像模式下5个点可调
public enum EnPqFivePointType {
    /**对应CI表格中的独立的亮度kCurveInfoItemLuma**/
    EN_PQ_FIVE_POINT_BRIGHTNESS,

    /**对应CI表格中的独立的对比度kCurveInfoItemContrast**/
    EN_PQ_FIVE_POINT_CONTRAST,

    /**对应CI表格中的独立的饱和度kCurveInfoItemColor**/
    EN_PQ_FIVE_POINT_SATURATION,

    /**对应CI表格中的独立的色度kCurveInfoItemTint**/
    EN_PQ_FIVE_POINT_HUE,//HUE

    /**对应CI表格中的独立的锐度kCurveInfoItemSharp**/
    EN_PQ_FIVE_POINT_SHARPNESS,

    /**对应CI表格中的独立的背光kCurveInfoItemBackLight**/
    EN_PQ_FIVE_POINT_BACKLIGHT,

    /**
     * Declared last, so its ordinal, 6, equals the number of items before it.
     */
    EN_PQ_FIVE_POINT_MAX,
}
