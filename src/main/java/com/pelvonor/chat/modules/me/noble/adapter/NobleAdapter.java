/*
 * Binds a replaceable list of intro entries to a two-text item view, showing each entry's title
 * and content and switching both texts to a second colour pair unless the entry's enable flag is
 * 1. The Context given at construction is used only to look up those colours.
 */
package com.pelvonor.chat.modules.me.noble.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.pelvonor.chat.model.NobleLevelData;
import com.cydatra.huanxin.R;

import java.util.ArrayList;
import java.util.List;

public class NobleAdapter extends RecyclerView.Adapter<NobleAdapter.ViewHolder> {

    private Context context;

    /**
     * Starts empty, so getItemCount is 0 until the first addAll.
     */
    private List<NobleLevelData.NobleLevelDataBean.IntroListBean> mDatas = new ArrayList<>();

    public NobleAdapter(Context context) {
        this.context = context;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ViewHolder holder = new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_noble, parent, false));
        return holder;
    }


    @Override
    public int getItemCount() {
        return mDatas.size();
    }

    /**
     * Clears before adding, so repeated calls replace rather than accumulate; the list must be
     * non-null for ArrayList.addAll, and every row is redrawn afterwards.
     */
    public void addAll(List<NobleLevelData.NobleLevelDataBean.IntroListBean> intro_list) {
        mDatas.clear();
        mDatas.addAll(intro_list);
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(ViewHolder viewHolder, int position) {
        NobleLevelData.NobleLevelDataBean.IntroListBean bean = mDatas.get(position);
        viewHolder.mTitle.setText(bean.getTitle());
        viewHolder.mContent.setText(bean.getContent());
        // An enable value of 1 picks the first colour of each pair; any other value, such as 0,
        // picks the second for both texts.
        viewHolder.mTitle.setTextColor(context.getResources().getColor(bean.getEnable() == 1? R.color.noble_color:R.color.noble_color30));
        viewHolder.mContent.setTextColor(context.getResources().getColor(bean.getEnable() == 1?R.color.white40:R.color.white20));
    }


    public class ViewHolder extends RecyclerView.ViewHolder {

        private TextView mTitle;
        private TextView mContent;

        public ViewHolder(View view) {
            super(view);
            mTitle = view.findViewById(R.id.item_title);
            mContent = view.findViewById(R.id.item_content);
        }
    }
}
