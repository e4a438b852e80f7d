/*
 * Lets the user compose and submit a dream request: a title, one cover picture, up to nine content
 * pictures, text, contact name, phone, address and chosen goods. Pictures are picked with
 * ImagePicker and come back to onActivityResult. Each is then compressed with Luban and uploaded
 * on its own, and the returned URL goes into dreamFaceUrl (type 1) or into the picture adapter
 * (type 2). Goods come back from MyDreamGoodsActivity as a parcelable and go into the goods
 * adapter. publishDream checks each field, then sends everything in one map through DreamFacade
 * and, on success, shows a review notice that leads to MyDreamActivity.
 */
package com.caldebex.app.dream;

import android.content.Intent;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.caldebex.R;
import com.caldebex.app.base.BaseActivity;
import com.caldebex.app.base.OnItemCLicklistener;
import com.caldebex.app.goods.MyDreamGoodsActivity;
import com.caldebex.entity.DreamGoods;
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
import com.caldebex.widget.InputTipsDialog;
import com.caldebex.widget.LinearItemDecoration;
import com.caldebex.widget.imagePicker.ImagePicker;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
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
 * 发圆梦
 */

public class PublicDreamActivity extends BaseActivity {
    @BindView(R.id.back_layout)
    LinearLayout mBackLayout;
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.tv_opera)
    TextView mTvOpera;
    @BindView(R.id.opera_layout)
    LinearLayout mOperaLayout;
    @BindView(R.id.et_content)
    EditText mEtContent;
    @BindView(R.id.pic_recycler)
    RecyclerView mPicRecycler;
    @BindView(R.id.choose_layout)
    LinearLayout mChooseLayout;
    @BindView(R.id.goods_recycler)
    RecyclerView mGoodsRecycler;
    @BindView(R.id.et_username)
    EditText mEtUsername;
    @BindView(R.id.et_phone)
    EditText mEtPhone;
    @BindView(R.id.et_address_detail)
    EditText mEtAddressDetail;
    @BindView(R.id.tv_dream_name)
    EditText mTvDreamName;
    @BindView(R.id.iv_dream_face)
    ImageView mIvDreamFace;
    @BindView(R.id.tv_number)
    TextView mTvNumber;

    /**
     * Holds the uploaded content-picture URLs; publishDream sends its list as imgUrlList, and the
     * delete callback indexes into it with an offset of one.
     */
    private ChooseImageAdapter mImageAdapter;
    /**
     * Holds the goods chosen in MyDreamGoodsActivity; its list is sent as goodsList, and clicking
     * a row removes that entry.
     */
    private DreamChooseGoodsAdapter mDreamChooseGoodsAdapter;


    /**
     * Request codes that onActivityResult tells apart: 0x01 is for content pictures (upload type
     * 2) and 0x02 is for the single cover picture (upload type 1).
     */
    private static final int REQUEST_SELECT_IMAGES_CODE = 0x01;
    private static final int REQUEST_SELECT_DREAM_IMAGES_CODE = 0x02;

    /**
     * Request code for the goods picker; it has to differ from both image codes because
     * onActivityResult dispatches on it.
     */
    private static int CHOOSE_GOODS = 110;

    /**
     * Stays 0 when SpManager has no stored user, and is still sent as userId in that case.
     */
    private int userId;

    @Override
    protected void initView() {
        User user = SpManager.getUser(getContext());
        if (user != null) {
            userId = user.getUserId();
        }
        mTvTitle.setText("发起圆梦");
        mTvOpera.setText("提交");

        LinearLayoutManager manager = new LinearLayoutManager(getContext());
        mGoodsRecycler.addItemDecoration(new LinearItemDecoration(DataUtils.dp2px(getContext(), 1)));

        mGoodsRecycler.setLayoutManager(manager);

        mDreamChooseGoodsAdapter = new DreamChooseGoodsAdapter(getContext());
        mGoodsRecycler.setAdapter(mDreamChooseGoodsAdapter);


        // Lays out the content pictures three to a row.
        GridLayoutManager gridManager = new GridLayoutManager(getContext(), 3);
        mPicRecycler.setLayoutManager(gridManager);

        mImageAdapter = new ChooseImageAdapter(getContext());
        mPicRecycler.setAdapter(mImageAdapter);


        // Claims the touch stream for the content box while the finger is down, so a scrolling
        // parent cannot take over vertical drags, and releases it on ACTION_UP; returning false
        // lets the EditText still handle the event itself.
        mEtContent.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent event) {
                view.getParent().requestDisallowInterceptTouchEvent(true);
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    view.getParent().requestDisallowInterceptTouchEvent(false);
                }
                return false;
            }
        });

    }

    @Override
    protected void setClickListener() {
        mBackLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });

        mChooseLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Opens the goods list in choosing mode (isChooseGoods = 1); the picked item
                // returns to onActivityResult under CHOOSE_GOODS.
                gotoActivityForResult(new Intent(getContext(), MyDreamGoodsActivity.class).putExtra("isChooseGoods", 1), CHOOSE_GOODS);
            }
        });


        // Removing a row shifts the positions of every row after it, so the whole list is redrawn.
        mDreamChooseGoodsAdapter.setOnItemCLicklistener(new OnItemCLicklistener() {
            @Override
            public void onClick(int position) {
                mDreamChooseGoodsAdapter.getList().remove(position);
                mDreamChooseGoodsAdapter.notifyDataSetChanged();
            }
        });


        //发布圆梦
        mOperaLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                publishDream();
            }
        });

        mIvDreamFace.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The cover picker is limited to one picture, and its result arrives under
                // REQUEST_SELECT_DREAM_IMAGES_CODE.
                ImagePicker.getInstance()
                        .setTitle("选择图片")
                        .showCamera(true)
                        .setMaxCount(1)
                        .setImageLoader(new GlideLoader())
                        .start(PublicDreamActivity.this, REQUEST_SELECT_DREAM_IMAGES_CODE);
            }
        });

        mImageAdapter.setOnChooseImgListener(new OnChooseImgListener() {
            @Override
            public void onChoose() {
                // With nine pictures already held the picker is not opened; otherwise its limit is
                // whatever remains, so 4 held allows 5 more.
                if (mImageAdapter.getList().size() == 9) {
                    showToast("最多选9张图片");
                } else {
                    ImagePicker.getInstance()
                            .setTitle("选择图片")
                            .showCamera(true)
                            .setMaxCount(9 - mImageAdapter.getList().size())
                            .setImageLoader(new GlideLoader())
                            .start(PublicDreamActivity.this, REQUEST_SELECT_IMAGES_CODE);
                }
            }

            @Override
            public void onDelete(int position) {
                // The list index is the adapter position minus one, so position 3 removes list
                // entry 2.
                mImageAdapter.getList().remove(position - 1);
                mImageAdapter.notifyDataSetChanged();
            }
        });


        mEtContent.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                int length = editable.length();
                // Lengths from 0 to 999 update the counter, so 37 shows "37/1000"; at 1000 or more
                // only the toast appears and the counter keeps its previous text.
                if (length > 999) {
                    showToast("最多1000个字");
                } else {
                    mTvNumber.setText(length + "/1000");
                }
            }
        });

    }

    /**
     * Checks in a fixed order and stops at the first gap with its own toast: title, cover URL,
     * text, contact, phone, address, pictures, goods. The cover and picture checks only pass once
     * uploads have finished, so submitting while an upload is still running reports a missing
     * picture.
     */
    private void publishDream() {
        String name = mTvDreamName.getText().toString();
        if (DataUtils.isEmpty(name)) {
            showToast("请填写圆梦标题");
            return;
        }
        if (DataUtils.isEmpty(dreamFaceUrl)) {
            showToast("请选择圆梦图片");
            return;
        }
        String content = mEtContent.getText().toString();
        if (DataUtils.isEmpty(content)) {
            showToast("请填写圆梦内容");
            return;
        }

        String contact = mEtUsername.getText().toString();
        if (DataUtils.isEmpty(contact)) {
            showToast("请填写联系人");
            return;
        }

        String phone = mEtPhone.getText().toString();
        if (DataUtils.isEmpty(phone)) {
            showToast("请填写联系方式");
            return;
        }
        String address = mEtAddressDetail.getText().toString();
        if (DataUtils.isEmpty(address)) {
            showToast("请填写联系地址");
            return;
        }
        List<String> imageList = mImageAdapter.getList();
        if (DataUtils.isEmpty(imageList)) {
            showToast("请选择图片");
            return;
        }
        List<DreamGoods> goodsList = mDreamChooseGoodsAdapter.getList();
        if (DataUtils.isEmpty(goodsList)) {
            showToast("请选择圆梦物资");
            return;
        }
        // The keys here make up the request for createDream; userId is the value read in initView.
        Map<String, Object> map = new HashMap<>();
        map.put("userId", userId);
        map.put("dreamFace", dreamFaceUrl);
        map.put("contact", contact);
        map.put("phone", phone);
        map.put("address", address);
        map.put("content", content);
        map.put("imgUrlList", imageList);
        map.put("goodsList", goodsList);
        map.put("dreamName", name);

        // showNetDialog runs in onStart, before the request goes out, and both onCompleted and
        // onError dismiss it.
        Subscription subscription = DreamFacade.getInstance()
                .createDream(getContext(), map)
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
                        showToast("发布失败");
                    }

                    @Override
                    public void onNext(BaseResult result) {
                        // Only code 0 counts as success. Other codes just close the loading
                        // dialog, with no message here; onError also says the publish failed.
                        if (result.getCode() == HttpConstant.HTTP_SUCCESS) {
                            // The tip and listener are set after show(); confirming opens
                            // MyDreamActivity and finishes this screen, so back does not return to
                            // the submitted form.
                            InputTipsDialog dialog = new InputTipsDialog(getContext());
                            dialog.show();
                            dialog.setTips("您的圆梦已提交审核，1到3个工作日审核完成，请耐心等待");
                            dialog.setOnSureListener(new InputTipsDialog.OnSureListener() {
                                @Override
                                public void onSure() {
                                    gotoActivity(new Intent(getContext(), MyDreamActivity.class));
                                    finish();
                                }
                            });
                        }

                    }
                });
        // Registered with the base class's mRxManager alongside this screen's other requests.
        mRxManager.add(subscription);

    }

    /**
     * URL of the uploaded cover picture; only a successful type 1 upload sets it, publishDream
     * checks it, and a new cover replaces it.
     */
    private String dreamFaceUrl;

    @Override
    protected int getLayoutResource() {
        return R.layout.activity_public_dream;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Cancelled pickers return here, so data is read only on RESULT_OK.
        if (resultCode != RESULT_OK) {
            return;
        }
        // Every selected file is compressed and uploaded separately, so five picks make five
        // uploads, and each adds its URL to the picture adapter as it completes.
        if (requestCode == REQUEST_SELECT_IMAGES_CODE) {
            ArrayList<String> images = data
                    .getStringArrayListExtra("selectItems");
            if (DataUtils.isNotEmpty(images)) {
                for (String file : images) {
                    compressAndUpload(file, 2);
                }
            }

        } else if (requestCode == CHOOSE_GOODS) {
            DreamGoods goods = data.getParcelableExtra("goods");
            mDreamChooseGoodsAdapter.setGoods(goods);
        } else if (requestCode == REQUEST_SELECT_DREAM_IMAGES_CODE) {
            ArrayList<String> images = data
                    .getStringArrayListExtra("selectItems");
            if (DataUtils.isNotEmpty(images)) {
                // Only the first entry is used, matching the picker's limit of one.
                String file = images.get(0);
                compressAndUpload(file, 1);
            }
        }
    }

    /**
     * Compresses one picture into FileUtil's SD path and then uploads the result; type is passed
     * through unchanged and later decides where the URL goes. Luban leaves files under 100 KB
     * uncompressed, and the filter exempts empty paths and GIFs from compression.
     */
    private void compressAndUpload(String file, final int type) {
        Luban.with(getContext())
                .load(file)
                .ignoreBy(100)
                .setTargetDir(FileUtil.getSDPath())
                .filter(new CompressionPredicate() {
                    @Override
                    public boolean apply(String path) {
                        // A path like "a.GIF" becomes "a.gif" when lower-cased, so the filter
                        // returns false and that file is not compressed.
                        return !(TextUtils.isEmpty(path) || path.toLowerCase().endsWith(".gif"));
                    }
                })
                .setCompressListener(new OnCompressListener() {
                    @Override
                    public void onStart() {
                    }

                    @Override
                    public void onSuccess(File file) {
                        uploadFile(file, type);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // A compression failure shows a toast and skips the upload.
                        showToast("上传失败");
                    }
                }).launch();
    }

    /**
     * Sends the file as one multipart part named "file". The call runs on the io scheduler and
     * results arrive on the main thread, so the callbacks can touch views and the dialog.
     */
    private void uploadFile(File file, final int type) {
        RequestBody requestBody = RequestBody.create(MediaType.parse("multipart/form-data"), file);
        MultipartBody.Part part = MultipartBody.Part.createFormData("file", file.getName(), requestBody);
        Subscription subscription = RetrofitUtils.getInstance()
                .getApi(getContext(), UserService.class)
                .upload(part)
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
                    public void onNext(HttpResult<String> result) {
                        // Non-success codes are dropped without a message. Type 2 appends the URL
                        // to the picture adapter, type 1 stores it in dreamFaceUrl and shows it in
                        // the cover view, and any other type does nothing.
                        if (result.getCode() == HttpConstant.HTTP_SUCCESS) {
                            if (type == 2) {
                                mImageAdapter.setImage(result.getData());
                            } else if (type == 1) {
                                dreamFaceUrl = result.getData();
                                ImageLoaderUtils.displayPhoto(mIvDreamFace, result.getData());
                            }
                        }
                    }
                });
        mRxManager.add(subscription);
    }
}
