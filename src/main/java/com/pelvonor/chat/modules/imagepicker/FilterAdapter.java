/*
 * Shows each FilterModel as a row from the item_filter layout, with a cover image and a name. A
 * row whose cover bitmap is not set yet shows a flat placeholder color. This lets the list appear
 * before covers are ready and be refreshed item by item as each cover arrives.
 */
package com.pelvonor.chat.modules.imagepicker;

import android.graphics.Bitmap;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.pelvonor.chat.modules.imagepicker.filter.model.FilterModel;
import com.cydatra.huanxin.R;

import java.util.List;

public class FilterAdapter extends BaseRecyclerAdapter<FilterModel, RecyclerView.ViewHolder> {

    public FilterAdapter(List<FilterModel> data) {
        super(data);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ItemHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_filter, parent, false));
    }


    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position, FilterModel itemData) {
        // The cast holds because onCreateViewHolder creates only ItemHolder instances.
        ItemHolder itemHolder = ((ItemHolder) holder);

        Bitmap bitmap = itemData.getCoverBitmap();
        // A missing cover, for example before a background task has rendered it, falls back to the
        // white20 color. Both branches set the image, so a recycled row never keeps another item's
        // picture.
        if (bitmap == null) {
            itemHolder.ivCover.setImageDrawable(new ColorDrawable(itemHolder.itemView.getResources().getColor(R.color.white20)));
        } else {
            itemHolder.ivCover.setImageBitmap(itemData.getCoverBitmap());
        }

        itemHolder.tvName.setText(itemData.getFilterNameRes());
    }

    static class ItemHolder extends RecyclerView.ViewHolder {
        ImageView ivCover;
        TextView tvName;

        /**
         * Looks up the two child views once per holder, so binding does not repeat findViewById.
         */
        public ItemHolder(View itemView) {
            super(itemView);
            ivCover = (ImageView) itemView.findViewById(R.id.iv_filter_cover);
            tvName = (TextView) itemView.findViewById(R.id.tv_filter_name);
        }
    }

}
