/*
 * Holds the tag list and a set of preselected positions. TagFlowLayout copies that set when the
 * adapter is set, so setSelectedList affects only layouts that receive the adapter afterwards.
 * Duplicate positions collapse into one.
 */
package com.caldebex.widget.flowlayout;

import android.view.View;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Data and views of a TagFlowLayout; setSelectedList gives the positions selected at first.
 */
public abstract class TagAdapter<T> {
    private List<T> mTagDatas;
    private Set<Integer> mCheckedPosList = new HashSet<>();

    public TagAdapter(List<T> datas) {
        mTagDatas = datas;
    }

    public void setSelectedList(int... poses) {
        mCheckedPosList.clear();
        for (int pos : poses) {
            mCheckedPosList.add(pos);
        }
    }

    Set<Integer> getPreCheckedList() {
        return mCheckedPosList;
    }

    int getCount() {
        // A null list counts as empty.
        return mTagDatas == null ? 0 : mTagDatas.size();
    }

    T getItem(int position) {
        return mTagDatas.get(position);
    }

    public abstract View getView(FlowLayout parent, int position, T t);
}
