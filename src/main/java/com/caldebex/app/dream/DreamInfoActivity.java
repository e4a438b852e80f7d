/*
 * Shows one dream, identified by the dreamNo intent extra. initView sets up the goods list and
 * requests the dream from DreamFacade; on a success code, setDreamData fills the header, progress,
 * counters, images and goods. mDream stays null until that response arrives, so the goods picker
 * and the share sheet do nothing if tapped earlier. Tapping a goods row, in the page list or in
 * the bottom picker, checks for a logged-in user before opening PayDreamOrderActivity with the
 * dream number, the dream type and the chosen goods. The other buttons open the trends, publish,
 * pro, help and comment screens, each passed the same dreamNo.
 */
package com.caldebex.app.dream;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;

import com.caldebex.R;
import com.caldebex.app.base.BaseActivity;
import com.caldebex.app.base.OnItemCLicklistener;
import com.caldebex.app.show.PublishDreamTrendsActivity;
import com.caldebex.entity.Dream;
import com.caldebex.entity.DreamGoods;
import com.caldebex.entity.DreamImg;
import com.caldebex.manager.AppConstant;
import com.caldebex.manager.HttpConstant;
import com.caldebex.manager.HttpResult;
import com.caldebex.manager.SpManager;
import com.caldebex.manager.facade.DreamFacade;
import com.caldebex.manager.wechat.ShareContentWebpage;
import com.caldebex.manager.wechat.WeixinShareManager;
import com.caldebex.util.DataUtils;
import com.caldebex.widget.BottomView;
import com.caldebex.widget.ImageLoaderUtils;
import com.caldebex.widget.LinearItemDecoration;

import java.math.BigDecimal;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.Subscriber;
import rx.Subscription;

/**
 * Views are bound by id through the butterknife fields below, so each field is non-null only while
 * the binding holds.
 */
public class DreamInfoActivity extends BaseActivity {

    @BindView(R.id.back_layout)
    LinearLayout mBackLayout;
    @BindView(R.id.iv_user_header)
    ImageView mIvUserHeader;
    @BindView(R.id.tv_username)
    TextView mTvUsername;
    @BindView(R.id.user_layout)
    LinearLayout mUserLayout;
    @BindView(R.id.tv_attention)
    TextView mTvAttention;
    @BindView(R.id.pic_layout)
    LinearLayout mPicLayout;
    @BindView(R.id.iv_dream_face)
    ImageView mIvDreamFace;
    @BindView(R.id.tv_dream_status)
    TextView mTvDreamStatus;
    @BindView(R.id.tv_dream_name)
    TextView mTvDreamName;
    @BindView(R.id.dream_progress)
    ProgressBar mDreamProgress;
    @BindView(R.id.tv_progress)
    TextView mTvProgress;
    @BindView(R.id.tv_total_num)
    TextView mTvTotalNum;
    @BindView(R.id.tv_goods_num)
    TextView mTvGoodsNum;
    @BindView(R.id.tv_people_count)
    TextView mTvPeopleCount;
    @BindView(R.id.tv_introduce)
    TextView mTvIntroduce;
    @BindView(R.id.recyclerview)
    RecyclerView mRecyclerview;
    @BindView(R.id.tv_help_together)
    TextView mTvHelpTogether;
    @BindView(R.id.tv_my_help)
    TextView mTvMyHelp;
    @BindView(R.id.public_layout)
    LinearLayout publicLayout;
    @BindView(R.id.tv_pro)
    TextView mTvPro;
    @BindView(R.id.tv_trends)
    TextView mTvTrends;
    @BindView(R.id.help_layout)
    LinearLayout mHelpLayout;
    @BindView(R.id.comment_layout)
    LinearLayout mCommentLayout;
    @BindView(R.id.tv_comment)
    TextView mTvComment;

    private List<DreamGoods> mGoodsList;
    private DreamGoodsAdapter mDreamGoodsAdapter;

    /**
     * Key of the dream taken from the launching intent; it is sent with the info request and with
     * every screen this page opens.
     */
    private String dreamNo;
    /**
     * Set only from a successful info response; the picker and share actions check it for null
     * before using it.
     */
    private Dream mDream;
    /**
     * Read from the intent; only the value 1 marks the dream as the user's own.
     */
    private int isMine;
    /**
     * Kept as a field so share() can dismiss the same sheet that showShareView opened.
     */
    private BottomView shareBottomView;

    @Override
    protected int getLayoutResource() {
        return R.layout.activity_dream_info;
    }

