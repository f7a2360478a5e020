/*
 * Selects which picture-mode field setPictureMode acts on; ordinals follow declaration order, with
 * MAX last.
 */
package com.ralsadex.tv.pq;

public enum EnPicModeFieldType {
    EN_PICTURE_MODE_FIELD_GLOBAL,/*AUTO*/
    EN_PICTURE_MODE_FIELD_GLOBAL_OFF,
    EN_PICTURE_MODE_FIELD_NORMAL,
    EN_PICTURE_MODE_FIELD_SUB,
    EN_PICTURE_MODE_FIELD_MAX
    ;

}
