package com.caldebex.app.goods;

/**
 * Callback for changing the quantity of one cart entry, identified by both its goods number and
 * sku number.
 */
public interface OnChangeNumListener {
    /**
     * 修改数量时的回调
     *
     * @param goodsNo 商品编号
     * @param skuNo   规格编号
     * @param num     当前数量的值
     */
    void onChange(String goodsNo, String skuNo, int num);
}
