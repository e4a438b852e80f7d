/*
 * Shows one product's detail page, using the goodsNo passed in the launching Intent. startRequest
 * fires two independent requests: one fills the name, follow state, seller fields and detail
 * images, and the other loads the SKU list and applies the SKU at chooseIndex to the price line
 * and banner. The add-to-cart, order, dream-list and choose buttons all open the same SKU bottom
 * sheet, with opChoose recording which button did it. Confirming the sheet commits the chosen SKU
 * through selectedSku before any request is sent. addCart and joinDreamCart then read the shared
 * sku, goodsNum and sellerNo fields, so they depend on both earlier responses having arrived.
 */
package com.caldebex.app.goods;

import android.content.Intent;
import android.net.Uri;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.caldebex.R;
import com.caldebex.app.base.BaseActivity;
import com.caldebex.app.main.AdapterDemo;
import com.caldebex.app.order.ComfireOrderActivity;
import com.caldebex.app.seller.SellerInfoActivity;
import com.caldebex.entity.Goods;
import com.caldebex.entity.GoodsInfoImg;
import com.caldebex.entity.GoodsSku;
import com.caldebex.entity.GoodsSkuImg;
import com.caldebex.entity.User;
import com.caldebex.manager.BaseResult;
import com.caldebex.manager.HttpConstant;
import com.caldebex.manager.HttpResult;
import com.caldebex.manager.RetrofitUtils;
import com.caldebex.manager.SpManager;
import com.caldebex.manager.api.GoodsService;
import com.caldebex.manager.facade.DreamFacade;
import com.caldebex.util.DataUtils;
import com.caldebex.widget.AmountView;
import com.caldebex.widget.BottomView;
import com.caldebex.widget.ImageLoaderUtils;
import com.caldebex.widget.InputTipsDialog;
import com.caldebex.widget.banner.Banner;
import com.caldebex.widget.banner.BannerPagerAdapter;
import com.caldebex.widget.flowlayout.FlowLayout;
import com.caldebex.widget.flowlayout.TagAdapter;
import com.caldebex.widget.flowlayout.TagFlowLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * @packgename com.caldebex.app.goods
 * @描述 商品详情
 */
public class GoodsInfoActivity extends BaseActivity {

    /**
     * Butter Knife binds each annotated field to the view with that id, which is why these fields
     * cannot be private.
     */
    @BindView(R.id.back_layout)
    LinearLayout mBackLayout;
    @BindView(R.id.goods_banner)
    Banner mGoodsBanner;
    @BindView(R.id.tv_price)
    TextView mTvPrice;
    @BindView(R.id.tv_goods_name)
    TextView mTvGoodsName;
    @BindView(R.id.share_layout)
    LinearLayout mShareLayout;
    @BindView(R.id.try_label_layout)
    LinearLayout mTryLabelLayout;
    @BindView(R.id.tv_share_label)
    TextView mTvShareLabel;
    @BindView(R.id.choose_layout)
    LinearLayout chooseLayout;
    @BindView(R.id.tv_choose_params)
    TextView mTvChooseParams;
    @BindView(R.id.seller_layout)
    LinearLayout mSellerLayout;
    @BindView(R.id.collect_layout)
    LinearLayout mCollectLayout;
    @BindView(R.id.tv_collect)
    TextView mTvCollect;
    @BindView(R.id.btn_join_cart)
    Button mBtnJoinCart;
    @BindView(R.id.btn_order)
    Button mBtnOrder;
    @BindView(R.id.goods_info_layout)
    LinearLayout mGoodsInfoLayout;
    @BindView(R.id.cart_layout)
    LinearLayout mCartLayout;
    @BindView(R.id.oppoint_layout)
    LinearLayout mOppointLayout;
    @BindView(R.id.dream_cart_layout)
    LinearLayout mDreamCartLayout;

