package com.ralsadex.tv.pq;

//图像模式涉及的数据恢复默认类型
//*** 不管哪种恢复类型, BEAUTY_M_* 属性的状态不会被修改
public enum EnResetFunctionType {
    /**只恢复当前图像模式(非GAME/PC)下的参数默认值**/
    EN_RESET_PICMODE,
    /**恢复自定义Gamma表格电视使用的预设的2.2的参数**/
    EN_RESET_CUST_GAMMA,
    /**恢复白平衡表格使用的预设的参数**/
    EN_RESET_CUST_WHITE_BALANCE,
    /**恢复ColorSpace参数**/
    EN_RESET_COLOR_SPACE,
    /**恢复Motion Clarity参数**/
    EN_RESET_MOTION_CLARITY,
    /**恢复所有用户数据**/
    EN_RESET_ALL_DATA,
    /**
     * Marks the count of reset types and is not a reset request.
     */
    EN_RESET_MAX
}
