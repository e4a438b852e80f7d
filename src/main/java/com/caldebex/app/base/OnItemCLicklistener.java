/*
 * Single-method callback that reports a tapped row by its position.
 */
package com.caldebex.app.base;

/**
 * 列表项点击监听
 */
public interface OnItemCLicklistener {
    void onClick(int position);
}
