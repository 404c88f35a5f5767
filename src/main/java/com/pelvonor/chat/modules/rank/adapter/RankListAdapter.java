/*
 * Shows a list of rank sections. Each row binds a title, a rule label, a view-all link and a
 * nested RecyclerView backed by a fresh RankListItemAdapter built from that section's entries.
 * Tapping the rule opens a RankRuleDialog with the section's intro. Tapping view-all starts
 * RankAllActivity and passes the section's click and detail links as the extras that activity
 * reads.
 */
package com.pelvonor.chat.modules.rank.adapter;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import com.pelvonor.chat.model.RankListBean;
import com.pelvonor.chat.modules.live.widget.RankRuleDialog;
import com.pelvonor.chat.modules.rank.activity.RankAllActivity;
import com.pelvonor.chat.modules.rank.fragment.RankItemFragment;
import com.cydatra.huanxin.R;

import java.util.ArrayList;
import java.util.List;

public class RankListAdapter extends RecyclerView.Adapter<RankListAdapter.ViewHolder> {

    /**
     * Starts empty, so the list shows no rows until addAll is called.
     */
    private List<RankListBean.RankBean> mDatas = new ArrayList<>();
    private Context context;
    /**
     * Handed to every nested item adapter that onBindViewHolder creates.
     */
    private RankItemFragment mFragment;

    public RankListAdapter(Context context, RankItemFragment fragment) {
        this.context = context;
        this.mFragment = fragment;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        return new ViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_rank_list, viewGroup, false));
    }

    @Override
    public int getItemCount() {
        return mDatas.size();
    }

    public void addAll(List<RankListBean.RankBean> list) {
        // The caller's list is stored by reference, not copied, and must not be null because
        // getItemCount calls size on it.
        this.mDatas = list;
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int i) {
        RankListBean.RankBean bean = mDatas.get(i);
        holder.mTitle.setText(bean.getName());
        holder.mAllView.setText(bean.getDetail_name());

        // A new layout manager and item adapter are built on every bind. This means a recycled row
        // never keeps the previous section's entries or scroll position.
        holder.mRecyclerView.setLayoutManager(new LinearLayoutManager(context));
        RankListItemAdapter adapter = new RankListItemAdapter(context, bean.getClick_link(), mFragment, bean);
        // A section with a null entry list gets an empty nested adapter.
        if (bean.getList() != null) {
            adapter.addAll(bean.getList());
        }
        holder.mRecyclerView.setAdapter(adapter);
        // Change animations are turned off so that updated nested items redraw in place instead of
        // cross-fading.
        SimpleItemAnimator animator = (SimpleItemAnimator) holder.mRecyclerView.getItemAnimator();
        if (animator != null) {
            animator.setSupportsChangeAnimations(false);
            animator.setChangeDuration(0);
        }
        holder.mRecyclerView.setHasFixedSize(true);
        // The label is gone when the intro name is empty. Its click listener is still set below
        // but cannot be reached while the view is hidden.
        holder.mRule.setVisibility(TextUtils.isEmpty(bean.getIntro_name()) ? View.GONE : View.VISIBLE);
        holder.mRule.setText(bean.getIntro_name());

        /**
         * 规则点击
         */
        holder.mRule.setOnClickListener(v -> new RankRuleDialog(context, bean.getIntro()).show());
        /**
         * 查看全部
         */
        holder.mAllView.setOnClickListener(view -> {
            // The keys must match the ones RankAllActivity reads in onCreate, or its getters
            // return null.
            if (context != null) {
                Intent intent = new Intent(context, RankAllActivity.class);
                intent.putExtra("click_link", bean.getClick_link());
                intent.putExtra("detail_link", bean.getDetail_link());
                context.startActivity(intent);
            }
        });
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        private TextView mRule;
        private TextView mTitle;
        private TextView mAllView;
        private RecyclerView mRecyclerView;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            mRule = (TextView)itemView.findViewById(R.id.item_rank_rule);
            mTitle = (TextView)itemView.findViewById(R.id.item_rank_title);
            mAllView = (TextView)itemView.findViewById(R.id.item_rank_all_view);
            mRecyclerView = (RecyclerView) itemView.findViewById(R.id.item_rank_recyclerview);
        }
    }
}
