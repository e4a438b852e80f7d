/*
 * Lets the user type a keyword and opens GoodsListActivity with it. Tapping back calls
 * onBackPressed. Tapping search reads the text field: if DataUtils.isEmpty reports it empty, it
 * shows a toast and stays on this screen; otherwise it passes the text under the "searchName"
 * extra. Every touch is dispatched through the base class's hideKeyBoard.
 */
package com.caldebex.app.goods;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.caldebex.R;
import com.caldebex.app.base.BaseActivity;
import com.caldebex.util.DataUtils;

public class SearchGoodsActivity extends BaseActivity {

    @BindView(R.id.back_layout)
    LinearLayout mBackLayout;
    @BindView(R.id.et_search_name)
    EditText mEtSearchName;
    @BindView(R.id.search_layout)
    LinearLayout mSearchLayout;
    @BindView(R.id.recyclerview)
    RecyclerView mRecyclerview;

    @Override
    protected int getLayoutResource() {
        return R.layout.activity_search_goods;
    }

    @Override
    protected void initView() {
    }

    @Override
    protected void setClickListener() {
        mBackLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        mSearchLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The text is read at tap time and is not trimmed, so whether blank input such as
                // three spaces is rejected depends on DataUtils.isEmpty.
                String searchName = mEtSearchName.getText().toString();
                if (DataUtils.isEmpty(searchName)) {
                    showToast("请输入关键字");
                    return;
                }

                // GoodsListActivity must read the same "searchName" key to get the keyword.
                gotoActivity(new Intent(getContext(), GoodsListActivity.class).putExtra("searchName", searchName));
            }
        });
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // The value hideKeyBoard returns becomes this method's dispatch result, so how touches
        // reach child views depends on that base method.
        return super.hideKeyBoard(ev);
    }
}
