/*
 * Shows each render entry as a full page: its cover bitmap, or the image decoded from its path
 * while no cover is set yet. A position counter appears only on the page last reported through
 * setPostionTvComplete.
 */
package com.pelvonor.chat.modules.imagepicker;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.pelvonor.chat.modules.imagepicker.filter.model.ItemImageRenderModel;
import com.cydatra.huanxin.R;

import java.util.List;

public class ImageEditMultiRenderAdapter extends BaseRecyclerAdapter<ItemImageRenderModel, RecyclerView.ViewHolder> {


    /**
     * Index of the page that shows the counter; it starts at 0, so the first page shows the
     * counter before any fling.
     */
    private int mPostionTvComplete;
    private Context mContext;

    public ImageEditMultiRenderAdapter(Context context, List<ItemImageRenderModel> datas) {
        super(datas);
        mContext = context;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ItemHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_image_render, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position, final ItemImageRenderModel data) {
        ItemHolder itemHolder = (ItemHolder) holder;

        // Until the background decode sets a cover, the file is decoded here on the UI thread at
        // full size.
        if (data.getCoverBitmap() == null) {
            Bitmap bitmap = BitmapFactory.decodeFile(data.path);
            itemHolder.image_render.setImageBitmap(bitmap);
        } else {
            itemHolder.image_render.setImageBitmap(data.getCoverBitmap());
        }

        // Hidden first because holders are recycled, and a reused holder may still show the
        // counter from another page.
        itemHolder.mTvComplete.setVisibility(View.GONE);
        if (position == mPostionTvComplete) {
            itemHolder.mTvComplete.setVisibility(View.VISIBLE);
            // The counter is 1-based: on page 0 of 5 it formats 1 and 5 with
            // picker_image_send_select.
            itemHolder.mTvComplete.setText(String.format(mContext.getResources().getString(R.string.picker_image_send_select), position + 1, getItemCount()));
        }
    }

    public int getPostionTvComplete() {
        return mPostionTvComplete;
    }

    /**
     * Redraws every page, because the counter changes on both the old page and the new one.
     */
    public void setPostionTvComplete(int postionTvComplete) {
        mPostionTvComplete = postionTvComplete;
        notifyDataSetChanged();
    }

    static class ItemHolder extends RecyclerView.ViewHolder {

        ImageView image_render;
        TextView mTvComplete;

        public ItemHolder(View itemView) {
            super(itemView);
            image_render = (ImageView) itemView.findViewById(R.id.image_render);
            mTvComplete = (TextView) itemView.findViewById(R.id.textview_item_image_render);
        }
    }
}
