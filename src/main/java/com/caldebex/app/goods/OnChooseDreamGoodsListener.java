/*
 * Callbacks for a dream goods row's choose and delete buttons, given its position.
 */
package com.caldebex.app.goods;

public interface OnChooseDreamGoodsListener {
    void onChooseDreamGoods(int position);
    void onDeleteDreamGoods(int position);
}
