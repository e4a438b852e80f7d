/*
 * Shows the picked image paths behind a fixed first tile that asks for another image, so adapter
 * positions run one ahead of list indexes. setList and setImage append to the path list and redraw
 * every row, and getList returns that same list for callers to read or change. Clicks go to an
 * OnChooseImgListener: the first tile calls onChoose, and the delete icon on any other tile calls
 * onDelete with that tile's adapter position.
 */
package com.caldebex.app.dream;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.caldebex.R;
import com.caldebex.widget.ImageLoaderUtils;

import java.util.ArrayList;
import java.util.List;

public class ChooseImageAdapter extends RecyclerView.Adapter<ChooseImageAdapter.BaseViewHolder> {
    private Context mContext;
    private OnChooseImgListener mOnChooseImgListener;
    private List<String> mList = new ArrayList<>();

    public ChooseImageAdapter(Context context) {
        mContext = context;
    }

    public void setOnChooseImgListener(OnChooseImgListener onChooseImgListener) {
        mOnChooseImgListener = onChooseImgListener;
    }

    /**
     * Appends rather than replaces, so calling it twice keeps both batches.
     */
    public void setList(List<String> data) {
        mList.addAll(data);
        notifyDataSetChanged();
    }

    public void setImage(String imgPath) {
        mList.add(imgPath);
        notifyDataSetChanged();
    }

    public List<String> getList() {
        return mList;
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_choose_image, null);
        return new BaseViewHolder(view);
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, final int position) {
        if (position==0){
            holder.ivChoosePic.setImageResource(R.mipmap.xiuyixiu);
            holder.ivDelete.setVisibility(View.GONE);
        }else{
            String path=mList.get(position-1);
            ImageLoaderUtils.displayPhoto(holder.ivChoosePic,path);
            holder.ivDelete.setVisibility(View.VISIBLE);
        }
        holder.ivChoosePic.setOnClickListener(new View.OnClickListener(){

            @Override
            public void onClick(View v) {
                // position is the value captured when this holder was bound, so tapping any tile
                // other than the first does nothing here.
                if (position==0&&mOnChooseImgListener!=null){
                    mOnChooseImgListener.onChoose();
                }
            }
        });

        holder.ivDelete.setOnClickListener(new View.OnClickListener(){

            @Override
            public void onClick(View v) {
                if (mOnChooseImgListener!=null){
                    // Passes the adapter position, not the list index, so a listener that removes
                    // from getList() must subtract one.
                    mOnChooseImgListener.onDelete(position);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // One extra row for the chooser tile, so an empty list still shows one item.
        return mList.size()+1;
    }

    static class BaseViewHolder extends RecyclerView.ViewHolder {

        ImageView ivChoosePic;
        ImageView ivDelete;

        public BaseViewHolder(View itemView) {
            super(itemView);
            ivChoosePic=itemView.findViewById(R.id.iv_choose_pic);
            ivDelete=itemView.findViewById(R.id.iv_delete);
        }
    }
}
