/*
 * Shows a user's videos. When uid is 0 or the signed-in user's id, position 0 is an upload tile
 * and every video sits one position later. For any other uid, positions map straight onto the data
 * list. Each video row loads a cover image into the player's poster, prepares the player with the
 * full video URI, and shows the check_bg overlay while public_at is not above zero.
 */
package com.pelvonor.chat.modules.me.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.pelvonor.chat.PreferenceManager;
import com.pelvonor.chat.model.Video;
import com.pelvonor.chat.modules.dynamic.MyVideo;
import com.pelvonor.chat.utils.OtherUtils;
import com.cydatra.huanxin.R;

import java.util.ArrayList;

public class VideoListAdapter extends RecyclerView.Adapter<VideoListAdapter.ViewHolder> {
    private Context context;
    /**
     * A value of 0 or the signed-in user's id marks the list as the user's own, which adds the
     * upload tile.
     */
    private int uid;
    /**
     * Chooses between the cover and cover_filename fields for posters. Changing it notifies
     * nothing, so it applies from the next bind.
     */
    private boolean showLayer = true;
    /**
     * Filled directly by callers, who must notify the adapter after changing it.
     */
    public ArrayList<Video> data = new ArrayList<Video>();


    public VideoListAdapter(Context context, int uid) {
        this.context = context;
        this.uid = uid;
    }

    public void showLayer(boolean showLayer) {
        this.showLayer = showLayer;
    }

    public void clear() {
        if (data != null) {
            data.clear();
        }
        notifyDataSetChanged();
    }

    public Video getItem(int position) {
        if (data == null) {
            return null;
        }
        // On the user's own list, adapter positions are shifted by the upload tile: with three
        // videos, positions 1 to 3 read indices 0 to 2. Position 0 also returns index 0.
        if (uid == 0 || uid == PreferenceManager.getInstance().getUserId()) {
            if (position > 0)
                return data.get(position - 1);
            return data.get(position);
        }
        return data.get(position);
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // View.inflate with a null root means the layout's own layout_ attributes are not applied
        // against the RecyclerView.
        View view = View.inflate(context, R.layout.me_video_list_item, null);
        return new ViewHolder(view);
    }

    @Override
    public long getItemId(int position) {
        return super.getItemId(position);
    }

    @Override
    public void onBindViewHolder(@NonNull final ViewHolder holder, final int position) {
        if (uid == 0 || uid == PreferenceManager.getInstance().getUserId()) {
            // The upload tile hides the video area and the overlay and shows a fixed drawable
            // stretched to fill.
            if (position == 0) {
                holder.check_bg.setVisibility(View.GONE);
                holder.mVideoLayout.setVisibility(View.GONE);
                holder.img.setScaleType(ImageView.ScaleType.FIT_XY);
                holder.img.setImageResource(R.drawable.upload_video);
                holder.img.setVisibility(View.VISIBLE);
            } else {
                // A public_at above zero hides the overlay; zero or less shows it.
                holder.check_bg.setVisibility(getItem(position).getPublic_at() > 0 ? View.GONE : View.VISIBLE);
                holder.mVideoLayout.setVisibility(View.VISIBLE);
                holder.img.setVisibility(View.GONE);
                // Visibility and scale type are set on both branches because a holder can be
                // recycled between the tile and a video row.
                holder.img.setScaleType(ImageView.ScaleType.CENTER_CROP);
                OtherUtils.glideLoadImage(showLayer ? getItem(position).getCover() : getItem(position).getCover_filename(), holder.mVideo.posterImageView, context);
                // The title argument is a fixed label shared by every row.
                holder.mVideo.setUp(OtherUtils.getFullVideoUri(getItem(position).getFilename()), "视频");
            }
        } else {
            holder.check_bg.setVisibility(getItem(position).getPublic_at() > 0 ? View.GONE : View.VISIBLE);
            holder.mVideoLayout.setVisibility(View.VISIBLE);
            holder.img.setVisibility(View.GONE);
            holder.img.setScaleType(ImageView.ScaleType.CENTER_CROP);
            OtherUtils.glideLoadImage(showLayer ? getItem(position).getCover() : getItem(position).getCover_filename(), holder.mVideo.posterImageView, context);
            holder.mVideo.setUp(OtherUtils.getFullVideoUri(getItem(position).getFilename()), "视频");
        }
    }

    @Override
    public int getItemCount() {
        int itemCount = data.size();
        // The extra upload slot is counted only for the own list (uid 0 or the current user's id)
        // and when there is at least one video. An empty list shows no rows at all.
        if ((uid == 0 || uid == PreferenceManager.getInstance().getUserId()) && data.size() > 0) {
            itemCount++;
        }
        return itemCount;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        LinearLayout mVideoLayout;
        SimpleDraweeView img;
        MyVideo mVideo;
        LinearLayout check_bg;

        public ViewHolder(View view) {
            super(view);
            mVideoLayout = (LinearLayout) view.findViewById(R.id.rl_video);
            img = (SimpleDraweeView) view.findViewById(R.id.img);
            mVideo = (MyVideo) view.findViewById(R.id.jz_video);
            check_bg = (LinearLayout) view.findViewById(R.id.check_bg);
            // Storing the holder as the root view's tag lets code holding only the view recover
            // it.
            view.setTag(this);
        }
    }
}
