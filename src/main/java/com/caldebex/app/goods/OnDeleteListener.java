package com.caldebex.app.goods;

/**
 * Callback to remove one cart entry, identified only by its cart id.
 */
public interface OnDeleteListener {
    /**
     * @param cartId 购物车id
     */
    void onDelete(String cartId);
}
