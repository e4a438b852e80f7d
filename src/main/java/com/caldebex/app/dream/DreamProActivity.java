/*
 * Lists the progress entries of one item named by the "dreamNo" Intent extra. initView reads the
 * number, sets up a vertical RecyclerView with a DreamProAdapter, and starts the single request.
 * On a success code the returned entries are appended to the adapter. Unlike the order screen,
 * nothing reloads on resume.
 */
package com.caldebex.app.dream;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.caldebex.R;
import com.caldebex.app.base.BaseActivity;
import com.caldebex.entity.DreamPro;
import com.caldebex.manager.HttpConstant;
import com.caldebex.manager.HttpResult;
import com.caldebex.manager.facade.DreamFacade;
import com.caldebex.widget.LinearItemDecoration;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.Subscriber;
import rx.Subscription;

public class DreamProActivity extends BaseActivity {

    @BindView(R.id.back_layout)
    LinearLayout mBackLayout;
    @BindView(R.id.tv_opera)
    TextView mTvOpera;
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.opera_layout)
    LinearLayout mOperaLayout;
    @BindView(R.id.recyclerview)
    RecyclerView mRecyclerview;
    /**
     * Must be read before getProList runs, since it is the only request parameter.
     */
    private String dreamNo;
    DreamProAdapter mDreamProAdapter;

    @Override
    protected void initView() {
        mTvTitle.setText("圆梦进展");
        dreamNo = getIntent().getStringExtra("dreamNo");
        LinearLayoutManager layoutManager = new  LinearLayoutManager(getContext());
        mRecyclerview.setLayoutManager(layoutManager);
        mRecyclerview.addItemDecoration(new LinearItemDecoration());
        mDreamProAdapter = new DreamProAdapter(getContext());
        mRecyclerview.setAdapter(mDreamProAdapter);
        // Called once per creation, which matters because the adapter's setList appends: a second
        // successful load would repeat every entry.
        getProList();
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

    @Override
    protected int getLayoutResource() {
        // Shares its layout with the trends screen; both need only the title bar and one
        // RecyclerView.
        return R.layout.activity_dream_trends_list;
    }

    private void getProList(){
        Map<String, Object> map = new HashMap<>();
        map.put("dreamNo", dreamNo);
        Subscription subscribe = DreamFacade.getInstance().dreamProList(getContext(), map)
                .subscribe(new Subscriber<HttpResult<List<DreamPro>>>() {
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
                        // On failure the list stays empty and only the dialog is closed.
                        dismissNetDialog();
                    }

                    @Override
                    public void onNext(HttpResult<List<DreamPro>> response) {
                        if (response.getCode() == HttpConstant.HTTP_SUCCESS){
                            // A success reply with null data would make the adapter's addAll
                            // throw.
                            mDreamProAdapter.setList(response.getData());
                        }
                    }
                });
        mRxManager.add(subscribe);
    }
}
