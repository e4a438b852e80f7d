/*
 * Shows try-out goods in a two-column pull-to-refresh grid. initView sets the title and creates a
 * TryGoodsAdapter. It attaches the adapter through a two-span GridLayoutManager and adds a
 * GridItemDecoration whose per-item side flags depend on the item's column. Tapping back calls
 * onBackPressed.
 */
package com.caldebex.app.goods;

import android.support.v7.widget.GridLayoutManager;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.androidkun.PullToRefreshRecyclerView;
import com.androidkun.callback.PullToRefreshListener;
import com.caldebex.R;
import com.caldebex.app.base.BaseActivity;
import com.caldebex.widget.GridItemDecoration;

public class TrailGoodsActivity extends BaseActivity {

    @BindView(R.id.back_layout)
    LinearLayout mBackLayout;
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.tv_opera)
    TextView mTvOpera;
    @BindView(R.id.opera_layout)
    LinearLayout mOperaLayout;
    @BindView(R.id.recyclerview)
    PullToRefreshRecyclerView mRecyclerview;

    private TryGoodsAdapter mTryGoodsAdapter;

    @Override
    protected int getLayoutResource() {
        return R.layout.activity_try_goods;
    }

    @Override
    protected void initView() {
        mTvTitle.setText("试用商品");
        mTryGoodsAdapter = new TryGoodsAdapter(getContext());
        // Two spans per row. This count must match the % 2 in the decoration below, or the flags
        // would no longer follow each item's column.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getContext(), 2);
        mRecyclerview.setLayoutManager(gridLayoutManager);
        int color = getResources().getColor(R.color.bg_color);
        // The decoration gets the bg_color resource colour and calls getItemSidesIsHaveOffsets for
        // each position to learn which of four sides have an offset.
        mRecyclerview.addItemDecoration(new GridItemDecoration(getContext(), 10, color) {
            @Override
            public boolean[] getItemSidesIsHaveOffsets(int position) {
                boolean[] isHaveOffsets = new boolean[]{false, false, false, false};
                // With two spans of size one, position % 2 gives the column. Even positions set
                // flags 2 and 3, and odd positions set flags 0 and 3. For position 5, 5 % 2 is 1,
                // giving {true, false, false, true}.
                switch (position % 2) {
                    case 0: // at left side,offset right
                        isHaveOffsets[2] = true;
                        isHaveOffsets[3] = true;
                        break;
                    case 1: // at right side,offset left
                        isHaveOffsets[0] = true;
                        isHaveOffsets[3] = true;
                        break;
                }
                return isHaveOffsets;
            }
        });
        mRecyclerview.setAdapter(mTryGoodsAdapter);
        mRecyclerview.setPullToRefreshListener(new PullToRefreshListener() {
            @Override
            public void onRefresh() {

            }

            @Override
            public void onLoadMore() {

            }
        });
    }

    @Override
    protected void setClickListener() {
        mBackLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
    }
}
