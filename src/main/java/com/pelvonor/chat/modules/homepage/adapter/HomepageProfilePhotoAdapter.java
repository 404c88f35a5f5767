/*
 * Feeds an AdapterView with profile photo covers. setData replaces the public data list and
 * refreshes. getView reuses recycled rows through the ViewHolder that each holder's constructor
 * stores as the view's tag.
 */
package com.pelvonor.chat.modules.homepage.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.facebook.drawee.view.SimpleDraweeView;
import com.pelvonor.chat.model.Photo;
import com.pelvonor.chat.utils.OtherUtils;
import com.cydatra.huanxin.R;

import java.util.ArrayList;

public class HomepageProfilePhotoAdapter extends BaseAdapter {

    private Activity activity;
    /**
     * Public, so callers can read the list setData last supplied.
     */
    public ArrayList<Photo> data = new ArrayList<>();

    public HomepageProfilePhotoAdapter(Activity activity) {
        this.activity = activity;
    }


    public void setData(ArrayList<Photo> data) {
        this.data = data;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // A null list counts as zero rows.
        if (data == null || data.size() <= 0) {
            return 0;
        }
        return data.size();
    }

    @Override
    public long getItemId(int position) {
        // Every row reports the id 0.
        return 0;
    }

    @Override
    public Photo getItem(int position) {
        if (data.get(position) != null) {
            return data.get(position);
        }
        return null;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        ViewHolder holder;
        // Fresh rows are inflated without a parent and given a holder; reused rows take the holder
        // from their tag.
        if (view == null) {
            view = LayoutInflater.from(activity).inflate(R.layout.me_homepage_photo_list_item, null);
            holder = new ViewHolder(view);
        } else {
            holder = (ViewHolder) view.getTag();
        }
        // The photo's cover path is resolved through getFileDomainUrl before loading.
        holder.img.setImageURI(OtherUtils.getFileDomainUrl(getItem(i).getCover()));
        return view;
    }

    public class ViewHolder {
        SimpleDraweeView img;

        public ViewHolder(View view) {
            img = (SimpleDraweeView) view.findViewById(R.id.img);
            // This tag is what getView reads back when a view is reused.
            view.setTag(this);
        }
    }
}
