/*
 * Builds image carousels for ad entries and turns a tap on a page into navigation. getBanner fills
 * a ConvenientBanner with image URLs and attaches a click listener. The listener looks up the
 * tapped position in the parallel ListAdBean list and hands that entry's custom part to setClick.
 * setClick matches the action string against a fixed set of routes and opens the matching screen,
 * web view, update check or room. getInstance creates one shared instance on first use, and it
 * keeps no other state.
 */
package com.pelvonor.chat.modules.live.adhelper;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.bigkoo.convenientbanner.holder.CBViewHolderCreator;
import com.bigkoo.convenientbanner.listener.OnItemClickListener;
import com.pelvonor.chat.CheckUpdateVersionHelper;
import com.pelvonor.chat.CreateInType;
import com.pelvonor.chat.customview.PopLoading;
import com.pelvonor.chat.customview.webview.MyWebView;
import com.pelvonor.chat.model.ListAdBean;
import com.pelvonor.chat.modules.homepage.HomepageActivity;
import com.pelvonor.chat.modules.invite.InviteActivity;
import com.pelvonor.chat.modules.main.MainActivity;
import com.pelvonor.chat.modules.me.AuthNameActivity;
import com.pelvonor.chat.modules.me.EditInformationActivity;
import com.pelvonor.chat.modules.me.ExchargeActivity;
import com.pelvonor.chat.modules.me.RateActivity;
import com.pelvonor.chat.modules.me.RechargeActivity;
import com.pelvonor.chat.modules.me.RoomActionActivity;
import com.pelvonor.chat.modules.room.manager.RoomController;
import com.cydatra.huanxin.R;

import java.util.ArrayList;

public class ADHelper {

    private static ADHelper _instance;

    public static ADHelper getInstance() {
        if (_instance == null) {
            _instance = new ADHelper();
        }
        return _instance;
    }

    /**
     * Makes a new banner with full-width, content-height RecyclerView layout params so it can sit
     * as a RecyclerView item, then configures it through the other overload.
     */
    public ConvenientBanner getBanner(Context context, ArrayList<ListAdBean> beens, ArrayList<String> imageUrls) {
        ConvenientBanner mConvenientBanner = new ConvenientBanner(context);
        mConvenientBanner.setLayoutParams(new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT));
        getBanner(mConvenientBanner, context, beens, imageUrls);
        return mConvenientBanner;
    }

    /**
     * Returns null and leaves the banner untouched when any argument is null. imageUrls and beens
     * must be index-aligned: page i shows imageUrls[i] and a tap on it reads beens[i], so a
     * shorter beens list makes a tap on a later page throw IndexOutOfBoundsException.
     */
    public ConvenientBanner getBanner(ConvenientBanner mConvenientBanner, Context context, ArrayList<ListAdBean> beens, ArrayList<String> imageUrls) {
        if (mConvenientBanner == null || context == null || beens == null || imageUrls == null) {
            return null;
        }
        // Each page gets its own LocalImageHolderView from the creator; the indicator uses the
        // first drawable for the other pages and the second for the current page.
        mConvenientBanner.setPages(new CBViewHolderCreator<LocalImageHolderView>() {
                    @Override
                    public LocalImageHolderView createHolder() {
                        return new LocalImageHolderView();
                    }
                }, imageUrls)
                .setPageIndicator(new int[]{R.drawable.ic_page_indicator, R.drawable.ic_page_indicator_focused})
                .setPageIndicatorAlign(ConvenientBanner.PageIndicatorAlign.CENTER_HORIZONTAL)
                .setOnItemClickListener(new OnItemClickListener() {
                    @Override
                    public void onItemClick(int position) {
                        // position is the tapped page index, used directly into beens, e.g.
                        // tapping the third image handles beens.get(2).
                        setClick(context, beens.get(position).getCustom());
                    }
                });
        return mConvenientBanner;
    }

    /**
     * customBean must not be null. Nothing happens when the action is null or matches no route;
     * matching ignores case, so "URL" and "url" both open the web view. Routes that need params
     * return early when params is missing, and id routes also return early when the id is 0.
     */
    public void setClick(Context context, ListAdBean.CustomBean customBean) {
        String action = customBean.getAction();
        ListAdBean.CustomBean.ParamsBean paramsBean = customBean.getParams();
        if (action == null) {
            return;
        }

        if (action.equalsIgnoreCase("url")) {
            if (paramsBean == null || paramsBean.getLink() == null) {
                return;
            }
            MyWebView.getInstance()
                    .setTitle(paramsBean.getTitle())
                    .setUrl(paramsBean.getLink())
                    .show(context);
        } else if (action.equalsIgnoreCase("pay")) {
            Intent intent = new Intent(context, RechargeActivity.class);
            intent.putExtra("from", CreateInType.VIDEO_LIST_ACTIVITY.getValue());
            context.startActivity(intent);
        } else if (action.equalsIgnoreCase("update")) {
            // The cast requires context to be an Activity; any other context throws
            // ClassCastException after the loading popup is shown.
            PopLoading.getInstance().setText(context.getString(R.string.check_tips)).show(context);
            CheckUpdateVersionHelper.checkUpdateManual((Activity) context);
        } else if (action.equalsIgnoreCase("user/homepage")) {
            if (paramsBean == null || paramsBean.getId() == 0) {
                return;
            }
            Intent intent = new Intent(context, HomepageActivity.class);
            intent.putExtra("uid", paramsBean.getId());
            context.startActivity(intent);
        } else if (action.equalsIgnoreCase("room/in")) {
            if (paramsBean == null || paramsBean.getId() == 0) {
                return;
            }
            // The same id goes in both as the room id string and as a number, e.g. id 42 gives
            // "42" and 42, with "ad_list" as the source tag.
            RoomController.getInstance().startVoiceRoom(context, String.valueOf(paramsBean.getId()), "ad_list", paramsBean.getId());
        } else if (action.equalsIgnoreCase("withdraw")) {
            Intent intent = new Intent(context, ExchargeActivity.class);
            context.startActivity(intent);
        } else if (action.equalsIgnoreCase("user/profile/edit")) {
            Intent intent = new Intent(context, EditInformationActivity.class);
            context.startActivity(intent);
        } else if (action.equalsIgnoreCase("user/auth/card")) {
            Intent intent = new Intent(context, AuthNameActivity.class);
            context.startActivity(intent);
        } else if (action.equalsIgnoreCase("room/start-live")) {
            // Runs only from MainActivity and only when checkPushPermissions returns true; from
            // any other context this action does nothing.
            if (context instanceof MainActivity) {
                if (RoomController.checkPushPermissions((MainActivity) context)) {
                    RoomController.getInstance().startLiveRoom(context);
                }
            }
        } else if (action.equalsIgnoreCase("user/invite")) {
            Intent intent = new Intent(context, InviteActivity.class);
            context.startActivity(intent);
        } else if (action.equalsIgnoreCase("user/task")) {
            Intent intent = new Intent(context, RateActivity.class);
            context.startActivity(intent);
        } else if (action.equalsIgnoreCase("rank/match")) {
            if (paramsBean == null || paramsBean.getId() == 0) {
                return;
            }
            Intent intent = new Intent(context, RoomActionActivity.class);
            // The id is passed as a String extra here, unlike the homepage route, which passes the
            // number under "uid".
            intent.putExtra("id", String.valueOf(paramsBean.getId()));
            context.startActivity(intent);
        }
    }

}
