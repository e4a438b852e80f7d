/*
 * Lets the user pick a topic and returns it to the caller. initView sets up the list and starts
 * the topic request at once, and setClickListener wires the back button and the item tap. A tap
 * puts the chosen ShowTopic under the "showTopic" extra with RESULT_OK before the screen closes.
 * Leaving with the back button sets no result, so the caller gets the default cancelled result.
 */
package com.caldebex.app.show;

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
import com.caldebex.entity.Page;
import com.caldebex.entity.ShowTopic;
import com.caldebex.manager.AppConstant;
import com.caldebex.manager.HttpConstant;
import com.caldebex.manager.HttpResult;
import com.caldebex.manager.facade.ShowFacade;
import com.caldebex.util.DataUtils;
import com.caldebex.widget.LinearItemDecoration;

import java.util.List;
import java.util.Map;

import rx.Subscriber;
import rx.Subscription;

public class ChooseTopicActivity extends BaseActivity {


    @BindView(R.id.back_layout)
    LinearLayout mBackLayout;
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.tv_opera)
    TextView mTvOpera;
    @BindView(R.id.opera_layout)
    LinearLayout mOperaLayout;
    @BindView(R.id.recyclerview)
    RecyclerView mRecyclerview;

    private ChooseTopicAdapter mChooseTopicAdapter;
    @Override
    protected void initView() {
        mTvTitle.setText("选择话题");
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        mRecyclerview.setLayoutManager(linearLayoutManager);
        mChooseTopicAdapter = new ChooseTopicAdapter(getContext());
        mRecyclerview.setAdapter(mChooseTopicAdapter);
        // Separates rows with a 2 dp gap, converted to pixels.
        mRecyclerview.addItemDecoration(new LinearItemDecoration(DataUtils.dp2px(getContext(), 2)));
        getShowTopic();
    }

    @Override
    protected void setClickListener() {
        mBackLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        mChooseTopicAdapter.setOnItemCLicklistener(new OnItemCLicklistener() {
            @Override
            public void onClick(int position) {
                // The tapped position indexes the adapter's own list, which getList returns.
                ShowTopic showTopic = mChooseTopicAdapter.getList().get(position);
                Intent intent = new Intent();
                // The caller reads the topic back under the same "showTopic" key.
                intent.putExtra("showTopic", showTopic);
                // The result must be set before onBackPressed, because it is delivered when the
                // activity finishes.
                setResult(RESULT_OK, intent);
                onBackPressed();
            }
        });
    }

    private void getShowTopic() {
        // Requests a single page built by AppConstant.getPageMap(50, 1). No further pages are
        // fetched.
        Map<String, Object> pageMap = AppConstant.getPageMap(50, 1);
        Subscription subscription = ShowFacade.getInstance().allTopicList(getContext(), pageMap)
                .subscribe(new Subscriber<HttpResult<Page<ShowTopic>>>() {
                    // On failure a message is shown; when the list is empty, nothing is.
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        showToast("加载失败");
                    }

                    @Override
                    public void onNext(HttpResult<Page<ShowTopic>> result) {
                        // Only code 0 comes with data and its list.
                        if (result.getCode() != HttpConstant.HTTP_SUCCESS) {
                            showToast("加载失败");
                            return;
                        }
                        List<ShowTopic> list = result.getData().getList();
                        // ChooseTopicAdapter.setList appends, so this single call fills the empty
                        // list. Running the request a second time would add every topic again.
                        mChooseTopicAdapter.setList(list);
                    }
                });
        mRxManager.add(subscription);
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.activity_choose_topic;
    }

}
