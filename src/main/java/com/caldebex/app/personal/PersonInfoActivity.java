/*
 * Shows the signed-in user's profile and lets them change avatar and sex, open the nickname and
 * address screens, or sign out. Each onResume reads the user from SpManager and fills the rows, so
 * edits made on screens opened from here show up on return. An avatar change runs from the picker
 * result through Luban compression and a multipart upload, then a profile update with the returned
 * URL. Only after that update succeeds is the stored user rewritten. A sex change sends one
 * profile update and, on success, updates the label and the stored user, and each request's
 * subscription is added to mRxManager.
 */
package com.caldebex.app.personal;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.caldebex.R;
import com.caldebex.app.base.BaseActivity;
import com.caldebex.entity.User;
import com.caldebex.manager.AppConstant;
import com.caldebex.manager.BaseResult;
import com.caldebex.manager.HttpConstant;
import com.caldebex.manager.HttpResult;
import com.caldebex.manager.RetrofitUtils;
import com.caldebex.manager.SpManager;
import com.caldebex.manager.api.UserService;
import com.caldebex.util.DataUtils;
import com.caldebex.util.FileUtil;
import com.caldebex.widget.BottomView;
import com.caldebex.widget.CircleImageView;
import com.caldebex.widget.GlideLoader;
import com.caldebex.widget.ImageLoaderUtils;
import com.caldebex.widget.InputTipsDialog;
import com.caldebex.widget.imagePicker.ImagePicker;
import com.umeng.analytics.MobclickAgent;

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
 * @ClassName: PersonInfoActivity.java
 * @Description: 个人信息
 */
public class PersonInfoActivity extends BaseActivity {

