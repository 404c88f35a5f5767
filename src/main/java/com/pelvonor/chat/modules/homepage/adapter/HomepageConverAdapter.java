/*
 * Shows background images in a grid and saves a tapped one as the user's background. addAll
 * appends and announces only the new range, and clear empties the list and refreshes everything.
 * onBindViewHolder stores the row position on the holder, sizes the cell to a third of the screen
 * width and loads the image by filename. The holder's click listener sends a user-setting request
 * with that filename while a loading popup shows. A decoded response finishes the hosting
 * HomepageConverActivity with RESULT_OK; a request error only hides the popup.
 */
package com.pelvonor.chat.modules.homepage.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.toolbox.JsonObjectRequest;
import com.pelvonor.chat.customview.PopLoading;
import com.pelvonor.chat.http.DefaultRetryPolicy;
import com.pelvonor.chat.http.MySingleton;
import com.pelvonor.chat.model.Image;
import com.pelvonor.chat.modules.homepage.HomepageConverActivity;
import com.pelvonor.chat.utils.ApiUtils;
import com.pelvonor.chat.utils.OtherUtils;
import com.cydatra.huanxin.R;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class HomepageConverAdapter extends RecyclerView.Adapter<HomepageConverAdapter.ViewHoder> {
    private List<Image> mDatas = new ArrayList<>();

    public HomepageConverAdapter(Context context) {
        this.context = context;
    }

    private Context context;


    public void addAll(List<Image> list) {
        // The old size is where the new rows start: with 9 items and 3 added, rows 9 to 11 are
        // announced. An empty list makes addAll return false, so nothing is announced.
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

    public Image getItem(int position) {
        return mDatas.get(position);
    }

    @Override
    public ViewHoder onCreateViewHolder(ViewGroup viewGroup, int i) {
        return new ViewHoder(View.inflate(context, R.layout.homepage_conver_item,null));
    }

    @Override
    public void onBindViewHolder(ViewHoder viewHoder, int i) {
        // The listener is built once in the constructor, so the position must be refreshed on
        // every bind for a tap to pick the row now shown.
        viewHoder.setPos(i);

        // This cast holds only while the image sits inside a LinearLayout in the item layout.
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) viewHoder.img.getLayoutParams();
        // Integer division of screen width less 4 dp: 720 px with dpToPx(4) giving 8 yields (720 -
        // 8) / 3 = 237 px.
        params.height = (OtherUtils.getScreenWidth(viewHoder.img.getContext())- OtherUtils.dpToPx(4))/3;
        viewHoder.img.setLayoutParams(params);
        OtherUtils.glideLoadImage(getItem(i).getFilename(), viewHoder.img, context);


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
            // Runs once: on the first pre-draw pass the listener removes itself and returns true
            // so drawing goes ahead.
            itemView.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
                @Override
                public boolean onPreDraw() {
                    itemView.getViewTreeObserver().removeOnPreDrawListener(this);
                    return true;
                }
            });
            img = itemView.findViewById(R.id.img);
            img.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // setText returns the popup, so the loading text is set before it is shown.
                    PopLoading.getInstance().setText("正在保存").show(context);
                    // The filename goes into the query as the background value, read through the
                    // holder's last bound position.
                    String apiHost = ApiUtils.getApiUserSet("&key=background&value=" + getItem(pos).getFilename());

                    JsonObjectRequest request = new JsonObjectRequest(apiHost, null, response -> {
                        try {
                            // The popup closes before the response is decoded, so it does not stay
                            // up whatever the payload holds.
                            PopLoading.getInstance().hide(context);
                            JSONObject data = MySingleton.INSTANCE.decodeJson(context, response);
                            // A null result from decodeJson leaves the activity open.
                            if (data == null){
                                return;
                            }
                            // Only the background activity as context gets RESULT_OK and is
                            // finished; any other context just sees the popup close.
                            if (!(context instanceof HomepageConverActivity)){
                                return;
                            }
                            ((HomepageConverActivity) context).setResult(Activity.RESULT_OK);
                            ((HomepageConverActivity) context).finish();

                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }, error ->  PopLoading.getInstance().hide(context));
                    request.setRetryPolicy(new DefaultRetryPolicy(5000, 3, 1f));
                    MySingleton.INSTANCE.getRequestQueue().add(request);

                }
            });


        }
    }
}
