package com.caldebex.app.show;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.caldebex.R;
import com.caldebex.app.dream.ChooseImageAdapter;
import com.caldebex.entity.ShowTopic;
import com.caldebex.entity.User;
import com.caldebex.manager.BaseResult;
import com.caldebex.manager.HttpConstant;
import com.caldebex.manager.SpManager;
import com.caldebex.manager.facade.ShowFacade;
import com.caldebex.util.DataUtils;

import java.util.HashMap;
import java.util.Map;

import rx.Subscriber;
import rx.Subscription;

/**
 * Publishes a show trend into the "showTopic" topic, with text and up to 9 images. The screen,
 * image picking and uploading are those of PublishDreamTrendsActivity; only the topic line and
 * the publish step differ. Tapping the topic line picks another topic.
 */
public class PublishShowActivity extends PublishDreamTrendsActivity {
    /**
     * Differs from the image picker's request code 0x01 handled by the parent.
     */
    private static final int REQUEST_CHOOSE_TOPIC_CODE = 0x02;

    private TextView mTvTopic;
    private ShowTopic mShowTopic;

    @Override
    protected void initView() {
        super.initView();
        mShowTopic = getIntent().getParcelableExtra("showTopic");
        // The shared layout has no topic line, so one is put above the text field.
        mTvTopic = new TextView(getContext());
        mTvTopic.setTextColor(getResources().getColor(R.color.red));
        int padding = DataUtils.dp2px(getContext(), 10);
        mTvTopic.setPadding(padding, padding, padding, padding);
        ViewGroup parent = (ViewGroup) mEtContent.getParent();
        parent.addView(mTvTopic, parent.indexOfChild(mEtContent));
        mTvTopic.setText("#" + mShowTopic.getTopicName() + "#");
        mEtContent.setHint("说点什么...");
    }

    @Override
    protected void setClickListener() {
        super.setClickListener();
        mTvTopic.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                gotoActivityForResult(new Intent(getContext(), ChooseTopicActivity.class), REQUEST_CHOOSE_TOPIC_CODE);
            }
        });
        // Replaces the parent's publish listener: images are optional here.
        mTvOpera.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                User user = SpManager.getUser(getContext());
                if (user == null) {
                    toLogin();
                    return;
                }
                String content = mEtContent.getText().toString();
                if (DataUtils.isEmpty(content)) {
                    showToast("请说点什么");
                    return;
                }
                Map<String, Object> paramsMap = new HashMap<>();
                paramsMap.put("userId", user.getUserId());
                paramsMap.put("content", content);
                paramsMap.put("topicNo", mShowTopic.getTopicNo());
                // The parent keeps its adapter private; the uploaded URLs are read through the list.
                paramsMap.put("imgList", ((ChooseImageAdapter) mRecyclerView.getAdapter()).getList());
                publishShowTrends(paramsMap);
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_CHOOSE_TOPIC_CODE && resultCode == RESULT_OK) {
            mShowTopic = data.getParcelableExtra("showTopic");
            mTvTopic.setText("#" + mShowTopic.getTopicName() + "#");
        }
    }

    private void publishShowTrends(Map<String, Object> paramsMap) {
        Subscription subscription = ShowFacade.getInstance().publicShowTrends(getContext(), paramsMap)
                .subscribe(new Subscriber<BaseResult>() {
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
                    public void onNext(BaseResult result) {
                        if (result.getCode() == HttpConstant.HTTP_SUCCESS) {
                            showToast("发布成功");
                            finish();
                        } else {
                            showToast(result.getMsg());
                        }
                    }
                });
        mRxManager.add(subscription);
    }
}
