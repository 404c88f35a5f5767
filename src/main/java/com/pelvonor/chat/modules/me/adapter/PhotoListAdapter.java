/*
 * Feeds a photo grid from the public `data` list, adding a leading upload tile when the album
 * belongs to the signed-in user or `uid` is 0. The same ownership test appears in `getItemCount`,
 * `getItem` and `onBindViewHolder`, so in an own album adapter positions sit one ahead of list
 * indexes, while another user's album maps them one to one. Callers fill the list with `addAll` or
 * `clear`, and `removePhoto` takes an adapter position and returns the removed photo's id.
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
import com.pelvonor.chat.model.Photo;
import com.pelvonor.chat.utils.OtherUtils;
import com.cydatra.huanxin.R;

import java.util.ArrayList;

public class PhotoListAdapter extends RecyclerView.Adapter<PhotoListAdapter.PhotoViewHolder> {
    private Context context;
    public ArrayList<Photo> data = new ArrayList<>();
    /**
     * When true, cells load the cover image and show the lock icon; when false they load the file
     * name and hide the lock.
     */
    private boolean showLayer = true;
    /**
     * Owner of the album; 0 is treated the same as the signed-in user.
     */
    private int uid;

    public PhotoListAdapter(Context context, int uid) {
        super();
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

    public void addAll(ArrayList<Photo> list) {
        data.addAll(list);
        notifyDataSetChanged();
    }

    /**
     * Takes an adapter position, so index position-1 is removed. With 3 photos, position 3 removes
     * `data[2]` and returns its id, while position 4 fails the size check and returns 0 without
     * changing anything.
     */
    public long removePhoto(int position) {
        if (data == null) return 0L;
        if (data.size() < position) return 0L;
        long id = data.get(position - 1).getId();
        data.remove(position - 1);
        notifyDataSetChanged();
        return id;
    }

    @NonNull
    @Override
    public PhotoViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new PhotoViewHolder(View.inflate(context, R.layout.me_photos_list_item, null));
    }

    @Override
    public long getItemId(int position) {
        return super.getItemId(position);
    }

    public Photo getItem(int position) {
        if (data == null) return null;
        // Another user's album has no upload tile, so positions are list indexes.
        if (uid != 0 && uid != PreferenceManager.getInstance().getUserId()) {
            return data.get(position);
        } else {
            // Own album: position 0 is the upload entry
            return data.get(position - 1);
        }
    }

    @Override
    public void onBindViewHolder(@NonNull PhotoViewHolder holder, int position) {
        // In an own album, position 0 is the upload tile, drawn from a local drawable with the
        // overlay hidden. The early return leaves the lock icon as the recycled view had it.
        if (uid == 0 || uid == PreferenceManager.getInstance().getUserId()) {
            if (position == 0) {
                holder.check_bg.setVisibility(View.GONE);
                holder.img.setScaleType(ImageView.ScaleType.FIT_XY);
                holder.img.setImageResource(R.drawable.upload_private_photos);
                holder.img.setVisibility(View.VISIBLE);
                return;
            } else {
                // The overlay shows while `getPublic_at()` is 0 or negative and hides once it is
                // positive.
                holder.check_bg.setVisibility(getItem(position).getPublic_at() > 0 ? View.GONE : View.VISIBLE);
            }
        } else {
            holder.check_bg.setVisibility(getItem(position).getPublic_at() > 0 ? View.GONE : View.VISIBLE);
        }
        holder.img.setScaleType(ImageView.ScaleType.CENTER_CROP);
        // `getItem` shifts the position for own albums, so this reads the same photo as the
        // overlay check above.
        holder.img.setImageURI(OtherUtils.getFileDomainUrl(showLayer ? getItem(position).getCover() : getItem(position).getFilename()));
        holder.check_lock_image.setVisibility(showLayer ? View.VISIBLE : View.GONE);
    }

    @Override
    public int getItemCount() {
        int count = data.size();
        // An empty own album reports 0 rather than 1, so the upload tile appears only once at
        // least one photo is loaded; 5 photos give 6 rows.
        if ((uid == 0 || uid == PreferenceManager.getInstance().getUserId()) && data.size() > 0) {
            return count + 1;
        }
        return count;
    }

    public class PhotoViewHolder extends RecyclerView.ViewHolder {
        SimpleDraweeView img;
        LinearLayout check_bg;
        ImageView check_lock_image;

        public PhotoViewHolder(View v) {
            super(v);
            img = v.findViewById(R.id.img);
            check_bg = v.findViewById(R.id.check_bg);
            check_lock_image = v.findViewById(R.id.check_lock_image);

            // Stores the holder on its root view so code holding only the view can get back to it.
            v.setTag(this);
        }
    }
}