    /**
     * sellerNo, sellerPhone and goodsName stay null until the goods-info response succeeds;
     * sellerNo is later sent with addCart and joinDreamCart.
     */
    private String sellerNo;
    private String sellerPhone;
    private String goodsName;
    private String goodsNo;
    /**
     * 0 means not followed and any other value means followed. Only successful responses from
     * getGoodsInfo, collectGoods or unCollectGoods change it.
     */
    private int isCollect;
    /**
     * Stays null until the SKU request succeeds with data; choose() refuses to open the sheet
     * while it is null or empty.
     */
    private List<GoodsSku> skuList;
    /**
     * Starts at 1 and is changed only by the sheet's AmountView listener; addCart sends it as
     * goodsNum.
     */
    private int goodsNum = 1;
    /**
     * Assigned only in selectedSku; addCart and joinDreamCart read skuNo (and skuParam) from it.
     */
    private GoodsSku sku;
    /**
     * Each click handler sets this just before calling choose(); the sheet's confirm button reads
     * it to decide which request, if any, to send.
     */
    private int opChoose; // 底部弹出框0=默认，1=加入购物车，2=下单，3=加入圆梦清单

    @Override
    protected void initView() {
        // goodsNo is read once here and put into every request's parameter map.
        goodsNo = getIntent().getStringExtra("goodsNo");
        // The banner's height is set to the screen width, so on a full-width parent it is square;
        // for example, a 1080 px wide screen gives a 1080 × 1080 banner.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(WindowManager.LayoutParams.MATCH_PARENT, mScreenWidth);
        mGoodsBanner.setLayoutParams(params);
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.activity_goods_info;
    }

