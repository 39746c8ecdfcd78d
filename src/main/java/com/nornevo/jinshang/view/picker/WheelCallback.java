/*
 * Listener told the chosen index once a picker is confirmed.
 */
package com.nornevo.jinshang.view.picker;

/**
 * 选择器确定后回调选中的位置
 */
public interface WheelCallback {
    void onSelected(int position);
}
