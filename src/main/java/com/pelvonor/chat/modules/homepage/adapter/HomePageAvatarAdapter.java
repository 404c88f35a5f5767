/*
 * Shows avatar image paths in a grid and applies a tapped one as the user's avatar. addAll appends
 * and announces only the inserted range. onBindViewHolder records the row position on its holder,
 * sets the cell height and loads the image. The holder's click listener reads that position and
 * sends a user-setting request with the chosen path. A decoded response finishes the hosting
 * HomePageAvatarActivity with RESULT_OK; a network error only hides the loading popup.
 */
package com.pelvonor.chat.modules.homepage.adapter;

import android.app.Activity;
import android.content.Context;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.toolbox.JsonObjectRequest;
import com.pelvonor.chat.customview.PopLoading;
import com.pelvonor.chat.http.DefaultRetryPolicy;
import com.pelvonor.chat.http.MySingleton;
import com.pelvonor.chat.modules.homepage.HomePageAvatarActivity;
import com.pelvonor.chat.utils.ApiUtils;
import com.pelvonor.chat.utils.OtherUtils;
import com.cydatra.huanxin.R;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class HomePageAvatarAdapter extends RecyclerView.Adapter<HomePageAvatarAdapter.ViewHoder> {
    private List<String> mDatas = new ArrayList<>();

    public HomePageAvatarAdapter(Context context) {
        this.context = context;
    }

    private Context context;

    public void addAll(List<String> list) {
        // The size before appending is the first inserted index: with 6 items and 3 added, rows 6
        // to 8 are announced. addAll returns false for an empty list, so no notice is sent.
        int preIndex = mDatas.size();
        if (mDatas.addAll(list)) {
            notifyItemRangeInserted(preIndex, list.size());
        }
    }

    public void clear() {
        if (mDatas != null) {
            mDatas.clear();
        }
        notifyDataSetChanged();
    }

    public String getItem(int position) {
        return mDatas.get(position);
    }

    @Override
    public ViewHoder onCreateViewHolder(ViewGroup viewGroup, int i) {
        return new ViewHoder(View.inflate(context, R.layout.homepage_conver_item,null));
    }

    @Override
    public void onBindViewHolder(ViewHoder viewHoder, int i) {
        // The click listener is created once per holder, so it reads pos at tap time to find the
        // row bound to it now.
        viewHoder.setPos(i);

        // The cast requires the image's parent in homepage_conver_item to be a LinearLayout.
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) viewHoder.img.getLayoutParams();
        // Three cells share the screen width less 4 dp, with integer division: a 1080 px screen
        // with dpToPx(4) giving 12 yields (1080 - 12) / 3 = 356 px.
        params.height = (OtherUtils.getScreenWidth(viewHoder.img.getContext())- OtherUtils.dpToPx(4))/3;
        viewHoder.img.setLayoutParams(params);
        OtherUtils.glideLoadImage(getItem(i), viewHoder.img, context);


    }

    @Override
    public int getItemCount() {
        return mDatas.size();
    }

    public class ViewHoder extends RecyclerView.ViewHolder{
        private int pos;
        private ImageView img;

        public void setPos(int pos) {
            this.pos = pos;
        }
        public ViewHoder(@NonNull View itemView) {
            super(itemView);
            img = itemView.findViewById(R.id.img);
            img.setOnClickListener((host)->{
                PopLoading.getInstance().show(context);
                // The chosen path is URI-encoded before it is appended as the value parameter.
                String apiHost = ApiUtils.getApiUserSet("&created_in=avatar&key=avatar&value=" + Uri.encode(getItem(pos)));

                JsonObjectRequest request = new JsonObjectRequest(apiHost, null, response -> {
                    try {
                        // The popup is hidden before decoding, so it closes whatever the response
                        // holds.
                        PopLoading.getInstance().hide(context);
                        JSONObject data = MySingleton.INSTANCE.decodeJson(context, response);
                        // A null decode result ends here and leaves the screen open.
                        if (data == null){
                            return;
                        }
                        // The result is set and the screen finished only when the adapter was
                        // built with the avatar activity as its context.
                        if (!(context instanceof HomePageAvatarActivity)){
                            return;
                        }
                        ((HomePageAvatarActivity) context).setResult(Activity.RESULT_OK);
                        ((HomePageAvatarActivity) context).finish();

                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }, error ->  PopLoading.getInstance().hide(context));
                request.setRetryPolicy(new DefaultRetryPolicy(5000, 3, 1f));
                MySingleton.INSTANCE.getRequestQueue().add(request);

            });

        }
    }
}
