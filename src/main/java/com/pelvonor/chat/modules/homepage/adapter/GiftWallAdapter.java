/*
 * Shows a gift wall of at most four rows, each with a gift image, name and count. setData trims
 * the given list to its first four entries, stores it and refreshes the whole list.
 * onBindViewHolder then reads that stored list for each row and hides the divider under the last
 * row.
 */
package com.pelvonor.chat.modules.homepage.adapter;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.pelvonor.chat.model.HomepageData;
import com.pelvonor.chat.utils.OtherUtils;
import com.cydatra.huanxin.R;

import java.util.List;

public class GiftWallAdapter extends RecyclerView.Adapter<GiftWallAdapter.ViewMolder> {
    private List<HomepageData.GiftWallBean>  gift_wall;

    @Override
    public ViewMolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_gift_wall,parent,false);
        return new ViewMolder(view);
    }

    @Override
    public void onBindViewHolder(ViewMolder molder, int position) {
        // Holders are recycled, so both branches set the divider; with four gifts only the row at
        // index 3 loses its line.
        if (position == gift_wall.size()-1){
            molder.line.setVisibility(View.GONE);
        } else {
            molder.line.setVisibility(View.VISIBLE);
        }
        molder.textGiftName.setText(gift_wall.get(position).getGift_name());
        // The count gets an "x" prefix, so a num of 5 shows as "x5".
        molder.textGiftNum.setText("x"+gift_wall.get(position).getNum());
        // With an empty picture path the image view is cleared.
        if (!TextUtils.isEmpty(gift_wall.get(position).getGift_pic())){
            molder.imageGift.setImageURI(OtherUtils.getFileDomainUrl(gift_wall.get(position).getGift_pic()));
        } else {
            molder.imageGift.setImageURI((String) null);
        }
    }

    @Override
    public int getItemCount() {
        return gift_wall.size();
    }


    class ViewMolder extends RecyclerView.ViewHolder{
        private SimpleDraweeView imageGift;
        private TextView textGiftName;
        private TextView textGiftNum;
        private View line;

        public ViewMolder(View view) {
            super(view);
            imageGift = view.findViewById(R.id.image_gift);
            textGiftName = view.findViewById(R.id.text_gift_name);
            textGiftNum = view.findViewById(R.id.text_num);
            line = view.findViewById(R.id.view);
        }
    }
    /**
     * Must run before the list is laid out, since getItemCount and binding read gift_wall and only
     * this method sets it.
     */
    public void setData(List<HomepageData.GiftWallBean> gift_wall){
        // Longer lists keep their first four items through subList, a view backed by the caller's
        // list; six gifts become indices 0 to 3.
        if (gift_wall.size()>4){
            this.gift_wall = gift_wall.subList(0,4);
        } else {
            this.gift_wall = gift_wall;
        }
        notifyDataSetChanged();
    }


}
