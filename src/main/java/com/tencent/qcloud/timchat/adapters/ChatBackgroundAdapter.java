/*
 * Shows a list of selectable images and saves the one the user taps as a setting. Items arrive
 * through addAll. Each bound holder loads its image by filename and remembers its position. A tap
 * sends the user id, the hosting activity's type and that filename to the user-settings endpoint,
 * and a decoded success closes the hosting activity with RESULT_OK.
 */
package com.tencent.qcloud.timchat.adapters;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.toolbox.JsonObjectRequest;
import com.pelvonor.chat.PreferenceManager;
import com.pelvonor.chat.customview.PopLoading;
import com.pelvonor.chat.http.DefaultRetryPolicy;
import com.pelvonor.chat.http.MySingleton;
import com.pelvonor.chat.model.Image;
import com.pelvonor.chat.utils.ApiUtils;
import com.pelvonor.chat.utils.OtherUtils;
import com.tencent.qcloud.timchat.ui.ChatBackgroundActivity;
import com.cydatra.huanxin.R;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class ChatBackgroundAdapter extends RecyclerView.Adapter<ChatBackgroundAdapter.ViewHoder> {

    private Context context;
    private List<Image> mDatas = new ArrayList<Image>();

    public ChatBackgroundAdapter(Context context) {
        this.context = context;
    }

    /**
     * Appends in place and notifies only the new range: with 4 items held and a list of 3 added,
     * positions 4 to 6 are reported inserted. An empty list leaves mDatas unchanged, so no
     * notification is sent.
     */
    public void addAll(List<Image> imagesList) {
        int prevSize = mDatas.size();
        if (mDatas.addAll(imagesList)) {
            notifyItemRangeInserted(prevSize, imagesList.size());
        }
    }

    public void clear() {
        if (mDatas != null) {
            mDatas.clear();
        }
        // Called even when nothing was held, so the list always redraws.
        notifyDataSetChanged();
    }

    public Image getItem(int pos) {
        return mDatas.get(pos);
    }

    @Override
    public ChatBackgroundAdapter.ViewHoder onCreateViewHolder(ViewGroup parent, int viewType) {
        ViewHoder hoder = new ChatBackgroundAdapter.ViewHoder(View.inflate(context, R.layout.item_chat_background, null));
        return hoder;
    }

    @Override
    public void onBindViewHolder(ViewHoder holder, int position) {
        // Stored so the click listener, which is set once in the constructor, reads the item
        // currently bound to this recycled holder.
        holder.setPos(position);
        OtherUtils.glideLoadImage(getItem(position).getFilename(),holder.img, context, false);
    }

    @Override
    public int getItemCount() {
        return mDatas.size();
    }

    public class ViewHoder extends RecyclerView.ViewHolder {
        private ImageView img;
        private int pos;

        public void setPos(int pos) {
            this.pos = pos;
        }

        public ViewHoder(View itemView) {
            super(itemView);
            // The listener removes itself on the first pre-draw and returns true so that frame
            // still draws.
            itemView.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
                @Override
                public boolean onPreDraw() {
                    itemView.getViewTreeObserver().removeOnPreDrawListener(this);
                    return true;
                }
            });
            img = (ImageView) itemView.findViewById(R.id.img);


            img.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The context must be a ChatBackgroundActivity here, since its type becomes
                    // the setting key.
                    final String url = ApiUtils.getApiUserSet("&uid=" + PreferenceManager.getInstance().getUserId() + "&key=" + ((ChatBackgroundActivity)context).getType() + "&value=" + getItem(pos).getFilename());

                    final JsonObjectRequest request = new JsonObjectRequest(url, null, response -> {
                        try {
                            PopLoading.getInstance().hide(context);
                            JSONObject json = MySingleton.INSTANCE.decodeJson(context, response);
                            // When decodeJson yields null, the screen stays open and nothing else
                            // is shown.
                            if (json == null) {
                                return;
                            }else{
                                if(context instanceof ChatBackgroundActivity){
                                   ((ChatBackgroundActivity)context).setResult(Activity.RESULT_OK);
                                   ((ChatBackgroundActivity)context).finish();
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }, error -> {
                        // On a network error the loading popup is hidden and the screen stays
                        // open.
                        PopLoading.getInstance().hide(context);
                    });

                    request.setRetryPolicy(new DefaultRetryPolicy(5000, 3, 1f));
                    MySingleton.INSTANCE.getRequestQueue().add(request);
                }
            });

        }
    }
}
