/*
 * Takes the list by reference from the fragment, so later changes to it show after a notify call;
 * image loading and clicks are delegated to the fragment's getters.
 */
package com.renredex.imagepicker.ui;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.pelvonor.chat.utils.OtherUtils;
import com.renredex.imagepicker.bean.ImageItem;
import com.renredex.imagepicker.bean.VideoItem;
import com.cydatra.huanxin.R;

import java.util.List;

/**
 * Grid cells for VideoGridFragment: the video's frame and its length. A tap goes to the fragment's
 * item click listener with the cell's picture view, tagged with the video path.
 */
class VideoRecyclerAdapter extends RecyclerView.Adapter<VideoRecyclerAdapter.ViewHolder> {
    private final VideoGridFragment fragment;
    private final List<ImageItem> videos;

    VideoRecyclerAdapter(VideoGridFragment fragment, List<ImageItem> videos) {
        this.fragment = fragment;
        this.videos = videos;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.image_grid_item, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        final ImageItem item = videos.get(position);
        // Entries that are not VideoItem show a zero length.
        long duration = item instanceof VideoItem ? ((VideoItem) item).getDuration() : 0;
        // Duration is converted from milliseconds to whole seconds first: 95500 ms becomes 95.
        holder.tvDuration.setText(OtherUtils.getTimeStr2(duration / 1000));
        // ImagesGridActivity reads this tag to learn which file was tapped.
        holder.ivPic.setTag(R.id.image_id, item.path);
        fragment.getImgLoader().onPresentImage(holder.ivPic, item.path, 0);
        // Final copy of position for the listener; the position and id passed on are both the
        // bind-time index, and the parent is null.
        final int pos = position;
        holder.ivPic.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                fragment.getmOnItemClickListener().onItemClick(null, v, pos, pos);
            }
        });
    }

    @Override
    public int getItemCount() {
        return videos.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        ImageView ivPic;
        TextView tvDuration;

        ViewHolder(View itemView) {
            super(itemView);
            ivPic = itemView.findViewById(R.id.iv_thumb);
            tvDuration = itemView.findViewById(R.id.tv_video_duration);
            // Video cells have no selection box.
            itemView.findViewById(R.id.iv_thumb_check).setVisibility(View.GONE);
        }
    }
}
