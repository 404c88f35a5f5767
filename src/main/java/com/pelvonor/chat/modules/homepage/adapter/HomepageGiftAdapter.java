/*
 * Feeds an AdapterView with gift images from a gift-log list. setData swaps in the caller's list
 * and refreshes. getView reuses recycled rows by reading the ViewHolder that the holder's
 * constructor stored as the view's tag.
 */
package com.pelvonor.chat.modules.homepage.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.facebook.drawee.view.SimpleDraweeView;
import com.pelvonor.chat.model.GiftLogList;
import com.pelvonor.chat.utils.OtherUtils;
import com.cydatra.huanxin.R;

import java.util.ArrayList;
import java.util.List;

public class HomepageGiftAdapter extends BaseAdapter {

    private Activity activity;
    private List<GiftLogList.GiftLogListBean> data = new ArrayList<>();

    public HomepageGiftAdapter(Activity activity) {
        this.activity = activity;
    }


    public void setData(List<GiftLogList.GiftLogListBean> data) {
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
        // Each row's id is its position.
        return position;
    }

    @Override
    public GiftLogList.GiftLogListBean getItem(int position) {
        if (data.get(position) != null) {
            return data.get(position);
        }
        return null;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        ViewHolder holder;
        // New rows are inflated with no parent and get a holder; recycled rows fetch theirs from
        // the tag.
        if (view == null) {
            view = LayoutInflater.from(activity).inflate(R.layout.me_homepage_gift_list_item, null);
            holder = new ViewHolder(view);
        } else {
            holder = (ViewHolder) view.getTag();
        }
        // Resolves the entry's filename through getFileDomainUrl before loading it.
        holder.img.setImageURI(OtherUtils.getFileDomainUrl(getItem(i).getFilename()));
        return view;
    }

    public class ViewHolder {
        SimpleDraweeView img;

        public ViewHolder(View view) {
            img = (SimpleDraweeView) view.findViewById(R.id.img);
            // Storing the holder as the tag lets getView skip findViewById on reused views.
            view.setTag(this);
        }

    }
}
