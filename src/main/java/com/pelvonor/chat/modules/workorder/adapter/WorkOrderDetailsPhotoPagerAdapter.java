/*
 * Supplies ViewPager pages that each show one photo from a list, loaded by filename through
 * OtherUtils.glideLoadImage. Each page's inflated root view is also the key returned to the pager,
 * so isViewFromObject compares identity and destroyItem removes that same view. Tapping a page
 * builds a URL list of every photo and opens a preview starting at the tapped page.
 */
package com.pelvonor.chat.modules.workorder.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.viewpager.widget.PagerAdapter;

import com.pelvonor.chat.modules.workorder.model.WorkOrder;
import com.pelvonor.chat.utils.ImageUtils;
import com.pelvonor.chat.utils.OtherUtils;
import com.cydatra.huanxin.R;

import java.util.ArrayList;
import java.util.List;

public class WorkOrderDetailsPhotoPagerAdapter extends PagerAdapter {
    private Context mContext;
    private List<WorkOrder.PhotoListBean> mData;


    public WorkOrderDetailsPhotoPagerAdapter(Context mContext, List<WorkOrder.PhotoListBean> mData) {
        this.mContext = mContext;
        this.mData = mData;
    }

    @Override
    public int getCount() {
        // mData must be non-null here, since its size is the page count.
        return mData.size();
    }

    @Override
    public boolean isViewFromObject(View arg0, Object arg1) {
        return arg0 == arg1;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View view = View.inflate(mContext, R.layout.item_homepage_photo, null);
        final ImageView imageView = (ImageView) view.findViewById(R.id.item_homepage_photo);
        OtherUtils.glideLoadImage(mData.get(position).getFilename(), imageView, mContext);
        container.addView(view);
        view.setOnClickListener(v -> {
            // A null drawable means nothing is displayed yet, so the tap is ignored rather than
            // opening a preview.
            if (imageView.getDrawable() == null) {
                return;
            }
            ArrayList<String> arrayList = new ArrayList<>();
            // URLs are rebuilt from mData on every tap; position then picks the start, e.g.
            // tapping page 2 of 5 opens the preview at index 2.
            for (int i = 0; i < mData.size(); i++) {
                arrayList.add(OtherUtils.getFileUrl(mData.get(i).getFilename()));
            }
            ImageUtils.previewPhoto(mContext, arrayList, position);
        });
        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }
}
