/*
 * Displays a user's homepage photos as rounded images, one per Photo. A tap on a loaded photo
 * opens a full preview of all of them, starting at the tapped index. Binding and the click handler
 * both read the caller's list directly.
 */
package com.pelvonor.chat.modules.dynamic.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.pelvonor.chat.model.Photo;
import com.pelvonor.chat.utils.ImageUtils;
import com.pelvonor.chat.utils.OtherUtils;
import com.cydatra.huanxin.R;

import java.util.ArrayList;
import java.util.List;

public class DynamicHomepagePhotoRecyclerViewAdapter extends RecyclerView.Adapter<DynamicHomepagePhotoRecyclerViewAdapter.MyViewHolder> {

    private Context mContext;
    private List<Photo> mData;

    public DynamicHomepagePhotoRecyclerViewAdapter(Context context, List<Photo> data) {
        this.mContext = context;
        this.mData = data;
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view;
        view = LayoutInflater.from(mContext).inflate(R.layout.item_homepage_single_photo, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {
        // Loads each photo's URL into the cell through the project loader with a radius of 10.
        OtherUtils.glideLoadRadiusImage(mData.get(position).getUrl(), holder.mIvPhoto, mContext, 10, true, true, true, true);

        holder.itemView.setOnClickListener(v -> {
            // A cell whose ImageView has no drawable yet, because it is still loading or failed,
            // ignores taps, so the preview only opens for photos already shown.
            if (holder.mIvPhoto.getDrawable() == null) return;
            ArrayList<String> photos = new ArrayList<>();
            // Every URL is passed through getFileUrl in list order, so the tapped position in the
            // adapter matches the preview's start index.
            for (int i = 0; i < mData.size(); i++) {
                photos.add(OtherUtils.getFileUrl(mData.get(i).getUrl()));
            }

            ImageUtils.previewPhoto(mContext, photos, position);
        });
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }

    class MyViewHolder extends RecyclerView.ViewHolder {
        private ImageView mIvPhoto;

        public MyViewHolder(View itemView) {
            super(itemView);
            mIvPhoto = itemView.findViewById(R.id.item_homepage_single_photo);
        }
    }

}
