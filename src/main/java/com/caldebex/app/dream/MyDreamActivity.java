/*
 * Shows the dreams that DreamFacade.myDreamList returns for the stored user, in a vertical
 * RecyclerView, and opens DreamInfoActivity for a tapped row. initView builds the adapter and the
 * list. setClickListener wires the back button and row taps. getDreamList refetches on every
 * onResume, so the list reloads whenever the screen comes back to the front. All three share
 * mDreamAdapter, so initView must run before the other two.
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

public class MyDreamActivity extends BaseActivity {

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
     * Created in initView and then read by the row tap handler and by each fetch, so it stays null
     * until initView has run.
     */
    private DreamAdapter mDreamAdapter;

    @Override
    protected void initView() {
        mTvTitle.setText("梦想成真");
        mDreamAdapter = new DreamAdapter(getContext());
        LinearLayoutManager manager = new LinearLayoutManager(getContext());
        mRecyclerView.setLayoutManager(manager);
        mRecyclerView.addItemDecoration(new LinearItemDecoration());
        mRecyclerView.setAdapter(mDreamAdapter);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, not only the first, so coming back from DreamInfoActivity reloads
        // the rows.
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
                // position indexes the adapter's current list, so it points at a row from the most
                // recent successful load.
                Dream dream = mDreamAdapter.getList().get(position);
                // Sends the dream number and an isMine extra of 1; MyJoinDreamActivity opens the
                // same screen without that extra.
                gotoActivity(new Intent(getContext(), DreamInfoActivity.class).putExtra("dreamNo", dream.getDreamNo()).putExtra("isMine", 1));
            }
        });
    }

    private void getDreamList() {
        Map<String, Object> map = new HashMap<>();
        User user = SpManager.getUser(getContext());
        // With no stored user, the request goes out with an empty map and no userId.
        if (user != null) {
            map.put("userId", user.getUserId());
        }
        Subscription subscription = DreamFacade.getInstance().myDreamList(getContext(), map)
                .subscribe(new Subscriber<HttpResult<List<Dream>>>() {
                    // The loading dialog opens before the request starts. onCompleted and onError
                    // both close it, so it closes on either ending.
                    @Override
                    public void onStart() {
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
                        // Only a success code changes the list; any other code leaves the rows
                        // already on screen. The list from getList is emptied first, then the new
                        // data goes to setList.
                        if (listHttpResult.getCode() == HttpConstant.HTTP_SUCCESS) {
                            mDreamAdapter.getList().clear();
                            mDreamAdapter.setList(listHttpResult.getData());
                        }
                    }
                });
        // Registered with mRxManager alongside the activity's other subscriptions.
        mRxManager.add(subscription);
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.activity_my_dream;
    }
}