    @Override
    protected void setClickListener() {
        // Several handlers below first look up the stored user and stop with a login toast when
        // there is none.
        mBackLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        // No login check here; opChoose 0 means confirming only commits the SKU and sends no
        // request.
        chooseLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                opChoose = 0;
                choose();
            }
        });

        mCollectLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                User user = SpManager.getUser(getContext());
                if (user == null) {
                    showToast("请先登录");
                    return;
                }
                // The current isCollect value picks follow or unfollow, and the label changes only
                // after the server confirms success.
                if (isCollect == 0) {
                    collectGoods(user.getUserId());
                } else {
                    unCollectGoods(user.getUserId());
                }
            }
        });

        mBtnJoinCart.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                User user = SpManager.getUser(getContext());
                if (user == null) {
                    showToast("请先登录");
                    return;
                }
                opChoose = 1;
                choose();

            }
        });

        // Opens the seller page with sellerNo, which is null if the goods-info response has not
        // yet arrived.
        mSellerLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                gotoActivity(new Intent(getContext(), SellerInfoActivity.class)
                        .putExtra("sellerNo", sellerNo));
            }
        });

        mCartLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                User user = SpManager.getUser(getContext());
                if (user == null) {
                    showToast("请先登录");
                    return;
                }
                gotoActivity(new Intent(getContext(), GoodsCartActivity.class));
            }
        });

        mShareLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                User user = SpManager.getUser(getContext());
                if (user == null) {
                    showToast("请先登录");
                    return;
                }
            }
        });

        mBtnOrder.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                User user = SpManager.getUser(getContext());
                if (user == null) {
                    showToast("请先登录");
                    return;
                }
                opChoose = 2;
                choose();
            }
        });


        // The dialog text and the number dialled both come from sellerPhone as loaded by
        // getGoodsInfo.
        mOppointLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                final InputTipsDialog dialog = new InputTipsDialog(getContext());
                dialog.show();
                dialog.setTips("拨打" + sellerPhone);
                dialog.setOnSureListener(new InputTipsDialog.OnSureListener() {
                    @Override
                    public void onSure() {
                        callPhone(sellerPhone);
                    }
                });
            }
        });

        mDreamCartLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                User user = SpManager.getUser(getContext());
                if (user == null) {
                    showToast("请先登录");
                    return;
                }
                opChoose = 3;
                choose();
            }
        });
    }


    /**
     * ACTION_CALL places the call directly, without a dialer confirmation, and needs the
     * CALL_PHONE permission; num is appended to "tel:" unchanged.
     */
    public void callPhone(String num) {
        Intent in = new Intent(Intent.ACTION_CALL);
        in.setData(Uri.parse("tel:" + num));
        startActivity(in);
    }

    @Override
    protected void startRequest() {
        // The two requests run concurrently with no ordering between them, so the SKU price and
        // banner may appear before or after the name and images.
        getGoodsInfo();
        getSkuListWithParams();
    }

    /**
     * 获取商品详情
     */
    private void getGoodsInfo() {
        Map<String, Object> params = new HashMap<>();
        params.put("goodsNo", goodsNo);
        User user = SpManager.getUser(getContext());
        if (user != null) {
            // userId is added only for a logged-in user, so that the response's isCollect can
            // reflect that user's follow state.
            params.put("userId", user.getUserId());
        }
        // The request runs on the io scheduler and callbacks arrive on the main thread, so onNext
        // may update views directly.
        Subscription subscription = RetrofitUtils.getInstance().getApi(getContext(), GoodsService.class)
                .goodsInfo(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<HttpResult<Goods>>() {
                    // The loading dialog opens when the subscription starts and is closed by
                    // either onCompleted or onError.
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
                    public void onNext(HttpResult<Goods> entity) {
                        // A non-success code leaves every field and label as it was.
                        if (entity.getCode() == HttpConstant.HTTP_SUCCESS) {
                            Goods goods = entity.getData();
                            isCollect = goods.getIsCollect();
                            if (isCollect == 0) {
                                mTvCollect.setText("关注");
                            } else {
                                mTvCollect.setText("已关注");
                            }
                            sellerNo = goods.getSellerNo();
                            sellerPhone = goods.getSellerPhone();
                            goodsName = goods.getGoodsName();
                            mTvGoodsName.setText(DataUtils.cs(goods.getGoodsName()));
                            // Detail images are rebuilt only when the response contains some, so
                            // an empty list keeps whatever the layout already holds.
                            if (DataUtils.isNotEmpty(goods.getInfoImgs())) {
                                showInfoImage(goods.getInfoImgs());
                            }
                        }
                    }
                });
        mRxManager.add(subscription);
    }

    /**
     * Builds a full-width ImageView whose height follows the image, because adjustViewBounds lets
     * WRAP_CONTENT keep the bitmap's aspect ratio.
     */
    private ImageView infoImage(String url) {
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
                WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        ImageView iv = new ImageView(getContext());
        iv.setLayoutParams(lp);
        iv.setAdjustViewBounds(true);
        ImageLoaderUtils.displayPhotoNotCrop(iv, url);
        return iv;
    }

    private void showInfoImage(List<GoodsInfoImg> list) {
        // Clearing first keeps a repeated response from stacking a second copy of the images under
        // the first.
        mGoodsInfoLayout.removeAllViews();
        for (GoodsInfoImg img : list) {
            mGoodsInfoLayout.addView(infoImage(img.getImgUrl()));
        }
    }

    /**
     * Index into skuList of the last confirmed SKU. It starts at 0, so the first SKU is shown by
     * default, and only the sheet's confirm button changes it.
     */
    private int chooseIndex = 0;

    /**
     * 获取sku
     */
    private void getSkuListWithParams() {
        Map<String, Object> params = new HashMap<>();
        params.put("goodsNo", goodsNo);
        Subscription subscription = RetrofitUtils.getInstance().getApi(getContext(), GoodsService.class)
                .goodsSkuListWithParams(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<HttpResult<List<GoodsSku>>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        showToast("加载失败");
                    }

                    @Override
                    public void onNext(HttpResult<List<GoodsSku>> entity) {
                        if (entity.getCode() == HttpConstant.HTTP_SUCCESS) {
                            // On a non-success code skuList keeps its previous value, which is
                            // null on the first load.
                            skuList = entity.getData();
                        }
                        if (DataUtils.isNotEmpty(skuList)) {
                            // Applies the remembered SKU to the main page: price, parameter text
                            // and banner.
                            selectedSku(chooseIndex);
                        }
                    }
                });
        mRxManager.add(subscription);
    }

    /**
     * Builds a new bottom sheet on every call and rebinds the dialog view fields. chooseSku writes
     * to those fields, so it must run after the findViewById calls. Without a loaded SKU there is
     * nothing to choose, so no sheet opens.
     */
    private void choose() {
        // Opening the sheet needs the SKU list, since each tag is one SKU.
        if (DataUtils.isEmpty(skuList)) {
            showToast("商品规格加载失败");
            return;
        }
        final BottomView bottomView = new BottomView(getContext(), R.style.BottomViewTheme_Defalut, R.layout.bottom_goods_sku);
        bottomView.showBottomView(true);
        View view = bottomView.getView();
        // These fields are reassigned on every open, so chooseSku and the listeners always write
        // to the sheet currently showing.
        amountView = view.findViewById(R.id.amount_view);
        ivGoodsFace = view.findViewById(R.id.iv_goods_face);
        tvGoodsPrice = view.findViewById(R.id.tv_goods_price);
        tvSkuParam = view.findViewById(R.id.tv_sku_param);
        tvStock = view.findViewById(R.id.tv_stock);
        Button btnSure = view.findViewById(R.id.btn_sure);
        LinearLayout skuLayout = view.findViewById(R.id.sku_layout);

        final TagFlowLayout flowLayout = view.findViewById(R.id.param_value_layout);

        // One tag per SKU, labelled with its skuParam. Passing flowLayout with attachToRoot false
        // supplies layout params without adding the view twice.
        TagAdapter<GoodsSku> adapter = new TagAdapter<GoodsSku>(skuList) {
            @Override
            public View getView(FlowLayout parent, int position, GoodsSku param) {
                TextView tv = (TextView) LayoutInflater.from(getContext()).inflate(R.layout.sku_text, flowLayout, false);
                tv.setText(param.getSkuParam());
                return tv;
            }
        };

        // Preselects the last confirmed SKU. For example, if the third SKU was confirmed earlier,
        // chooseIndex is 2, tag 2 starts selected and chooseSku(2) fills the header to match.
        adapter.setSelectedList(new int[]{chooseIndex});

        chooseSku(chooseIndex);

        if (DataUtils.isNotEmpty(skuList)) {
            flowLayout.setAdapter(adapter);
        }

        // Shows the remembered goodsNum, so the quantity carries over between openings of the
        // sheet.
        amountView.setAmount(goodsNum);

        btnSure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Set<Integer> selectSet = flowLayout.getSelectedList();
                List<Integer> selectList = new ArrayList<Integer>(selectSet);
                // The first element of the flow layout's selected set becomes the new chooseIndex.
                chooseIndex = selectList.get(0);
                // Must run before the requests below, because addCart and joinDreamCart read skuNo
                // from the sku field that selectedSku assigns.
                selectedSku(chooseIndex);
                bottomView.dismissBottomView();
                // opChoose 1 adds to the cart (cartType 0), 2 places an order (cartType 1) and 3
                // adds to the dream list; 0 sends nothing.
                if (opChoose == 1) {
                    // The user is looked up again at confirm time, and no request is sent if none
                    // is stored.
                    User user = SpManager.getUser(getContext());
                    if (user != null) {
                        addCart(user.getUserId(), 0);
                    }

                } else if (opChoose == 2) {

                    User user = SpManager.getUser(getContext());
                    if (user != null) {
                        addCart(user.getUserId(), 1);
                    }
                } else if (opChoose == 3) {
                    User user = SpManager.getUser(getContext());
                    if (user != null) {
                        joinDreamCart(user.getUserId());
                    }

                }


            }
        });
        flowLayout.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
            @Override
            public boolean onTagClick(View view, int position, FlowLayout parent) {
                // Tapping a tag only refreshes the sheet header; chooseIndex, sku and the main
                // page keep the old SKU until confirm is pressed.
                chooseSku(position);
                return false;
            }
        });

        amountView.setOnAmountChangeListener(new AmountView.OnAmountChangeListener() {
            @Override
            public void onAmountChange(View view, int amount) {
                // goodsNum changes immediately, even if the sheet is later dismissed without
                // confirming.
                goodsNum = amount;

            }
        });

    }

    /**
     * These point into the most recently opened sheet and stay null until choose() first runs.
     */
    private AmountView amountView;
    private TextView tvGoodsPrice;
    private TextView tvSkuParam;
    private TextView tvStock;
    private ImageView ivGoodsFace;

    /**
     * The parameter shadows the chooseIndex field. It sets the shared sku and the main-page price
     * and text; for example, skuParam "A" with goodsNum 2 gives "A2件".
     */
    private void selectedSku(int chooseIndex) {
        sku = skuList.get(chooseIndex);
        mTvPrice.setText("￥" + DataUtils.cs(sku.getSalePrice()));
        mTvChooseParams.setText(DataUtils.cs(sku.getSkuParam()) + goodsNum + "件");
        List<String> imgList = new ArrayList<>();
        // The banner uses the SKU's own images when it has any, and otherwise a single-entry list
        // holding its goodsFace.
        if (DataUtils.isNotEmpty(sku.getSkuImgs())) {
            for (GoodsSkuImg img : sku.getSkuImgs()) {
                System.out.println(img.getImgUrl());
                imgList.add(img.getImgUrl());
            }
        } else {
            imgList.add(sku.getGoodsFace());
        }
        // Each call builds a fresh banner adapter from imgList.
        showBanner(imgList);
    }

    /**
     * The local sku shadows the field, so previewing a tag never changes what addCart or
     * joinDreamCart will send.
     */
    private void chooseSku(int position) {
        GoodsSku sku = skuList.get(position);
        tvGoodsPrice.setText("￥" + DataUtils.cs(sku.getSalePrice()));
        tvSkuParam.setText("已选：" + DataUtils.cs(sku.getSkuParam()));
        // Concatenating with "" turns the stock value into text before it is shown.
        tvStock.setText(sku.getStock() + "");
        ImageLoaderUtils.displayPhoto(ivGoodsFace, sku.getGoodsFace());
    }

    /**
     * A new adapter replaces the banner's contents on every call, and the item click listener does
     * nothing.
     */
    private void showBanner(List<String> list) {
        AdapterDemo adapter = new AdapterDemo(getContext());
        adapter.setData(list);
        mGoodsBanner.setDotGravity(Gravity.CENTER_HORIZONTAL)
                .setDot(R.drawable.no_selected_dot, R.drawable.selected_dot)
                .setAdapter(adapter)
                .setOnItemClickListener(new BannerPagerAdapter.onItemClickListener() {
                    @Override
                    public void onClick(int position) {
                    }
                })
                .startAutoPlay();
    }


    /**
     * On success isCollect becomes 1 and the label switches; errors and non-success codes are
     * ignored silently.
     */
    private void collectGoods(final int userId) {
        Map<String, Object> params = new HashMap<>();
        params.put("goodsNo", goodsNo);
        params.put("userId", userId);
        Subscription subscription = RetrofitUtils.getInstance().getApi(getContext(), GoodsService.class)
                .collectGoods(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<BaseResult>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                    }

                    @Override
                    public void onNext(BaseResult entity) {
                        if (entity.getCode() == HttpConstant.HTTP_SUCCESS) {
                            isCollect = 1;
                            mTvCollect.setText("已关注");
                        }
                    }
                });
        mRxManager.add(subscription);
    }

    /**
     * Mirror of collectGoods: on success isCollect returns to 0 and the label goes back to "关注".
     */
    private void unCollectGoods(int userId) {
        Map<String, Object> params = new HashMap<>();
        params.put("goodsNo", goodsNo);
        params.put("userId", userId);
        Subscription subscription = RetrofitUtils.getInstance().getApi(getContext(), GoodsService.class)
                .unCollectGoods(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<BaseResult>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                    }

                    @Override
                    public void onNext(BaseResult entity) {
                        if (entity.getCode() == HttpConstant.HTTP_SUCCESS) {
                            isCollect = 0;
                            mTvCollect.setText("关注");
                        }
                    }
                });
        mRxManager.add(subscription);
    }


    /**
     * type becomes cartType (0 for cart, 1 for order). sku must already be set by selectedSku,
     * because its skuNo is read here.
     */
    private void addCart(int userId, final int type) {
        Map<String, Object> params = new HashMap<>();
        params.put("sellerNo", sellerNo);
        params.put("goodsNo", goodsNo);
        params.put("skuNo", sku.getSkuNo());
        params.put("userId", userId);
        params.put("goodsNum", goodsNum);
        params.put("cartType", type);
        Subscription subscription = RetrofitUtils.getInstance().getApi(getContext(), GoodsService.class)
                .addCart(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<HttpResult<String>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // The failure message depends on type, so an order attempt and a cart
                        // attempt report different errors.
                        showToast(type == 1 ? "下单失败" : "加入购物车失败");
                    }

                    @Override
                    public void onNext(HttpResult<String> entity) {
                        if (entity.getCode() == HttpConstant.HTTP_SUCCESS) {
                            if (type == 1) {
                                // For an order, the returned data is one id, wrapped in a
                                // single-element list and passed as "idList" to
                                // ComfireOrderActivity.
                                String id = entity.getData();
                                ArrayList<String> idList = new ArrayList<String>();
                                idList.add(id);
                                gotoActivity(new Intent(getContext(), ComfireOrderActivity.class)
                                        .putStringArrayListExtra("idList", idList));
                            } else {
                                // A successful cart add shows the centered custom toast instead of
                                // navigating away.
                                toast("加入购物车成功");
                            }
                        }

                    }
                });
        mRxManager.add(subscription);
    }


    /**
     * Sends the confirmed SKU's number and parameters to the dream list through DreamFacade;
     * unlike addCart, it sends no quantity.
     */
    private void joinDreamCart(final int userId) {
        Map<String, Object> params = new HashMap<>();
        params.put("userId", userId);
        params.put("goodsNo", goodsNo);
        params.put("sellerNo", sellerNo);
        params.put("skuNo", sku.getSkuNo());
        params.put("skuParams", sku.getSkuParam());
        Subscription subscription = DreamFacade.getInstance().addGoodsIntoDream(getContext(), params)
                .subscribe(new Subscriber<BaseResult>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        showToast("加入圆梦清单失败");
                    }

                    @Override
                    public void onNext(BaseResult baseResult) {
                        if (baseResult.getCode() == HttpConstant.HTTP_SUCCESS) {
                            toast("加入圆梦清单成功");
                        } else {
                            // A non-success code shows the server's own message rather than a
                            // fixed text.
                            showToast(baseResult.getMsg());
                        }
                    }
                });
        mRxManager.add(subscription);

    }

    /**
     * Inflates the toast layout with a null root and centers the toast on screen with zero
     * offsets.
     */
    private void toast(String text){
        Toast customToast = new Toast(getContext());
        View view = LayoutInflater.from(getContext()).inflate(R.layout.toast, null);
        TextView tvTips = view.findViewById(R.id.tv_tips);
        tvTips.setText(text);
        customToast.setView(view);
        customToast.setGravity(Gravity.CENTER, 0, 0);
        customToast.show();
    }

}
