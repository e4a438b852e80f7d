/*
 * Screen where a signed-in user describes a goods item to fund for a dream: a picture, a name, a
 * spec text and a quantity, submitted with the dreamNo from the launching Intent. Tapping the
 * image opens ImagePicker for one picture. onActivityResult compresses it with Luban, then
 * uploadFile sends the result as multipart, stores the returned value in goodsFace and shows it.
 * createOrder requires that goodsFace, the text fields and a logged-in user before posting through
 * DreamFacade. On success it opens DreamHelpGoodsActivity for the same dream and closes. Every
 * request subscription is added to mRxManager from the base activity.
 */
package com.caldebex.app.dream;

import android.content.Intent;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.caldebex.R;
import com.caldebex.app.base.BaseActivity;
import com.caldebex.entity.User;
import com.caldebex.manager.BaseResult;
import com.caldebex.manager.HttpConstant;
import com.caldebex.manager.HttpResult;
import com.caldebex.manager.RetrofitUtils;
import com.caldebex.manager.SpManager;
import com.caldebex.manager.api.UserService;
import com.caldebex.manager.facade.DreamFacade;
import com.caldebex.util.DataUtils;
import com.caldebex.util.FileUtil;
import com.caldebex.widget.GlideLoader;
import com.caldebex.widget.ImageLoaderUtils;
import com.caldebex.widget.imagePicker.ImagePicker;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import top.zibin.luban.CompressionPredicate;
import top.zibin.luban.Luban;
import top.zibin.luban.OnCompressListener;

/**
 * 我要搭把手，填写商品信息
 */
public class HelpGoodsActivity extends BaseActivity {

