package com.ralsadex.tv.pq;

//功能:回调接口
//非线程安全,需要APP使用者自己保证线程安全
public abstract class TvPqCallback implements ITvPqCallback {
    /**
     * @param windowID  window index(only for compatible)
     * @param eventType 只有两种事件 picture mode change and picture mode data change
     * @param para      保存图像模式信息
     * @return function execution result
     */
    public abstract boolean onEvent(int windowID, int eventType, TvPqCallbackParameter para);
}