    @Override
    protected void initView() {
        // getStringExtra returns null when the extra is absent, and that null is then sent as
        // dreamNo.
        dreamNo = getIntent().getStringExtra("dreamNo");
        isMine = getIntent().getIntExtra("isMine", 0);
        // A value of 1 shows the publish entry; any other value hides it, including the default 0
        // when the extra is missing.
        if (isMine == 1) {
            publicLayout.setVisibility(View.VISIBLE);
        } else {
            publicLayout.setVisibility(View.GONE);
        }

        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        mRecyclerview.setLayoutManager(layoutManager);
        // The divider size is 1dp converted to pixels for the current screen density.
        mRecyclerview.addItemDecoration(new LinearItemDecoration(DataUtils.dp2px(getContext(), 1)));
        mDreamGoodsAdapter = new DreamGoodsAdapter(getContext());
        mRecyclerview.setAdapter(mDreamGoodsAdapter);
        mRecyclerview.setNestedScrollingEnabled(false);

        // The request starts only after the adapter is set, because setDreamData writes the goods
        // into mDreamGoodsAdapter.
        getDreamInfo();
    }

    @Override
    protected void setClickListener() {

        mBackLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });


        mTvTrends.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                gotoActivity(new Intent(getContext(), DreamTrendsActivity.class).putExtra("dreamNo", dreamNo));
            }
        });

        publicLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                gotoActivity(new Intent(getContext(), PublishDreamTrendsActivity
                        .class).putExtra("dreamNo", dreamNo));
            }
        });

        mTvMyHelp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showChooseDreamGoods();
            }
        });

        mTvHelpTogether.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showShareView();
            }
        });

        mTvPro.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                gotoActivity(new Intent(getContext(), DreamProActivity.class).putExtra("dreamNo", dreamNo));

            }
        });

        mHelpLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                gotoActivity(new Intent(getContext(), HelpGoodsActivity.class).putExtra("dreamNo", dreamNo));

            }
        });

        // The comment text and the comment layout open the same comment screen for this dream.
        mTvComment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                gotoActivity(new Intent(getContext(), DreamCommentActivity.class).putExtra("dreamNo", dreamNo));
            }
        });

        mCommentLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                gotoActivity(new Intent(getContext(), DreamCommentActivity.class).putExtra("dreamNo", dreamNo));
            }
        });
    }


    /**
     * Asks DreamFacade for the dream by its number and renders the result on the page.
     */
    private void getDreamInfo() {
        Map<String, Object> map = new HashMap<>();
        map.put("dreamNo", dreamNo);

        Subscription subscription = DreamFacade.getInstance().dreamInfo(getContext(), map)
                .subscribe(new Subscriber<HttpResult<Dream>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(HttpResult<Dream> dreamHttpResult) {
                        // Any other code is ignored, which leaves the page unfilled and mDream
                        // null.
                        if (dreamHttpResult.getCode() == HttpConstant.HTTP_SUCCESS) {
                            mDream = dreamHttpResult.getData();
                            setDreamData(dreamHttpResult.getData());
                        }
                    }
                });
        // The subscription is handed to the base class's mRxManager instead of being held here.
        mRxManager.add(subscription);
    }

    /**
     * Copies every part of the response onto the page, then attaches the goods list and its click
     * handling.
     */
    private void setDreamData(final Dream dream) {
        ImageLoaderUtils.displayPhoto(mIvDreamFace, dream.getDreamFace());
        mTvDreamName.setText(dream.getDreamName());
        // share of collected tickets, rounded to two decimals, as a percentage
        int progress = dream.getTotalTicket() == 0 ? 0 : (int) Math.round(new BigDecimal(dream.getGoodsTicket() / (double) dream.getTotalTicket()).setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue() * 100);

        // The progress is a whole percent. For example, 30 of 120 tickets gives 0.25, so the bar
        // and label show 25, and 29 of 100 shows 29 (0.29 * 100 is just under 29 as a double,
        // hence the rounding). A dream with no tickets to collect (totalTicket 0) shows 0.
        mDreamProgress.setProgress(progress);
        mTvProgress.setText(progress + "%");

        // The status text is looked up in AppConstant.dreamStatusMap by the dream's status code.
        mTvDreamStatus.setText(AppConstant.dreamStatusMap.get(dream.getDreamStatus()));
        mTvTotalNum.setText(dream.getTotalTicket() + "");
        mTvGoodsNum.setText(dream.getGoodsTicket() + "");
        mTvPeopleCount.setText(dream.getPeople() + "");
        mTvIntroduce.setText(dream.getContent());

        ImageLoaderUtils.displayPhoto(mIvUserHeader, dream.getFace());
        mTvUsername.setText(dream.getUsername());

        // The dream's images are added below the existing content of mPicLayout.
        setDreamImage(dream.getImgList());

        mDreamGoodsAdapter.setList(dream.getGoodsList());
        // The handler reads the tapped goods from the adapter's current list by position and uses
        // the captured dream for its type.
        mDreamGoodsAdapter.setOnItemCLicklistener(new OnItemCLicklistener() {
            @Override
            public void onClick(int position) {
                // Without a stored user it shows a toast and returns, so nothing is opened.
                if (SpManager.getUser(getContext()) == null) {
                    showToast("请先登录");
                    return;
                }
                DreamGoods goods = mDreamGoodsAdapter.getList().get(position);
                gotoActivity(new Intent(getContext(), PayDreamOrderActivity.class)
                        .putExtra("dreamNo", dreamNo)
                        .putExtra("dreamType", dream.getDreamType())
                        .putExtra("goods", goods));
            }
        });
    }

    /**
     * Adds one full-width ImageView per entry to mPicLayout, in list order; with WRAP_CONTENT
     * height and adjustViewBounds, each view's height follows the image's proportions.
     */
    private void setDreamImage(List<DreamImg> imgList) {
        for (DreamImg dreamImg : imgList) {
            ImageView imageView = new ImageView(getContext());
            imageView.setScaleType(ImageView.ScaleType.FIT_XY);
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            imageView.setAdjustViewBounds(true);
            imageView.setLayoutParams(lp);

            ImageLoaderUtils.displayPhotoNotCrop(imageView, dreamImg.getImgUrl());
            mPicLayout.addView(imageView);
        }
    }

    /**
     * Opens a bottom sheet listing the dream's goods so the user can pick one to pay for.
     */
    private void showChooseDreamGoods() {
        if (mDream == null) {
            return;
        }
        // A new sheet and adapter are built on each tap, filled from mDream's goods list.
        final BottomView bottomView = new BottomView(getContext(), R.style.BottomViewTheme_Defalut, R.layout.bottom_choose_dream_goods);
        bottomView.showBottomView(true);
        View view = bottomView.getView();

        RecyclerView recyclerView = view.findViewById(R.id.goods_recycler);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.addItemDecoration(new LinearItemDecoration(DataUtils.dp2px(getContext(), 1)));
        final DreamGoodsAdapter goodsAdapter = new DreamGoodsAdapter(getContext());
        goodsAdapter.setList(mDream.getGoodsList());
        recyclerView.setAdapter(goodsAdapter);
        goodsAdapter.setOnItemCLicklistener(new OnItemCLicklistener() {
            @Override
            public void onClick(int position) {
                // When no user is logged in, the sheet stays open and only the toast appears.
                if (SpManager.getUser(getContext()) == null) {
                    showToast("请先登录");
                    return;
                }
                // The sheet is dismissed before the pay screen opens, so it is not left showing
                // behind it.
                bottomView.dismissBottomView();
                DreamGoods goods = goodsAdapter.getList().get(position);
                gotoActivity(new Intent(getContext(), PayDreamOrderActivity.class)
                        .putExtra("dreamNo", dreamNo)
                        .putExtra("dreamType", mDream.getDreamType())
                        .putExtra("goods", goods));
            }
        });


        Button btnCancel = view.findViewById(R.id.btn_cancel);
        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                bottomView.dismissBottomView();
            }
        });
    }

    /**
     * Opens the share sheet; its two entries call share with type 1 or 2, and cancel only
     * dismisses the sheet.
     */
    private void showShareView() {
        if (mDream == null) {
            return;
        }
        // Replaces any earlier sheet reference, so share() always dismisses the most recently
        // opened one.
        shareBottomView = new BottomView(getContext(), R.style.BottomViewTheme_Defalut, R.layout.bottom_share);
        shareBottomView.showBottomView(true);
        View view = shareBottomView.getView();

        LinearLayout friendLayout = view.findViewById(R.id.friend_layout);
        LinearLayout quanLayout = view.findViewById(R.id.quan_layout);
        Button btnCancel = view.findViewById(R.id.btn_cancel);

        friendLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                share(1);
            }
        });

        quanLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                share(2);
            }
        });

        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                shareBottomView.dismissBottomView();
            }
        });
    }

    // type 1 shares to a WeChat friend, type 2 to the WeChat moments
    private void share(int type) {
        String url = "http://app.dreamsite.example/dreamInfo?dreamNo=" + dreamNo;
        String title = "【星愿计划】" + mDream.getDreamName();
        ShareContentWebpage webpage;
        // Type 1 passes 0 and type 2 passes 1 as the last argument to shareByWeixin; the page,
        // title, description and image are the same for both. Any other type shares nothing and
        // leaves the sheet open.
        if (type == 1) {
            webpage = new ShareContentWebpage(title, mDream.getDreamName(), url, mDream.getDreamFace());
            WeixinShareManager.getInstance(getContext()).shareByWeixin(getContext(), webpage, 0);
            shareBottomView.dismissBottomView();
        } else if (type == 2) {
            webpage = new ShareContentWebpage(title, mDream.getDreamName(), url, mDream.getDreamFace());
            WeixinShareManager.getInstance(getContext()).shareByWeixin(getContext(), webpage, 1);
            shareBottomView.dismissBottomView();
        }
    }
}
