package com.ralsadex.ff.componment.frame.common.fragment;

/**
 * @description 与Activity交互返回事件
 */
public interface OnFragmentBackPressed {

    /**
     * 处理后退事件
     *
     * @return true 消耗 false 不消耗
     */
    boolean onBackPressed();
}
