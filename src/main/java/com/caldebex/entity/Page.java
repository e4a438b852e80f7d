/*
 * One page of results: items of type T, plus a flag saying whether another page follows.
 */
package com.caldebex.entity;

import java.util.List;

/**
 * 分页数据
 */
public class Page<T> {
    private List<T> list;
    private boolean hasNextPage;

    public List<T> getList() {
        return list;
    }

    public boolean isHasNextPage() {
        return hasNextPage;
    }
}
