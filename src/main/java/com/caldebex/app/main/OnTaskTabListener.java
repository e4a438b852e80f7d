/*
 * Declares four no-argument callbacks, and an implementer must provide all of them.
 */
package com.caldebex.app.main;

public interface OnTaskTabListener {
    void onPublic();
    void onMall();
    void onTry();
    void onTask();
}
