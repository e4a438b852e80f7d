/*
 * Shows the row of three dream entry points on the home screen. It repeats one inflated layout
 * getItemCount times and forces each copy to 100dp tall. Taps on its three sub-layouts map to the
 * three OnDreamTabListener callbacks. Each tap reads the listener field when it happens, so the
 * listener can be set after binding.
 */
package com.caldebex.app.main;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioGroup;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.caldebex.R;
import com.caldebex.util.DataUtils;

/**
 * @des 发表梦想、梦想动态
 */

public class DreamLabelAdapter extends DelegateAdapter.Adapter<DreamLabelAdapter.BaseViewHolder> {
    private Context mContext;
    private LayoutHelper mLayoutHelper;
    private int mLayoutId = -1;
    /**
     * The item count is fixed at construction; IndexFragment passes 1, which gives a single label
     * row.
     */
    private int mCount = -1;
    private OnDreamTabListener mOnDreamTabListener;

    public DreamLabelAdapter(Context context, LayoutHelper layoutHelper, int layoutId, int count) {
        this.mContext = context;
        this.mCount = count;
        this.mLayoutHelper = layoutHelper;
        this.mLayoutId = layoutId;
    }

    public void setOnDreamTabListener(OnDreamTabListener mOnDreamTabListener) {
        this.mOnDreamTabListener = mOnDreamTabListener;
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return mLayoutHelper;
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // No parent is passed, so the root's XML layout params are dropped and onBindViewHolder
        // supplies them.
        View view = LayoutInflater.from(mContext).inflate(mLayoutId, null);
        return new BaseViewHolder(view);
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        // dp2px converts 100dp to pixels for the current screen density, and the width matches the
        // parent.
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(RadioGroup.LayoutParams.MATCH_PARENT,
                DataUtils.dp2px(mContext, 100));
        holder.dreamLabelLayout.setLayoutParams(layoutParams);
        // Listeners are reattached on every bind. Each one reads mOnDreamTabListener when tapped,
        // so a listener set later still gets the events.
        holder.publicDreamLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnDreamTabListener != null) {
                    mOnDreamTabListener.onPublic();
                }
            }
        });
        holder.dreamDoingLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnDreamTabListener != null) {
                    mOnDreamTabListener.onDreamList();
                }
            }
        });
        holder.dreamHelpLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnDreamTabListener != null) {
                    mOnDreamTabListener.onDreamTrends();
                }
            }
        });

    }


    @Override
    public int getItemCount() {
        return mCount;
    }

    static class BaseViewHolder extends RecyclerView.ViewHolder {
        LinearLayout dreamLabelLayout;
        LinearLayout publicDreamLayout;
        LinearLayout dreamDoingLayout;
        LinearLayout dreamHelpLayout;

        /**
         * Looks up the outer layout and the three tappable sections once for each created view.
         */
        public BaseViewHolder(View view) {
            super(view);
            dreamLabelLayout = view.findViewById(R.id.dream_label_layout);
            publicDreamLayout = view.findViewById(R.id.public_layout);
            dreamDoingLayout = view.findViewById(R.id.dream_doing_layout);
            dreamHelpLayout = view.findViewById(R.id.help_layout);
        }
    }
}
