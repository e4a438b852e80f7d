/*
 * Lists the signed-in user's dream goods vertically, in the mode given by the launching intent:
 * view only or choose. initView fetches the whole list once. Deleting a row calls the server and
 * removes that item locally on success. Both paths end in showEmpty, which swaps the list for the
 * empty layout when nothing is left. Picking a row opens a bottom sheet to set an amount on that
 * item, and in choose mode confirming returns the item to the caller as the activity result.
 */
package com.caldebex.app.goods;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.caldebex.R;
import com.caldebex.app.base.BaseActivity;
import com.caldebex.app.base.OnItemCLicklistener;
import com.caldebex.entity.DreamGoods;
import com.caldebex.manager.BaseResult;
import com.caldebex.manager.HttpConstant;
import com.caldebex.manager.HttpResult;
import com.caldebex.manager.SpManager;
import com.caldebex.manager.facade.DreamFacade;
import com.caldebex.widget.AmountView;
import com.caldebex.widget.BottomView;
import com.caldebex.widget.LinearItemDecoration;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.Subscriber;
import rx.Subscription;

public class MyDreamGoodsActivity extends BaseActivity {

    @BindView(R.id.back_layout)
    LinearLayout mBackLayout;
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.opera_layout)
    LinearLayout mOperaLayout;
    @BindView(R.id.recyclerview)
    RecyclerView mRecyclerview;
    @BindView(R.id.empty_layout)
    LinearLayout mEmptyLayout;
    @BindView(R.id.tv_opera)
    TextView mTvOpera;

    private MyDreamGoodsAdapter mMyDreamGoodsAdapter;

    /**
     * Read once in initView from the stored user; every list request is made for this id.
     */
    private int userId;
    private int isChooseGoods;//0:查看 1:选择
    @Override
    protected int getLayoutResource() {
        return R.layout.activity_dream_goods;
    }

    @Override
    protected void initView() {
        mTvTitle.setText("我的圆梦清单");
        userId = SpManager.getUser(getContext()).getUserId();
        // A missing extra keeps the field's own default of 0, which is view mode.
        isChooseGoods = getIntent().getIntExtra("isChooseGoods",isChooseGoods);
        LinearLayoutManager manager = new LinearLayoutManager(getContext());
        mMyDreamGoodsAdapter = new MyDreamGoodsAdapter(getContext());
        // The adapter gets the same mode flag as the confirm button below.
        mMyDreamGoodsAdapter.setIsChoose(isChooseGoods);
        mRecyclerview.setAdapter(mMyDreamGoodsAdapter);
        mRecyclerview.setLayoutManager(manager);
        mRecyclerview.addItemDecoration(new LinearItemDecoration());
        getDreamGoods();
    }

    @Override
    protected void setClickListener() {
        mBackLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        mMyDreamGoodsAdapter.setOnChooseDreamGoodsListener(new OnChooseDreamGoodsListener() {
            @Override
            public void onChooseDreamGoods(int position) {
                // Each callback resolves the position against the adapter's current list, so a
                // delete sends the goodsId of the row that was tapped.
                final DreamGoods goods = mMyDreamGoodsAdapter.getList().get(position);
                showChooseBottom(goods);
            }

            @Override
            public void onDeleteDreamGoods(int position) {
                final DreamGoods goods = mMyDreamGoodsAdapter.getList().get(position);
                deleteGoods(goods.getGoodsId(),goods);
            }
        });
        mMyDreamGoodsAdapter.setOnItemCLicklistener(new OnItemCLicklistener() {
            @Override
            public void onClick(int position) {
                final DreamGoods goods = mMyDreamGoodsAdapter.getList().get(position);
                gotoActivity(new Intent(getContext(),GoodsInfoActivity.class).putExtra("goodsNo",goods.getGoodsNo()));
            }
        });
    }

    private void showChooseBottom(final DreamGoods goods){
        // A new sheet is built on each pick, and its amount control and confirm button act only on
        // the goods passed in.
        final BottomView bottomView = new BottomView(getContext(),R.style.BottomViewTheme_Defalut,R.layout.bottom_choose_goods);
        bottomView.showBottomView(true);
        final View view = bottomView.getView();
        AmountView amountView = view.findViewById(R.id.amount_view);
        amountView.setOnAmountChangeListener(new AmountView.OnAmountChangeListener() {
            @Override
            public void onAmountChange(View view, int amount) {
                // Each change is written straight into the DreamGoods instance from the adapter's
                // list, so the confirm button returns the chosen amount on that same object.
                goods.setTotalNum(amount);
            }
        });
        Button button = view.findViewById(R.id.btn_sure);
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                bottomView.dismissBottomView();
                // Confirming returns something only in choose mode; in view mode the button just
                // closes the sheet. putExtra here requires DreamGoods to be Parcelable or
                // Serializable.
                if(isChooseGoods==1){
                    Intent intent = new Intent();
                    intent.putExtra("goods",goods);
                    // The result is set before onBackPressed finishes the activity, so the caller
                    // receives it.
                    setResult(RESULT_OK,intent);
                    onBackPressed();
                }
            }
        });
    }

    private void getDreamGoods(){
        final Map<String, Object> map = new HashMap<>();
        map.put("userId",userId);
        Subscription subscription = DreamFacade.getInstance().allUserDreamGoods(getContext(),map)
                .subscribe(new Subscriber<HttpResult<List<DreamGoods>>>() {
                    @Override
                    public void onStart() {
                        // The dialog is shown when the subscription starts, before the request's
                        // reply, and both ways the stream can end close it.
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
                    public void onNext(HttpResult<List<DreamGoods>> p) {
                        // A reply without the success code leaves both the list and the
                        // empty-layout state as they were.
                        if(p.getCode()==HttpConstant.HTTP_SUCCESS){
                            mMyDreamGoodsAdapter.setList(p.getData());
                            showEmpty();
                        }
                    }
                });
        mRxManager.add(subscription);
    }

    private void deleteGoods(int goodsId,final DreamGoods goods){
        final Map<String, Object> map = new HashMap<>();
        // Only the goods id is sent; the whole object is kept to remove the matching row after
        // success.
        map.put("goodsId",goodsId);
        Subscription subscription = DreamFacade.getInstance().removeDreamGoods(getContext(),map)
                .subscribe(new Subscriber<BaseResult>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(BaseResult p) {
                        if(p.getCode()==HttpConstant.HTTP_SUCCESS){
                            // Removes the item this delete was for, wherever it now sits, then
                            // redraws and re-checks the empty state.
                            mMyDreamGoodsAdapter.getList().remove(goods);
                            mMyDreamGoodsAdapter.notifyDataSetChanged();
                            showEmpty();
                        }
                    }
                });
        mRxManager.add(subscription);
    }

    private void showEmpty(){
        // An empty list hides the RecyclerView and shows the empty layout; any other size reverses
        // this.
        if(mMyDreamGoodsAdapter.getList().size()==0){
            mEmptyLayout.setVisibility(View.VISIBLE);
            mRecyclerview.setVisibility(View.GONE);
        }else {
            mEmptyLayout.setVisibility(View.GONE);
            mRecyclerview.setVisibility(View.VISIBLE);
        }
    }
}
