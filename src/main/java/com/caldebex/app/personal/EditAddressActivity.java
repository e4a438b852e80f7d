/*
 * Loads one saved delivery address and lets the user edit it, mark it as default or delete it,
 * then returns to the previous screen after a successful save or delete. initView reads the user
 * id and the addressId extra and calls getAddressInfo, whose response fills the form along with
 * the province, city, district and default state. The region can be replaced through a popup
 * picker. The default toggle flips isDefault, from which changeDefault derives the 0/1 is_default
 * value and the icon. editAddress validates the form and posts every field to updateAddress;
 * deleteAddress posts only the address id to delAddress.
 */
package com.caldebex.app.personal;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;

import com.caldebex.R;
import com.caldebex.app.base.BaseActivity;
import com.caldebex.entity.UserAddress;
import com.caldebex.manager.BaseResult;
import com.caldebex.manager.HttpConstant;
import com.caldebex.manager.HttpResult;
import com.caldebex.manager.RetrofitUtils;
import com.caldebex.manager.SpManager;
import com.caldebex.manager.api.UserService;
import com.caldebex.util.DataUtils;
import com.caldebex.widget.address.AddressPickerView;

import java.util.HashMap;
import java.util.Map;

import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class EditAddressActivity extends BaseActivity {


    @BindView(R.id.back_layout)
    LinearLayout mBackLayout;
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.tv_opera)
    TextView mTvOpera;
    @BindView(R.id.opera_layout)
    LinearLayout mOperaLayout;
    @BindView(R.id.et_username)
    EditText mEtUsername;
    @BindView(R.id.et_phone)
    EditText mEtPhone;
    @BindView(R.id.tv_address)
    TextView mTvAddress;
    @BindView(R.id.et_address_detail)
    EditText mEtAddressDetail;
    @BindView(R.id.address_layout)
    LinearLayout mAddressLayout;
    @BindView(R.id.iv_default)
    ImageView mIvDefault;
    @BindView(R.id.default_layout)
    LinearLayout mDefaultLayout;
    @BindView(R.id.btn_delete)
    Button mBtnDelete;


    /**
     * Identifies the address in every request; it is 0 when the launching intent carried no
     * addressId extra.
     */
    private int addressId;
    private int userId;
    /**
     * The integer form of isDefault, sent to the server as isDefault; changeDefault sets it to 1
     * when isDefault is true and to 0 otherwise.
     */
    private int is_default = 0;
    /**
     * province, city and district stay null until the server response or a picker choice sets
     * them.
     */
    private String province;

    private String city;

    private String district;

    private boolean isDefault;

    @Override
    protected int getLayoutResource() {
        return R.layout.activity_edit_address;
    }

    @Override
    protected void initView() {

        mTvOpera.setText("完成");
        mTvTitle.setText("编辑地址");
        userId = SpManager.getUser(getContext()).getUserId();
        addressId = getIntent().getIntExtra("addressId", 0);
        getAddressInfo();
    }

    @Override
    protected void setClickListener() {

        mBackLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });

        mTvOpera.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                editAddress();
            }
        });

        mAddressLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showAddressPickerPop();
            }
        });

        // Draws the icon and sets is_default for the current isDefault value, which stays false
        // until getAddressInfo's response changes it.
        changeDefault();

        mIvDefault.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The flag is flipped first and then re-derived, so the icon and is_default match
                // the new state.
                isDefault = !isDefault;
                changeDefault();
            }
        });


        mBtnDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                deleteAddress();
            }
        });
    }

    /**
     * The only place that sets the icon from isDefault; any change to isDefault needs to be
     * followed by this call to keep is_default in step.
     */
    private void changeDefault() {
        if (isDefault) {
            is_default = 1;
            mIvDefault.setImageResource(R.drawable.shape_choose_circle);
        } else {
            is_default = 0;
            mIvDefault.setImageResource(R.drawable.shape_unchoose_circle);
        }
    }


    /**
     * 展示地址选择器
     */
    private void showAddressPickerPop() {
        // A new popup and picker are built on each tap; the listener closes over this popup so it
        // can dismiss it after a choice.
        PopupWindow popupWindow = new PopupWindow(this);
        View popView = LayoutInflater.from(this).inflate(R.layout.pop_address_picker, null, false);
        AddressPickerView addressPickerView = popView.findViewById(R.id.apvAddress);
        addressPickerView.setOnAddressPickerSure(new AddressPickerView.OnAddressPickerSureListener() {
            @Override
            public void onSureClick(String p, String c, String d) {
                province = p;
                city = c;
                district = d;
                // The three parts replace the previous region and are shown space-separated, so
                // picks p, c and d give the text "p c d".
                mTvAddress.setText(province + " " + city + " " + district);
                popupWindow.dismiss();
            }
        });
        popupWindow.setContentView(popView);
        popupWindow.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        popupWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // A full-width, content-high popup anchored just below the address text.
        popupWindow.showAsDropDown(mTvAddress);

    }


    /**
     * 收货地址信息
     */
    private void getAddressInfo() {

        Map<String, Object> params = new HashMap<>();
        params.put("addressId", addressId);
        Subscription subscription = RetrofitUtils.getInstance().getApi(getContext(), UserService.class)
                .addressInfo(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<HttpResult<UserAddress>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // Only load failures show a message; a response with a non-success code
                        // leaves the form silently empty.
                        showToast("加载失败");
                    }

                    @Override
                    public void onNext(HttpResult<UserAddress> result) {
                        if (result.getCode() == HttpConstant.HTTP_SUCCESS) {
                            UserAddress userAddress = result.getData();

                            province = userAddress.getProvince();
                            city = userAddress.getCity();
                            district = userAddress.getDistrict();
                            // Stored as received, then normalised below: isDefault becomes true
                            // only for 1, and changeDefault rewrites is_default to 1 or 0, so a
                            // value of 2 ends up as 0.
                            is_default = userAddress.getIsDefault();
                            mTvAddress.setText(province+" "+city+" "+district);
                            mEtAddressDetail.setText(userAddress.getAddress());
                            mEtUsername.setText(userAddress.getUsername());
                            mEtPhone.setText(userAddress.getPhone());
                            isDefault=is_default==1;
                            changeDefault();
                        }
                    }
                });
        mRxManager.add(subscription);
    }


    /**
     * 删除地址
     */
    private void deleteAddress() {
        Map<String, Object> params = new HashMap<>();
        params.put("addressId", addressId);
        Subscription subscription = RetrofitUtils.getInstance().getApi(getContext(), UserService.class)
                .delAddress(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<BaseResult>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        showToast("删除失败");
                    }

                    @Override
                    public void onNext(BaseResult result) {
                        if (result.getCode() == HttpConstant.HTTP_SUCCESS) {
                            // Leaves the screen once the server confirms deletion; other codes
                            // keep the user here with no message.
                            onBackPressed();
                        }
                    }
                });
        mRxManager.add(subscription);
    }

    /**
     * 编辑收货地址
     */
    private void editAddress() {
        String name = mEtUsername.getText().toString();
        String phone = mEtPhone.getText().toString();
        String addressDetail = mEtAddressDetail.getText().toString();
        // The checks run in order and stop at the first gap, so only one prompt shows: name, then
        // phone, then the region parts and the street detail.
        if (DataUtils.isEmpty(name)) {
            showToast("请输入收货人");
            return;
        }
        if (DataUtils.isEmpty(phone)) {
            showToast("请输入联系方式");
            return;
        }

        // The region must come from the loaded address or the picker; the free-text detail is
        // checked with it under the same message.
        if (DataUtils.isEmpty(province) || DataUtils.isEmpty(city) || DataUtils.isEmpty(district)||DataUtils.isEmpty(addressDetail) ) {
            showToast("请输入联系地址");
            return;
        }

        // addressId tells the server which record to update; every field is sent, not only the
        // changed ones.
        Map<String, Object> params = new HashMap<>();
        params.put("addressId", addressId);
        params.put("username", name);
        params.put("phone", phone);
        params.put("userId", userId);
        params.put("province", province);
        params.put("city", city);
        params.put("district", district);
        // Sends the 0 or 1 that changeDefault last set.
        params.put("isDefault", is_default);
        params.put("address", addressDetail);

        Subscription subscription = RetrofitUtils.getInstance().getApi(getContext(), UserService.class)
                .updateAddress(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<BaseResult>() {
                    @Override
                    public void onStart() {
                        // Unlike the load and delete requests, saving shows the loading dialog,
                        // which onCompleted or onError closes again.
                        showNetDialog();
                    }

                    @Override
                    public void onCompleted() {
                        dismissNetDialog();
                    }

                    @Override
                    public void onError(Throwable e) {
                        dismissNetDialog();
                        showToast("保存失败");
                    }

                    @Override
                    public void onNext(BaseResult result) {
                        if (result.getCode() == HttpConstant.HTTP_SUCCESS) {

                            // Returns to the previous screen only on success; a failing code keeps
                            // the user here with the form intact and no message.
                            onBackPressed();

                        }
                    }
                });
        mRxManager.add(subscription);
    }
}
