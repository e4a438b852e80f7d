/*
 * A vlayout DelegateAdapter child that shows UserAddress rows, using the LayoutHelper and item
 * layout its creator supplies. setAddresses replaces the whole list and refreshes. getAddresses
 * returns that same live list, so a caller can map a clicked position back to its address. Each
 * row shows name, phone, a joined address and a default tag. Tapping the edit text reports the
 * address id to OnEditListener, and tapping the row reports its position to OnItemCLicklistener.
 */
package com.caldebex.app.personal;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.caldebex.R;
import com.caldebex.app.base.OnItemCLicklistener;
import com.caldebex.entity.UserAddress;
import com.caldebex.util.DataUtils;

import java.util.ArrayList;
import java.util.List;

public class AddressAdapter extends DelegateAdapter.Adapter<AddressAdapter.BaseViewHolder>{

    private LayoutHelper mLayoutHelper;
    private Context mContext;
    private int mLayoutId = -1;
    /**
     * Owned by the adapter: setAddresses copies items into it rather than keeping the caller's
     * list, and passing null would throw at addAll.
     */
    private List<UserAddress> mAddresses = new ArrayList<>();
    private OnEditListener mOnEditListener;
    private OnItemCLicklistener mOnItemCLicklistener;

    public interface OnEditListener{

        /**
         * Receives the addressId of the row whose edit text was tapped.
         */
        void onEdit(int addressId);
    }

    public AddressAdapter(Context context, LayoutHelper layoutHelper, int layoutId) {
        this.mLayoutHelper = layoutHelper;
        this.mContext = context;
        this.mLayoutId = layoutId;
    }

    public void setAddresses(List<UserAddress> addresses) {

        this.mAddresses.clear();
        this.mAddresses.addAll(addresses);

        notifyDataSetChanged();
    }

    public List<UserAddress> getAddresses() {
        return mAddresses;
    }

    public void setOnEditListener(OnEditListener onEditListener) {
        this.mOnEditListener = onEditListener;
    }

    public void setOnItemCLicklistener(OnItemCLicklistener onItemCLicklistener) {
        this.mOnItemCLicklistener = onItemCLicklistener;
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        // vlayout places this adapter's rows with the helper passed to the constructor.
        return mLayoutHelper;
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {



        // mLayoutId must name a layout that holds every id BaseViewHolder looks up. The
        // constructor always replaces the -1 default.
        View view = LayoutInflater.from(mContext).inflate(mLayoutId,null);

        return new BaseViewHolder(view);
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, final int position) {

        // Each bind forces the row to full width and content height.
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT
        );
        holder.addressLayout.setLayoutParams(layoutParams);

        final UserAddress address = mAddresses.get(position);

        holder.tvUsername.setText(DataUtils.cs(address.getUsername()));
        holder.tvPhone.setText(DataUtils.cs(address.getPhone()));

        // Province, city, district and street detail are concatenated with no separator, each
        // first passed through DataUtils.cs.
        String fullAddress = DataUtils.cs(address.getProvince())+DataUtils.cs(address.getCity())+DataUtils.cs(address.getDistrict())+DataUtils.cs(address.getAddress());
        holder.tvAddress.setText(fullAddress);

        // A value of 0 hides the tag and 1 shows it. Any other value leaves the visibility
        // unchanged, and a recycled holder may carry it over from an earlier row.
        if (address.getIsDefault()==0){

            holder.tvDefaultTag.setVisibility(View.GONE);
        }else if (address.getIsDefault()==1){

            holder.tvDefaultTag.setVisibility(View.VISIBLE);
        }

        // Both listeners are replaced on every bind, so a recycled holder reports its current row.
        // Each checks for null, so rows work with no listener set.
        holder.tvEdit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (mOnEditListener!=null){

                    mOnEditListener.onEdit(address.getAddressId());
                }
            }
        });

        holder.addressLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (mOnItemCLicklistener!=null){

                    // Passes the position captured when this row was bound.
                    mOnItemCLicklistener.onClick(position);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return mAddresses.size();
    }

    /**
     * Looks up its six views once, when the holder is created, so binds do not search again.
     */
    static class BaseViewHolder extends RecyclerView.ViewHolder{

        LinearLayout addressLayout;
        TextView tvUsername;
        TextView tvPhone;
        TextView tvAddress;
        TextView tvEdit;
        TextView tvDefaultTag;

        public BaseViewHolder(View itemView) {
            super(itemView);

            addressLayout = itemView.findViewById(R.id.address_layout);
            tvUsername = itemView.findViewById(R.id.tv_username);
            tvPhone = itemView.findViewById(R.id.tv_phone);
            tvAddress = itemView.findViewById(R.id.tv_address);
            tvEdit = itemView.findViewById(R.id.tv_edit);
            tvDefaultTag = itemView.findViewById(R.id.tv_default_tag);
        }
    }
}
