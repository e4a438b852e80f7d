/*
 * Lists the signed-in user's addresses and lets the user add or edit one, or pick one when opened
 * for choosing. initView reads isChoose from the intent and the user id from SpManager. It also
 * sets up a VirtualLayoutManager with one AddressAdapter whose rows are 10 dp apart. onResume
 * reloads the list every time the screen returns, so changes saved in AddAddressActivity or
 * EditAddressActivity appear on return. With isChoose 1, tapping a row hands that UserAddress back
 * as the "address" extra with RESULT_OK and closes the screen.
 */
package com.caldebex.app.personal;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.VirtualLayoutManager;
import com.alibaba.android.vlayout.layout.LinearLayoutHelper;
import com.caldebex.R;
import com.caldebex.app.base.BaseActivity;
import com.caldebex.app.base.OnItemCLicklistener;
import com.caldebex.entity.UserAddress;
import com.caldebex.manager.HttpConstant;
import com.caldebex.manager.HttpResult;
import com.caldebex.manager.RetrofitUtils;
import com.caldebex.manager.SpManager;
import com.caldebex.manager.api.UserService;
import com.caldebex.util.DataUtils;

import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class AddressListActivity extends BaseActivity {

    @BindView(R.id.back_layout)
    LinearLayout mBackLayout;
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.tv_opera)
    TextView mTvOpera;
    @BindView(R.id.opera_layout)
    LinearLayout mOperaLayout;
    @BindView(R.id.recyclerview)
    RecyclerView mRecyclerView;
    @BindView(R.id.btn_add_address)
    Button mBtnAddAddress;

    private AddressAdapter addressAdapter;
    private int userId;
    /**
     * Comes from the "isChoose" extra and is -1 when absent. Only the value 1 turns row taps into
     * a selection.
     */
    private int isChoose;

    @Override
    protected void initView() {

        mTvTitle.setText("地址管理");

        isChoose = getIntent().getIntExtra("isChoose",-1);
        userId = SpManager.getUser(getContext()).getUserId();


        // The same layout manager goes to both the RecyclerView and the DelegateAdapter, which
        // lays out its children through it.
        final VirtualLayoutManager layoutManager = new VirtualLayoutManager(getContext());
        mRecyclerView.setLayoutManager(layoutManager);
        final List<DelegateAdapter.Adapter> adapters = new LinkedList<>();
        LinearLayoutHelper addressLayoutHelper = new LinearLayoutHelper();
        // The 10 dp gap is converted to pixels for the current screen.
        addressLayoutHelper.setDividerHeight(DataUtils.dp2px(getContext(),10));
        addressAdapter = new AddressAdapter(getContext(),addressLayoutHelper,R.layout.item_address);
        // The list is the only child adapter, so adapter positions and list positions match.
        adapters.add(addressAdapter);

        DelegateAdapter delegateAdapter = new DelegateAdapter(layoutManager);
        delegateAdapter.setAdapters(adapters);
        mRecyclerView.setAdapter(delegateAdapter);
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.activity_address_list;
    }

    @Override
    protected void setClickListener() {

        mBackLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        mBtnAddAddress.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                gotoActivity(new Intent(getContext(),AddAddressActivity.class));
            }
        });

        // These listeners rely on initView having already created addressAdapter.
        addressAdapter.setOnEditListener(new AddressAdapter.OnEditListener() {
            @Override
            public void onEdit(int addressId) {

                // EditAddressActivity receives the chosen row's id in the "addressId" extra.
                gotoActivity(new Intent(getContext(),EditAddressActivity.class)
                .putExtra("addressId",addressId));
            }
        });

        addressAdapter.setOnItemCLicklistener(new OnItemCLicklistener() {
            @Override
            public void onClick(int position) {

                // Without isChoose 1, a row tap does nothing; the row's edit text is still handled
                // separately.
                if (isChoose==1){
                    // position indexes the adapter's live list, the same object getAddresses
                    // returns.
                    UserAddress address = addressAdapter.getAddresses().get(position);
                    Intent intent = new Intent();
                    // UserAddress travels as an intent extra, so the caller reads it back from
                    // "address" in its result.
                    intent.putExtra("address",address);
                    setResult(RESULT_OK,intent);
                    onBackPressed();
                }
            }
        });
    }

    /**
     * Requests the addresses for userId. On a success code the adapter's list is replaced by the
     * returned data. Other codes or errors leave the previous rows in place, and only the loading
     * dialog closes.
     */
    private void getAddressList(){

        Map<String,Object> params = new HashMap<>();
        params.put("userId",userId);

        Subscription subscription = RetrofitUtils.getInstance().getApi(getContext(), UserService.class)
                .addressList(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<HttpResult<List<UserAddress>>>() {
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
                    public void onNext(HttpResult<List<UserAddress>> httpResult) {

                        if (httpResult.getCode()==HttpConstant.HTTP_SUCCESS){

                            addressAdapter.setAddresses(httpResult.getData());

                        }
                    }
                });

        mRxManager.add(subscription);
    }

    @Override
    protected void onResume() {
        super.onResume();

        // This also runs on the first resume after creation, so one path covers both the initial
        // load and the refresh after adding or editing.
        getAddressList();
    }
}
