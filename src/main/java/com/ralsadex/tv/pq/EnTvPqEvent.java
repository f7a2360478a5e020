package com.ralsadex.tv.pq;

//VIP内部SET/GET参数以后，通知APP影响的状态机，判断是否需要刷新APP状态机、执行APP函数
public enum EnTvPqEvent {
    EN_TVPQ_EVENT_EXEC,//影响HDMI DEBUG状态机、执行当前使用的HDMI DEBUG函数

    EN_TVPQ_EVENT_SAVE,//忽略、APP保存的数据应该尽量和VIP内部一致

    EN_TVPQ_EVENT_EXEC_SAVE,//同上

    /**
     * Marks the count of events and is not an event.
     */
    EN_TVPQ_EVENT_MAX,
}
