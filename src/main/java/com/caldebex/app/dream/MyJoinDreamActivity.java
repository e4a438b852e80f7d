/*
 * Shows the dreams that DreamFacade.myJoinDreamList returns for the stored user, and opens
 * DreamInfoActivity for a tapped row. initView creates the adapter and list, setClickListener
 * attaches the back and row handlers, and getDreamList refetches on every onResume. The shared
 * mDreamAdapter is built in initView, so that step must precede both the click wiring and any
 * fetch.
 */
package com.caldebex.app.dream;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.caldebex.R;
import com.caldebex.app.base.BaseActivity;
import com.caldebex.app.base.OnItemCLicklistener;
import com.caldebex.entity.Dream;
import com.caldebex.entity.User;
import com.caldebex.manager.HttpConstant;
import com.caldebex.manager.HttpResult;
import com.caldebex.manager.SpManager;
import com.caldebex.manager.facade.DreamFacade;
import com.caldebex.widget.LinearItemDecoration;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.Subscriber;
import rx.Subscription;

public class MyJoinDreamActivity extends BaseActivity {

    @BindView(R.id.back_layout)
    LinearLayout mBackLayout;
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.tv_opera)
    TextView mTvOpera;
    @BindView(R.id.opera_layout)
    LinearLayout mOperaLayout;
    @BindView(R.id.recyclerview)
    RecyclerView mRecyclerView;
    /**
     * Null until initView runs. The row handler and the fetch callback both read and update it.
     */
    private DreamAdapter mDreamAdapter;

    @Override
    protected void initView() {
        mTvTitle.setText("助人为乐");
        mDreamAdapter = new DreamAdapter(getContext());
        LinearLayoutManager manager = new LinearLayoutManager(getContext());
        mRecyclerView.setLayoutManager(manager);
        mRecyclerView.addItemDecoration(new LinearItemDecoration());
        mRecyclerView.setAdapter(mDreamAdapter);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Repeats on each resume, so the rows refresh after returning from the detail screen.
        getDreamList();
    }

    @Override
    protected void setClickListener() {
        mBackLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        mDreamAdapter.setOnItemCLicklistener(new OnItemCLicklistener() {
            @Override
            public void onClick(int position) {
                // position refers to the adapter's current list, which holds the last successfully
                // loaded rows.
                Dream dream = mDreamAdapter.getList().get(position);
                // Only the dream number is passed; unlike MyDreamActivity, no isMine extra is set.
                gotoActivity(new Intent(getContext(), DreamInfoActivity.class).putExtra("dreamNo", dream.getDreamNo()));
            }
        });
    }

    private void getDreamList() {
        Map<String, Object> map = new HashMap<>();
        User user = SpManager.getUser(getContext());
        // If no user is stored, the map stays empty and the request carries no userId.
        if (user != null) {
            map.put("userId", user.getUserId());
        }
        Subscription subscription = DreamFacade.getInstance().myJoinDreamList(getContext(), map)
                .subscribe(new Subscriber<HttpResult<List<Dream>>>() {
                    @Override
                    public void onStart() {
                        // The dialog appears before the request. Both onCompleted and onError
                        // dismiss it, so neither outcome leaves it open.
                        showNetDialog();
                    }

                    @Override
                    public void onCompleted() {
                        dismissNetDialog();
                    }

                    @Override
                    public void onError(Throwable e) {
                        dismissNetDialog();
                    }

                    @Override
                    public void onNext(HttpResult<List<Dream>> listHttpResult) {
                        // Rows change only on a success code; otherwise the current rows remain.
                        // The old list is cleared before setList receives the new data.
                        if (listHttpResult.getCode() == HttpConstant.HTTP_SUCCESS) {
                            mDreamAdapter.getList().clear();
                            mDreamAdapter.setList(listHttpResult.getData());
                        }
                    }
                });
        // Added to mRxManager with the activity's other subscriptions.
        mRxManager.add(subscription);
    }

    @Override
    protected int getLayoutResource() {
        // Reuses the MyDreamActivity layout, so that layout must contain every id bound in this
        // class.
        return R.layout.activity_my_dream;
    }
}