    @BindView(R.id.back_layout)
    LinearLayout mBackLayout;
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.tv_opera)
    TextView mTvOpera;
    @BindView(R.id.opera_layout)
    LinearLayout mOperaLayout;
    @BindView(R.id.tv_goods_name)
    EditText mTvGoodsName;
    @BindView(R.id.tv_sku_param)
    EditText mTvSkuParam;
    @BindView(R.id.tv_goods_num)
    EditText mTvGoodsNum;
    @BindView(R.id.iv_goods_face)
    ImageView mIvGoodsFace;
    /**
     * Paths returned by the picker; only the first is used.
     */
    private ArrayList<String> mImagePaths;
    /**
     * Server value for the uploaded picture, null until an upload succeeds; createOrder refuses to
     * submit while it is empty.
     */
    private String goodsFace;
    /**
     * Dream number read from the launching Intent in initView; it is null if the extra was absent.
     * It is passed on both in the order map and to the next screen.
     */
    private String dreamNo;
    /**
     * Request code that pairs the picker launch with its result in onActivityResult.
     */
    private static final int REQUEST_SELECT_IMAGES_CODE = 1;

    @Override
    protected void initView() {
        mTvTitle.setText("我要搭把手");
        mTvOpera.setText("资助");
        dreamNo =  getIntent().getStringExtra("dreamNo");
    }

    @Override
    protected void setClickListener() {
        mBackLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
         mOperaLayout.setOnClickListener(new View.OnClickListener() {
              @Override
              public void onClick(View v) {
                createOrder();
              }
          });
        mIvGoodsFace.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Limited to one image, matching onActivityResult's use of the first path only;
                // the result comes back under REQUEST_SELECT_IMAGES_CODE.
                ImagePicker.getInstance()
                        .setTitle("选择图片")
                        // 启用拍照
                        .showCamera(true)
                        // 最大选择图片数量
                        .setMaxCount(1)
                        // 图片加载器
                        .setImageLoader(new GlideLoader())
                        // 打开图片选择器
                        .start(HelpGoodsActivity.this, REQUEST_SELECT_IMAGES_CODE);
            }
        });
    }

    /**
     * 帮他买
     */
    private void createOrder() {
        // When no stored user exists, the visitor is sent to login and nothing is validated or
        // sent.
        User user = SpManager.getUser(getContext());
        if (user == null) {
            toLogin();
        } else {
            String goodsName = mTvGoodsName.getText().toString();
            String skuParam = mTvSkuParam.getText().toString();
            String goodsNum = mTvGoodsNum.getText().toString();
            // Checks run in a fixed order (image, then name, spec and quantity), so only the first
            // missing item is reported. Quantity is sent as the raw text with no numeric check.
            if (DataUtils.isEmpty(goodsFace)) {
                showToast("请选择图片");
                return;
            }
            if (DataUtils.isEmpty(goodsName)) {
                showToast("请填写商品名字");
                return;
            }
            if (DataUtils.isEmpty(skuParam)) {
                showToast("请填写商品规格，描述");
                return;
            }
            if (DataUtils.isEmpty(goodsNum)) {
                showToast("请填写商品数量");
                return;
            }
            // The spec text is sent under the key skuParams, while the other keys match their
            // local names.
            Map<String, Object> map = new HashMap<>();
            //梦想编号
            map.put("dreamNo", dreamNo);
            //用户唯一编号
            map.put("userId", user.getUserId());
            //商品图片
            map.put("goodsFace", goodsFace);
            //商品名字
            map.put("goodsName", goodsName);
            //商品数量
            map.put("goodsNum", goodsNum);
            //规格属性
            map.put("skuParams", skuParam);
            // The progress dialog opens in onStart and closes in onCompleted or onError. A
            // non-success code keeps the user here to retry. Success moves on and finishes this
            // screen, so pressing back does not return to the filled form.
            Subscription subscription = DreamFacade.getInstance().createOrderOld(getContext(), map).subscribe(new Subscriber<BaseResult>() {
                @Override
                public void onCompleted() {
                    dismissNetDialog();
                }

                @Override
                public void onError(Throwable e) {
                    dismissNetDialog();
                    showToast("援助失败，请重新提交");
                }

                @Override
                public void onNext(BaseResult baseResult) {
                    if (baseResult.getCode() == HttpConstant.HTTP_SUCCESS) {
                        showToast("感谢你的援助");
                        gotoActivity(new Intent(getContext(), DreamHelpGoodsActivity.class).putExtra("dreamNo", dreamNo));
                        finish();
                    }else{
                        showToast("援助失败，请重新提交");
                    }
                }

                @Override
                public void onStart() {
                    showNetDialog();
                }
            });
            mRxManager.add(subscription);
        }
    }

    /**
     * 接收图片选择返回
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Cancelled picks and other request codes are ignored, and an empty selection leaves the
        // previous picture in place.
        if (requestCode == REQUEST_SELECT_IMAGES_CODE && resultCode == RESULT_OK) {
            mImagePaths = data.getStringArrayListExtra("selectItems");
            if (DataUtils.isNotEmpty(mImagePaths)) {
                String path = mImagePaths.get(0);
                Luban.with(getContext())
                        .load(path)
                        .ignoreBy(100)
                        .setTargetDir(FileUtil.getSDPath())
                        .filter(new CompressionPredicate() {
                            @Override
                            public boolean apply(String path) {
                                // Empty paths and GIFs, matched case-insensitively so that .GIF
                                // counts too, are excluded from compression.
                                return !(TextUtils.isEmpty(path) || path.toLowerCase().endsWith(".gif"));
                            }
                        })
                        .setCompressListener(new OnCompressListener() {
                            @Override
                            public void onStart() {

                            }

                            @Override
                            public void onSuccess(File file) {
                                // Upload starts only after compression succeeds; a compression
                                // error leaves goodsFace unchanged and says so.
                                uploadFile(file);
                            }

                            @Override
                            public void onError(Throwable e) {
                                showToast("上传失败");
                            }
                        }).launch();
            }
        }
    }

    /**
     * 上传图片
     */
    private void uploadFile(File file) {
        // The compressed file goes out as a multipart part named file, carrying its own file name.
        RequestBody requestBody = RequestBody.create(MediaType.parse("multipart/form-data"), file);
        MultipartBody.Part part = MultipartBody.Part.createFormData("file", file.getName(), requestBody);
        // The upload runs on the IO scheduler and its callbacks run on the main thread, which the
        // view and toast calls below need.
        Subscription subscription = RetrofitUtils.getInstance().getApi(getContext(), UserService.class).upload(part)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<HttpResult<String>>() {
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
                        showToast("上传失败");
                    }

                    @Override
                    public void onNext(HttpResult<String> httpResult) {
                        // Only a success code updates goodsFace and the preview. Any other code
                        // just closes the dialog through onCompleted with no message, leaving the
                        // earlier picture in effect.
                        if (httpResult.getCode() == HttpConstant.HTTP_SUCCESS) {
                            goodsFace = httpResult.getData();
                            ImageLoaderUtils.displayPhoto(mIvGoodsFace, goodsFace);
                        }
                    }
                });
        mRxManager.add(subscription);
    }

    /**
     * 点击非EditText区域,收起软键盘
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        return super.hideKeyBoard(ev);
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.activity_help_goods;
    }
}
