/*
 * Lists candidate cover frames read from local image files, drawing a coloured background behind
 * each selected one. The selection flag lives on each Image in the caller's list, so the caller
 * updates it and refreshes the adapter. A tap on an image sends its position to an
 * AdapterView.OnItemClickListener.
 */
package com.pelvonor.chat.modules.me.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.pelvonor.chat.model.Image;
import com.pelvonor.chat.utils.OtherUtils;
import com.cydatra.huanxin.R;

import java.util.List;

public class VideoSetCoverAdapter extends RecyclerView.Adapter<VideoSetCoverAdapter.ImgVh> {
    private Context context;
    /**
     * Kept by reference, so changes the caller makes to the list or its items show after the next
     * notify.
     */
    private List<Image> imgList;
    private AdapterView.OnItemClickListener onItemClickListener;

    public VideoSetCoverAdapter(Context context, AdapterView.OnItemClickListener onItemClickListener,
                                List<Image> imgList) {
        this.context = context;
        this.onItemClickListener = onItemClickListener;
        this.imgList = imgList;
    }

    @NonNull
    @Override
    public ImgVh onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ImgVh(LayoutInflater.from(context)
                .inflate(R.layout.item_me_video_set_cover_recyclerview, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ImgVh holder, final int position) {
        holder.setData(position);
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty.
        return imgList == null ? 0 : imgList.size();
    }

    public class ImgVh extends RecyclerView.ViewHolder {
        private View vBg;
        private ImageView ivImg;

        public ImgVh(@NonNull View itemView) {
            super(itemView);
            ivImg = itemView.findViewById(R.id.small_img);
            vBg = itemView.findViewById(R.id.vBg);
        }

        public void setData(final int position) {
            String filePath = "file://" + imgList.get(position).getFilename();

            if (imgList.get(position).isSelected()) {
                // A selected frame gets a solid background in vBg, which frames it; the others are
                // transparent.
                vBg.setBackgroundColor(Color.parseColor("#FE5F99"));
            } else {
                vBg.setBackgroundColor(Color.TRANSPARENT);
            }

            OtherUtils.glideLoadImage(filePath, ivImg, context);
            // The listener is set again on each bind so it carries the current position; only the
            // image is clickable, not the whole row.
            ivImg.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onItemClickListener != null) {
                        // The parent and view arguments are null, and the position is also passed
                        // as the id, so the listener must rely on position alone.
                        onItemClickListener.onItemClick(null, null, position, position);
                    }
                }
            });
        }
    }
}
