/*
 * Callback contract with a no-argument onChoose and an onDelete that receives a position.
 */
package com.caldebex.app.dream;

public interface OnChooseImgListener {

    void onChoose();

    void onDelete(int position);
}
