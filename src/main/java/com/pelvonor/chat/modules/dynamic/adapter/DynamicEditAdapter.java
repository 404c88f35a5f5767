/*
 * Shows the images and videos picked for a post being edited, one cell per ImageItem in the
 * caller's list. onBindViewHolder checks whether an item is a VideoItem and shows either the cover
 * and player or a plain image view. A tap on a video starts playback. A tap on an image opens a
 * preview of every item's local path, starting at the tapped index. The adapter stores the
 * caller's list reference, not a copy, so the caller must notify it after changing that list.
 */
package com.pelvonor.chat.modules.dynamic.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.renredex.imagepicker.bean.ImageItem;
import com.renredex.imagepicker.bean.VideoItem;
import com.pelvonor.chat.modules.dynamic.MyVideo;
import com.pelvonor.chat.utils.ImageUtils;
import com.pelvonor.chat.utils.OtherUtils;
import com.cydatra.huanxin.R;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class DynamicEditAdapter extends RecyclerView.Adapter<DynamicEditAdapter.ViewHolder> {

    private Context mContext;
    /**
     * The same list object the caller passed in; it is read by position on every bind and every
     * tap.
     */
    private List<ImageItem> mData;

    public DynamicEditAdapter(Context mContext, List<ImageItem> mData) {
        this.mContext = mContext;
        this.mData = mData;
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View view = inflater.inflate(R.layout.item_dynamic_edit_image, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, @SuppressLint("RecyclerView") int position) {
        ImageItem item = mData.get(position);
        // Items that are VideoItem instances get the cover image and the player; every other
        // ImageItem is shown as a still image.
        if (item instanceof VideoItem) {
            VideoItem videoItem = (VideoItem) item;
            OtherUtils.glideLoadImage(videoItem.getCover_filename(), holder.video.posterImageView, mContext);
            holder.video.setUp(OtherUtils.getFullVideoUri(videoItem.getFilename()), item.name);
            // Both views get an explicit visibility in each branch because holders are recycled,
            // and a cell that last showed a video must hide it when rebound to an image.
            holder.image.setVisibility(View.GONE);
            holder.videoLayout.setVisibility(View.VISIBLE);
        } else {
            // item.path is used as a file path on the device and wrapped in a file URI for the
            // image view.
            holder.image.setImageURI(Uri.fromFile(new File(item.path)));
            holder.image.setVisibility(View.VISIBLE);
            holder.videoLayout.setVisibility(View.GONE);
        }

        holder.itemView.setOnClickListener(v -> {
            if (item instanceof VideoItem) {
                holder.video.startVideo();
            } else {
                // The preview list is built from all items, videos included, in list order, so the
                // tapped position indexes the same entry; for example, tapping position 2 opens
                // the preview at the third path.
                ArrayList<String> photos = new ArrayList<>();
                for (int i = 0; i < mData.size(); i++) {
                    photos.add("file://" + mData.get(i).path);
                }
                ImageUtils.previewPhoto(mContext, photos, position);
            }
        });
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        private SimpleDraweeView image;
        private LinearLayout videoLayout;
        private MyVideo video;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            image = itemView.findViewById(R.id.image);
            videoLayout = itemView.findViewById(R.id.video_layout);
            video = itemView.findViewById(R.id.jz_video);
        }
    }

}
