package com.ralsadex.tv.pq;

/**
 * VIP内部SET、GET类型，标识对VIP内部状态机、硬件的影响类型
 */
public enum EnTclActType {
    EN_TCL_ACT_EXEC,//执行，不保存至flash
    EN_TCL_ACT_SAVE,//保存，不执行，只修改flash、VIP状态机
    EN_TCL_ACT_EXEC_SAVE,//执行并保存

    /**
     * Marks the count of action types and is not an action.
     */
    EN_TCL_ACT_MAX,//作为枚举的最大序号
}