    @BindView(R.id.back_layout)
    LinearLayout mBackLayout;
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.tv_opera)
    TextView mTvOpera;
    @BindView(R.id.opera_layout)
    LinearLayout mOperaLayout;
    @BindView(R.id.iv_user_header)
    CircleImageView mIvUserHeader;
    @BindView(R.id.head_layout)
    LinearLayout mHeadLayout;
    @BindView(R.id.tv_nickname)
    TextView mTvNickname;
    @BindView(R.id.nickname_layout)
    LinearLayout mNicknameLayout;
    @BindView(R.id.tv_phone)
    TextView mTvPhone;
    @BindView(R.id.tv_sex)
    TextView mTvSex;
    @BindView(R.id.sex_layout)
    LinearLayout mSexLayout;
    @BindView(R.id.tv_height)
    TextView mTvHeight;
    @BindView(R.id.height_layout)
    LinearLayout mHeightLayout;
    @BindView(R.id.tv_weight)
    TextView mTvWeight;
    @BindView(R.id.weight_layout)
    LinearLayout mWeightLayout;
    @BindView(R.id.tv_birthday)
    TextView mTvBirthday;
    @BindView(R.id.birthday_layout)
    LinearLayout mBirthdayLayout;
    @BindView(R.id.address_layout)
    LinearLayout mAddressLayout;
    @BindView(R.id.btn_quit)
    Button mBtnQuit;
    @BindView(R.id.tv_wechat)
    TextView mTvWechat;
    @BindView(R.id.wechat_layout)
    LinearLayout mWechatLayout;

    /**
     * Request code passed to the image picker and matched in onActivityResult; results under any
     * other code are ignored there.
     */
    private static final int REQUEST_SELECT_IMAGES_CODE = 1;

    /**
     * Paths returned by the picker; only the first is read, since the picker is limited to one
     * image.
     */
    private ArrayList<String> mImagePaths;

    private User mUser;
    private int userId;

    /**
     * Kept as a field so onDestroy can dismiss the sign-out dialog if the screen closes while it
     * is open.
     */
    private InputTipsDialog dialog;

    @Override
    protected int getLayoutResource() {
        return R.layout.activity_person_info;
    }

    @Override
    protected void initView() {
        mTvTitle.setText("个人中心");
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Re-read on every resume rather than once in initView, so a nickname changed in
        // EditUsernameActivity shows when the user comes back to this screen.
        mUser = SpManager.getUser(getContext());
        userId = mUser.getUserId();
        ImageLoaderUtils.displayPhoto(mIvUserHeader, mUser.getFace());
        mTvNickname.setText(DataUtils.cs(mUser.getUsername()));
        mTvBirthday.setText(DataUtils.cs(mUser.getBirthday()));
        mTvHeight.setText(DataUtils.cs(mUser.getHeight()));
        mTvWeight.setText(DataUtils.cs(mUser.getWeight()));
        // Sex is held as a number and shown through AppConstant.sexMap; the choices offered in
        // showChooseSex send 1, 2 and 0.
        mTvSex.setText(AppConstant.sexMap.get(mUser.getSex()));
        mTvPhone.setText(mUser.getPhone());
        // The WeChat row shows only bound or unbound, decided by whether a WeChat id is present,
        // never the id itself.
        if (DataUtils.isNotEmpty(mUser.getWechatId())) {
            mTvWechat.setText("已绑定");
        } else {
            mTvWechat.setText("未绑定");
        }
    }

    @Override
    protected void setClickListener() {
        mBackLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        mAddressLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                gotoActivity(new Intent(getContext(), AddressListActivity.class));
            }
        });

        mNicknameLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                gotoActivity(new Intent(getContext(), EditUsernameActivity.class));
            }
        });

        mHeadLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The picker reports back to onActivityResult under REQUEST_SELECT_IMAGES_CODE;
                // the max count of 1 is why only the first returned path is read there.
                ImagePicker.getInstance()
                        .setTitle("选择头像")//设置标题
                        .showCamera(true)//设置是否显示拍照按钮
                        .setMaxCount(1)//设置最多选择的图片数
                        .setImageLoader(new GlideLoader())//设置自定义图片加载器
                        .start(PersonInfoActivity.this, REQUEST_SELECT_IMAGES_CODE);
            }
        });
        mBtnQuit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A new dialog is built on each tap and stored in the field, replacing the
                // previous reference that onDestroy would dismiss.
                dialog = new InputTipsDialog(getContext());
                dialog.show();
                dialog.setTips("退出登录？");
                dialog.setOnSureListener(new InputTipsDialog.OnSureListener() {
                    @Override
                    public void onSure() {
                        // Signs off the analytics profile, then clears what SpManager holds before
                        // leaving this screen.
                        MobclickAgent.onProfileSignOff();
                        SpManager.clear(getContext());
                        onBackPressed();
                    }
                });
            }
        });
        mWechatLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

            }
        });

        mSexLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showChooseSex();
            }
        });
    }

    private void getUserInfo() {
        Map<String, Object> params = new HashMap<String, Object>();
        params.put("userId", userId);
        Subscription subscription = RetrofitUtils.getInstance()
                .getApi(getContext(), UserService.class)
                .userInfo(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<HttpResult<User>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(HttpResult<User> user) {

                    }
                });
        mRxManager.add(subscription);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // 图片选择后的回调
        if (requestCode == REQUEST_SELECT_IMAGES_CODE && resultCode == Activity.RESULT_OK) {
            // The picker puts the chosen paths under the "selectItems" extra.
            mImagePaths = data.getStringArrayListExtra("selectItems");
            if (DataUtils.isNotEmpty(mImagePaths)) {
                String path = mImagePaths.get(0);
                // Luban leaves files under 100 KB uncompressed and writes compressed copies to
                // FileUtil.getSDPath(); launch runs asynchronously and reports through the
                // listener below.
                Luban.with(getContext())
                        .load(path)
                        .ignoreBy(100)
                        .setTargetDir(FileUtil.getSDPath())
                        .filter(new CompressionPredicate() {
                            @Override
                            public boolean apply(String path) {
                                // Returning false skips compression, so an empty path or a GIF is
                                // passed on as the original file; the check is case-insensitive,
                                // e.g. "avatar.GIF" lowercases to "avatar.gif" and is skipped.
                                return !(TextUtils.isEmpty(path) || path.toLowerCase().endsWith(".gif"));
                            }

                        })
                        .setCompressListener(new OnCompressListener() {
                            @Override
                            public void onStart() {
                                // TODO 压缩开始前调用，可以在方法内启动 loading UI
                            }

                            // Hands the resulting file straight to uploadFile; a compression
                            // failure goes to onError instead and nothing is uploaded.
                            @Override
                            public void onSuccess(File file) {
                                // TODO 压缩成功后调用，返回压缩后的图片文件
                                uploadFile(file);
                            }

                            @Override
                            public void onError(Throwable e) {
                                // TODO 当压缩过程出现问题时调用
                            }
                        }).launch();
            }
        }
    }

    /**
     * 上传文件到服务器
     *
     * @param file
     */
    private void uploadFile(final File file) {
        // The whole file is sent as a single multipart part named "file", carrying the file's own
        // name.
        RequestBody body = RequestBody.create(MediaType.parse("multipart/form-data"), file);
        MultipartBody.Part part = MultipartBody.Part.createFormData("file", file.getName(), body);
        Subscription uploadHeader = RetrofitUtils.getInstance()
                .getApi(getContext(), UserService.class)
                .upload(part)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<HttpResult<String>>() {
                    @Override
                    public void onNext(HttpResult<String> httpResult) {
                        // Only a success code moves on to saving the returned URL as the avatar;
                        // other codes and network errors end the chain with no change on screen.
                        if (httpResult.getCode() == HttpConstant.HTTP_SUCCESS) {
                            String url = httpResult.getData();
                            updateUserFace(url);
                        }
                    }

                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                    }

                });
        mRxManager.add(uploadHeader);
    }

    /**
     * 更新用户头像url
     *
     * @param url
     */
    private void updateUserFace(final String url) {
        // Reads a fresh user from SpManager; this local copy shadows the mUser field, which picks
        // up the new face on the next onResume.
        final User mUser = SpManager.getUser(getContext());
        Map<String, Object> params = new HashMap<String, Object>();
        params.put("userId", mUser.getUserId());
        // The request carries only userId and the new face URL.
        params.put("face", url);
        Subscription updateUserInfo = RetrofitUtils.getInstance()
                .getApi(getContext(), UserService.class)
                .updateUser(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<BaseResult>() {
                    @Override
                    public void onStart() {
                        // The network dialog opens when the subscription starts, and either
                        // terminal event, completion or error, closes it.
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
                    public void onNext(BaseResult httpResult) {
                        if (httpResult.getCode() == HttpConstant.HTTP_SUCCESS) {
                            // Local state changes only after the server reports success: the image
                            // view shows the new URL and the updated user is written back through
                            // SpManager.
                            mUser.setFace(url);
                            ImageLoaderUtils.displayPhoto(mIvUserHeader, url);
                            SpManager.saveUser(getContext(), mUser);
                        }
                    }
                });
        mRxManager.add(updateUserInfo);
    }

    /**
     * 更新性别
     *
     * @param sex
     */
    private void updateUserSex(final int sex) {
        // Follows updateUserFace with sex in place of face; the label and the stored user change
        // only on a success code.
        final User mUser = SpManager.getUser(getContext());
        Map<String, Object> params = new HashMap<String, Object>();
        params.put("userId", mUser.getUserId());
        params.put("sex", sex);
        Subscription updateUserInfo = RetrofitUtils.getInstance()
                .getApi(getContext(), UserService.class)
                .updateUser(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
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
                    public void onNext(BaseResult httpResult) {
                        if (httpResult.getCode() == HttpConstant.HTTP_SUCCESS) {
                            mUser.setSex(sex);
                            // The label comes from sexMap for the new value, e.g. tapping tv_woman
                            // sends 2 and shows sexMap.get(2).
                            mTvSex.setText(AppConstant.sexMap.get(sex));
                            SpManager.saveUser(getContext(), mUser);
                        }
                    }
                });
        mRxManager.add(updateUserInfo);
    }

    /**
     * 显示性别选择器
     */
    private void showChooseSex() {
        // Builds a fresh bottom sheet from bottom_choose_sex on each call; every option, cancel
        // included, dismisses it, and the three choices first send 1, 2 or 0 to updateUserSex.
        final BottomView bottomView = new BottomView(getContext(), R.style.BottomViewTheme_Defalut, R.layout.bottom_choose_sex);
        bottomView.showBottomView(true);
        View view = bottomView.getView();
        TextView tvMan = view.findViewById(R.id.tv_man);
        TextView tvWoman = view.findViewById(R.id.tv_woman);
        TextView tvUnknown = view.findViewById(R.id.tv_unknow);
        Button btCancel = view.findViewById(R.id.btn_cancel);
        tvMan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                updateUserSex(1);
                bottomView.dismissBottomView();
            }
        });
        tvWoman.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                updateUserSex(2);
                bottomView.dismissBottomView();
            }
        });
        tvUnknown.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                updateUserSex(0);
                bottomView.dismissBottomView();
            }
        });
        btCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                bottomView.dismissBottomView();
            }
        });
    }

    @Override
    protected void onDestroy() {
        // Dismisses the sign-out dialog if one was created, so it is not left attached to a
        // destroyed activity.
        if (dialog != null) {
            dialog.dismiss();
        }
        super.onDestroy();
    }
}
