/*
 * Lets the user post a trend for a dream: write text, pick up to nine images, then tap the
 * operation button to publish. Each picked image is compressed with Luban and uploaded on its own,
 * and the string returned by the upload is passed to ChooseImageAdapter.setImage. Publishing needs
 * a logged-in user, non-empty text and at least one image. It then sends the user id, the text,
 * the dreamNo from the starting intent and the adapter's image list through DreamFacade. Every
 * request subscription goes into mRxManager from BaseActivity.
 */
package com.caldebex.app.show;

import android.content.Intent;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.caldebex.R;
import com.caldebex.app.base.BaseActivity;
import com.caldebex.app.dream.ChooseImageAdapter;
import com.caldebex.app.dream.OnChooseImgListener;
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

public class PublishDreamTrendsActivity extends BaseActivity {
    /**
     * onActivityResult matches this request code to recognize the image picker's result.
     */
    private static final int REQUEST_SELECT_IMAGES_CODE = 0x01;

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
    @BindView(R.id.recyclerview)
    RecyclerView mRecyclerView;
    private ChooseImageAdapter mImageAdapter;
    /**
     * Read from the "dreamNo" extra. It is null if the starting intent lacks that extra, and it is
     * sent as it is.
     */
    private String dreamNo;

    @Override
    protected void initView() {
        mTvTitle.setText("发表");
        mTvOpera.setText("完成");
        dreamNo = getIntent().getStringExtra("dreamNo");
        // Lays out three images per row.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getContext(), 3);
        mRecyclerView.setLayoutManager(gridLayoutManager);
        mImageAdapter = new ChooseImageAdapter(getContext());
        mRecyclerView.setAdapter(mImageAdapter);
    }

    @Override
    protected void setClickListener() {
        mBackLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        mTvOpera.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The checks run in order and stop at the first one that fails: login, then text,
                // then at least one image.
                User user = SpManager.getUser(getContext());
                if (user == null) {
                    showToast("请先登录");
                    return;
                }
                String content = mEtContent.getText().toString();
                if (DataUtils.isEmpty(content)) {
                    showToast("请填写内容");
                    return;
                }
                if (mImageAdapter.getList().size() == 0) {
                    showToast("先选择图片");
                    return;
                }

                // Keys userId, content, dreamNo and imgList are the fields the publish request
                // sends.
                Map<String, Object> paramsMap = new HashMap<>();
                paramsMap.put("userId", user.getUserId());
                paramsMap.put("content", content);
                paramsMap.put("dreamNo", dreamNo);
                if (mImageAdapter.getList().size() > 0) {
                    paramsMap.put("imgList", mImageAdapter.getList());
                }
                publishDreamTrends(paramsMap);
            }
        });
        mImageAdapter.setOnChooseImgListener(new OnChooseImgListener() {
            @Override
            public void onChoose() {
                // At nine images the picker does not open. Otherwise it may return only the
                // remaining slots: with 4 images held the limit is 9 − 4 = 5.
                if (mImageAdapter.getList().size() == 9) {
                    showToast("最多选9张图片");
                    return;
                }
                ImagePicker.getInstance()
                        .setTitle("选择图片")
                        .showCamera(true)
                        .setMaxCount(9 - mImageAdapter.getList().size())
                        .setImageLoader(new GlideLoader())
                        .start(PublishDreamTrendsActivity.this, REQUEST_SELECT_IMAGES_CODE);
            }

            @Override
            public void onDelete(int p) {
                // The list index is p − 1, so p = 1 removes the first image. notifyDataSetChanged
                // then redraws the whole grid.
                mImageAdapter.getList().remove(p - 1);
                mImageAdapter.notifyDataSetChanged();
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Returns before data is read, so data is only touched on RESULT_OK.
        if (resultCode != RESULT_OK)
            return;
        switch (requestCode) {
            case REQUEST_SELECT_IMAGES_CODE:
                // Each path is compressed and uploaded separately. Three picked images give three
                // uploads, each showing and dismissing the dialog, and they may finish in any
                // order.
                ArrayList<String> images = data.getStringArrayListExtra("selectItems");
                for (String path : images) {
                    compressAndUpload(path);
                }
                break;
        }
    }

    private void compressAndUpload(String path) {
        // Luban leaves files under 100 KB uncompressed and writes its output under
        // FileUtil.getSDPath(). The filter below decides which paths get compressed.
        Luban.with(getContext()).load(path).ignoreBy(100).setTargetDir(FileUtil.getSDPath()).filter(new CompressionPredicate() {
            @Override
            public boolean apply(String path) {
                // Empty paths and GIFs are not compressed. The path is lowercased so ".GIF"
                // matches too.
                return !(TextUtils.isEmpty(path) || path.toLowerCase().endsWith(".gif"));
            }
        }).setCompressListener(new OnCompressListener() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(File file) {
                // Only a successfully compressed image reaches the upload.
                uploadFile(file);
            }

            // A compression failure drops that image with a message, and nothing is uploaded for
            // it.
            @Override
            public void onError(Throwable e) {
                showToast("图片压缩失败");
            }
        }).launch();
    }


    private void uploadFile(File file) {
        // The whole file becomes the body of the "file" form field, sent under its own file name.
        RequestBody requestBody = RequestBody.create(MediaType.parse("multipart/form-data"), file);
        MultipartBody.Part body = MultipartBody.Part.createFormData("file", file.getName(), requestBody);
        // Runs the upload on the io scheduler and delivers callbacks on the main thread, where the
        // dialog and the adapter are changed.
        Subscription subscription = RetrofitUtils.getInstance().getApi(getContext(), UserService.class)
                .upload(body)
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
                        // Any other code drops the image without a message, and nothing is added
                        // to the adapter.
                        if (result.getCode() == HttpConstant.HTTP_SUCCESS) {
                            mImageAdapter.setImage(result.getData());
                        }
                    }
                });
        mRxManager.add(subscription);
    }

    /**
     * On code 0 this shows a toast and leaves the screen. Otherwise it shows the server message,
     * or a failure message on a request error, and stays for another try.
     */
    private void publishDreamTrends(Map<String, Object> paramsMap) {
        // Success or failure comes only through the callbacks below, and the screen closes only on
        // code HTTP_SUCCESS.
        Subscription subscription = DreamFacade.getInstance().createDreamTrends(getContext(), paramsMap)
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
                        // A request error keeps the entered text and images, so the user can tap
                        // the button again.
                        showToast("发布失败");
                    }

                    @Override
                    public void onNext(BaseResult result) {
                        if (result.getCode() == HttpConstant.HTTP_SUCCESS) {
                            showToast("发布成功");
                            onBackPressed();
                        } else {
                            showToast(result.getMsg());
                        }
                    }
                });

        mRxManager.add(subscription);
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.activtity_public_dream_trends;
    }
}
