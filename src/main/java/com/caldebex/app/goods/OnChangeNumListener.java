package com.caldebex.app.goods;

/**
 * Callback for changing the quantity of one cart entry, identified by both its cart id and goods
 * id.
 */
public interface OnChangeNumListener {
    /**
     * 修改数量时的回调
     *
     * @param cartId 购物车id
     * @param goodId 商品id
     * @param v      当前数量的值
     */
    void onChange(String cartId, String goodId, int v);
}
