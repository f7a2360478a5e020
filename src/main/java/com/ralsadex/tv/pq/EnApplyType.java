/*
 * Scope values that say how widely the VIP engine applies one parameter change.
 */
package com.ralsadex.tv.pq;

//VIP内部状态机同步到硬件的范围类型
public enum EnApplyType {
    EN_APPLY_CURRENT,//!< 表示VIP内部这个参数的修改只影响当前图像模式(默认值)

    EN_APPLY_ALL_PICMODE,//!< 表示VIP内部这个参数的修改,影响当前所有图像模式

    EN_APPLY_MAX,//!< EnApplyType的最大取值
}
