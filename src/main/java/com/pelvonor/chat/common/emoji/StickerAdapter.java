/*
 * Feeds a grid with one page of stickers from a StickerCategory. A page starts at startIndex and
 * holds at most eight items. Each item is shown as a thumbnail loaded through
 * OtherUtils.glideLoadImage from the StickerManager's bitmap address.
 */
package com.pelvonor.chat.common.emoji;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.pelvonor.chat.utils.OtherUtils;
import com.cydatra.huanxin.R;

public class StickerAdapter extends BaseAdapter{
    private Context context;
    private StickerCategory category;
    private int startIndex;

    public StickerAdapter(Context context, StickerCategory category, int startIndex) {
        this.context = context;
        this.category = category;
        this.startIndex = startIndex;
    }

    @Override
    public int getCount() {
        // Page size is whatever remains after startIndex, capped at eight; with 20 stickers,
        // startIndex 16 gives 4 items and startIndex 8 gives 8.
        return Math.min(category.getStickers().size() - startIndex, 8);
    }

    @Override
    public Object getItem(int position) {
        return category.getStickers().get(startIndex + position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are positions in the whole category, so item 2 of a page starting at 8 has id 10.
        return startIndex + position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        StickerViewHolder holder;

        if (convertView == null) {
            convertView = View.inflate(context, R.layout.nim_sticker_picker_view, null);
            holder = new StickerViewHolder();
            holder.imageView = (ImageView) convertView.findViewById(R.id.sticker_thumb_image);
            holder.descLabel = (TextView) convertView.findViewById(R.id.sticker_desc_label);
            convertView.setTag(holder);
        } else {
            holder = (StickerViewHolder) convertView.getTag();
        }

        int index = startIndex + position;
        // Out-of-range indexes and null stickers get the view back without any image being loaded.
        if (index >= category.getStickers().size()) {
            return convertView;
        }

        StickerItem sticker = category.getStickers().get(index);

        if(sticker == null){
            return convertView;
        }

        OtherUtils.glideLoadImage(StickerManager.getInstance().getStickerBitmapUri(sticker.getCategory(), sticker.getName())
                , holder.imageView, context, false);
        // The description label is hidden for every sticker.
        holder.descLabel.setVisibility(View.GONE);

        return convertView;
    }

    class StickerViewHolder {
        public ImageView imageView;
        public TextView descLabel;
    }
}
