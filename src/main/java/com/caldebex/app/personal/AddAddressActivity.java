/*
 * Collects a new shipping address and posts it to the server. Province, city and district come
 * only from an AddressPickerView popup and are kept in fields. Name, phone and street detail are
 * read from the inputs when the done action is tapped. The default toggle flips isDefault, and
 * changeDefault mirrors it into the 0/1 value that is sent and into the circle image. addAddress
 * checks the inputs and sends them with the stored user id through UserService. The screen goes
 * back only when the server reports success.
 */
package com.caldebex.app.personal;

import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;

import com.caldebex.R;
import com.caldebex.app.base.BaseActivity;
import com.caldebex.manager.BaseResult;
import com.caldebex.manager.HttpConstant;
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

public class AddAddressActivity extends BaseActivity {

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
    @BindView(R.id.address_layout)
    LinearLayout mAddressLayout;
    @BindView(R.id.et_address_detail)
    EditText mEtAddressDetail;
    @BindView(R.id.iv_default)
    ImageView mIvDefault;
    @BindView(R.id.default_layout)
    LinearLayout mDefaultLayout;

    /**
     * province, city and district are set only by the picker's sure callback. They stay null until
     * the user picks, and addAddress refuses that.
     */
    private String province;
    private String city;
    private String district;
    /**
     * Read from SpManager's stored user in initView and sent as "userId".
     */
    private int userId;
    private boolean isDefault;
    /**
     * Holds 1 when isDefault is true and 0 otherwise. changeDefault keeps it in step, and it is
     * sent as "isDefault".
     */
    private int is_default = 0;

    @Override
    protected void initView() {

        mTvOpera.setText("完成");
        mTvTitle.setText("添加地址");

        userId = SpManager.getUser(getContext()).getUserId();
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.activity_add_address;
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
                addAddress();
            }
        });

        mAddressLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                showAddressPickerPop();
            }
        });

        // Runs once before any tap so the image matches the initial false state: unchosen circle,
        // is_default 0.
        changeDefault();
        mIvDefault.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Flip, then redraw. Two taps go false to true (is_default 1) and back to false
                // (is_default 0).
                isDefault =!isDefault;
                changeDefault();
            }
        });
    }

    private void changeDefault(){
        if (isDefault){
            is_default = 1;
            mIvDefault.setImageResource(R.drawable.shape_choose_circle);
        }else {

            is_default = 0;
            mIvDefault.setImageResource(R.drawable.shape_unchoose_circle);
        }
    }

    private void showAddressPickerPop(){
        // A new popup is built on each tap. The listener closes over this instance, so the sure
        // callback dismisses the popup that showed it.
        final PopupWindow popupWindow = new PopupWindow(this);
        View pickerView = LayoutInflater.from(this).inflate(R.layout.pop_address_picker,null,false);
        AddressPickerView addressPickerView = pickerView.findViewById(R.id.apvAddress);
        addressPickerView.setOnAddressPickerSure(new AddressPickerView.OnAddressPickerSureListener() {
            @Override
            public void onSureClick(String province, String city, String district) {

                AddAddressActivity.this.province = province;
                AddAddressActivity.this.city = city;
                AddAddressActivity.this.district = district;

                // The picked parts are shown joined by single spaces.
                mTvAddress.setText(AddAddressActivity.this.province + " " +AddAddressActivity.this.city +" "+
                AddAddressActivity.this.district);

                popupWindow.dismiss();
            }
        });

        popupWindow.setContentView(pickerView);
        popupWindow.setWidth(WindowManager.LayoutParams.MATCH_PARENT);
        popupWindow.setHeight(WindowManager.LayoutParams.WRAP_CONTENT);
        // The popup opens below the address text, full width and only as tall as its content.
        popupWindow.showAsDropDown(mTvAddress);
    }

    private void addAddress(){

        String username = mEtUsername.getText().toString();
        String phone = mEtPhone.getText().toString();
        String address = mEtAddressDetail.getText().toString();

        // Checks run in order and stop at the first miss, so only one toast shows.
        // DataUtils.isEmpty decides what counts as empty.
        if (DataUtils.isEmpty(username)){
            showToast("请输入收货人");
            return;
        }

        if (DataUtils.isEmpty(phone)){
            showToast("请输入联系方式");
            return;
        }

        // This check also covers the picker fields, so a typed street with no region picked is
        // still refused.
        if (DataUtils.isEmpty(province) || DataUtils.isEmpty(city) || DataUtils.isEmpty(district)||DataUtils.isEmpty(address)){
            showToast("请输入联系地址");
            return;
        }

        // The map keys are the request field names the server receives.
        Map<String,Object> params = new HashMap<>();
        params.put("username",username);
        params.put("phone",phone);
        params.put("userId",userId);
        params.put("province",province);
        params.put("city",city);
        params.put("district",district);
        params.put("isDefault",is_default);
        params.put("address",address);

        // The request runs on the IO scheduler and results arrive on the main thread, so the
        // callbacks can touch views and show toasts.
        Subscription subscription = RetrofitUtils.getInstance().getApi(getContext(),UserService.class)
                .addAddress(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<BaseResult>() {
                    @Override
                    public void onStart() {
                        // onStart runs at subscribe time, before the request goes out.
                        showNetDialog();
                    }

                    @Override
                    public void onCompleted() {
                        dismissNetDialog();
                    }

                    // A failed request closes the loading dialog and says so; the form stays open
                    // with its input.
                    @Override
                    public void onError(Throwable e) {
                        dismissNetDialog();
                        showToast("保存失败");
                    }

                    @Override
                    public void onNext(BaseResult baseResult) {

                        // Only the success code closes the screen; any other code leaves the form
                        // open. On a normal finish, onCompleted closes the dialog.
                        if (baseResult.getCode()==HttpConstant.HTTP_SUCCESS) {

                            onBackPressed();
                        }
                    }
                });

        // The subscription is kept in mRxManager with the activity's other subscriptions.
        mRxManager.add(subscription);
    }
}
