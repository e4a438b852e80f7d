/*
 * A one-method callback; IndexFragment's implementation selects MainActivity item 3.
 */
package com.caldebex.app.main;

public interface OnShowTabListener {
    void onShow();
}
