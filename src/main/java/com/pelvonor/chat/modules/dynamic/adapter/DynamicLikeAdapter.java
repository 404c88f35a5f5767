/*
 * Lists the users who liked a post, each with an avatar, a nickname and a follow button, and sends
 * the follow request from that button. The list is filled through clear and addAll.
 * mSelectedFavList records the adapter positions followed during this session, so their button
 * stays hidden after a rebind, because the item's own is_fav value is not changed. A successful
 * follow shows a toast and passes the uid to LiveDataUtil.updateFavAnchorStatus with true.
 */
package com.pelvonor.chat.modules.dynamic.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.toolbox.JsonObjectRequest;
import com.facebook.drawee.view.SimpleDraweeView;
import com.pelvonor.chat.PreferenceManager;
import com.pelvonor.chat.customview.PopLoading;
import com.pelvonor.chat.http.DefaultRetryPolicy;
import com.pelvonor.chat.http.MySingleton;
import com.pelvonor.chat.model.Likes_info;
import com.pelvonor.chat.modules.homepage.HomepageActivity;
import com.pelvonor.chat.utils.ApiUtils;
import com.pelvonor.chat.utils.LiveDataUtil;
import com.pelvonor.chat.utils.OtherUtils;
import com.pelvonor.chat.utils.ToastUtils;
import com.cydatra.huanxin.R;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class DynamicLikeAdapter extends RecyclerView.Adapter<DynamicLikeAdapter.ViewHolder> {

    private Context context;
    private List<Likes_info> mDatas = new ArrayList<>();
    /**
     * Holds positions, not uids, of rows followed here; clear empties it along with the data so
     * old positions do not hide buttons on a fresh list.
     */
    private List<Integer> mSelectedFavList = new ArrayList<>();

    public DynamicLikeAdapter(Context context) {
        this.context = context;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View view = inflater.inflate(R.layout.item_fav_list, parent, false);
        ViewHolder holder = new ViewHolder(view);
        return holder;
    }

    @Override
    public int getItemCount() {
        return mDatas.size();
    }

    public void clear() {
        mDatas.clear();
        mSelectedFavList.clear();
        notifyDataSetChanged();
    }

    public void addAll(List<Likes_info> datas) {
        // This is the start index of the appended block; with 10 rows and 5 new ones, position is
        // 10 and rows 10 to 14 are notified.
        int position = mDatas.size();
        // addAll returns false for an empty input, so nothing is notified in that case.
        if (mDatas.addAll(datas)) {
            notifyItemRangeChanged(position, datas.size());
        }
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        final Likes_info item = mDatas.get(position);

        holder.mFavAvatar.setImageURI(OtherUtils.getFileDomainUrl(item.getAvatar()));
        holder.mFavAvatar.setOnClickListener(view -> {
            Intent intent = new Intent(context, HomepageActivity.class);
            intent.putExtra("uid", item.getUid());
            context.startActivity(intent);
        });
        holder.mFavName.setText(item.getNickname());
        // The button shows only when is_fav is the string "0"; any other value, including null,
        // hides it.
        holder.mFavBtn.setVisibility("0".equals(item.getIs_fav()) ? View.VISIBLE : View.GONE);
        // Users never get a follow button on their own row.
        if (item.getUid() == PreferenceManager.getInstance().getUserId()) {
            holder.mFavBtn.setVisibility(View.GONE);
        }
        // The click captures the bound position, and that position is what fav records in
        // mSelectedFavList.
        holder.mFavBtn.setOnClickListener(view -> fav(item.getUid(), position));
        // This check runs last, so a row followed in this session stays hidden even though the
        // item still reports "0".
        if (mSelectedFavList.contains(position)) {
            holder.mFavBtn.setVisibility(View.GONE);
        }
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        private SimpleDraweeView mFavAvatar;
        private TextView mFavName;
        private TextView mFavBtn;

        public ViewHolder(View itemView) {
            super(itemView);
            mFavAvatar = itemView.findViewById(R.id.item_fav_avatar);
            mFavName = itemView.findViewById(R.id.item_fav_name);
            mFavBtn = itemView.findViewById(R.id.item_fav_btn);
        }
    }

    private void fav(long uid, int position) {
        // A loading popup covers the request and is hidden in both the success callback and the
        // error callback.
        PopLoading.getInstance().setText("处理中").show(context);
        String url = ApiUtils.getApiUserFavCreate("&to_uid=" + uid);
        JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(url, null, response -> {
            try {
                PopLoading.getInstance().hide(context);
                JSONObject result = MySingleton.INSTANCE.decodeJson(context, response);
                if (result != null) {
                    // Only a non-null decoded result counts as success; then the position is
                    // recorded and the whole list is rebound so that row's button disappears.
                    mSelectedFavList.add(position);
                    notifyDataSetChanged();
                    ToastUtils.getInstance().showToast(context, "关注成功");
                    LiveDataUtil.INSTANCE.updateFavAnchorStatus(true, uid);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }, error -> {
            PopLoading.getInstance().hide(context);
        });
        jsonObjectRequest.setRetryPolicy(new DefaultRetryPolicy(5 * 1000, 3, 1f));
        MySingleton.INSTANCE.getRequestQueue().add(jsonObjectRequest);
    }
}
