/*
 * Shows one ranking list whose URL comes from the hosting RankAllActivity, plus a pinned panel for
 * the viewer's own entry. initView wires the list and the panel views and then calls initData, and
 * pull-to-refresh calls initData again. initData treats the last element of the returned list as
 * the viewer's own entry: setMydata fills the panel with it, and the remaining items go to
 * RankAllAdapter. The panel's reward button calls getPrize, which requests the activity's click
 * link with the rank, may show a reward dialog, and then reloads through initData. Fresco image
 * loading is paused while the list is dragged or settling.
 */
package com.pelvonor.chat.modules.rank.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.android.volley.toolbox.JsonObjectRequest;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.view.SimpleDraweeView;
import com.github.jdsjlzx.interfaces.OnRefreshListener;
import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter;
import com.github.jdsjlzx.util.LuRecyclerViewUtils;
import com.pelvonor.chat.config.preference.ImageRes;
import com.pelvonor.chat.customview.BaseLazyFragment;
import com.pelvonor.chat.customview.StrokeTextView;
import com.pelvonor.chat.customview.ThinTextView;
import com.pelvonor.chat.customview.dialog.ReceiveRewardDialog;
import com.pelvonor.chat.http.DefaultRetryPolicy;
import com.pelvonor.chat.http.MySingleton;
import com.pelvonor.chat.model.PrizeBean;
import com.pelvonor.chat.model.RankListBean;
import com.pelvonor.chat.model.User_Vip_Gift;
import com.pelvonor.chat.modules.live.widget.RankRuleDialog;
import com.pelvonor.chat.modules.rank.activity.RankAllActivity;
import com.pelvonor.chat.modules.rank.adapter.RankAllAdapter;
import com.pelvonor.chat.utils.ApiUtils;
import com.pelvonor.chat.utils.ImageUtils;
import com.pelvonor.chat.utils.OtherUtils;
import com.cydatra.huanxin.R;

import java.util.List;

import org.json.JSONObject;

public class RankAllFragment extends BaseLazyFragment implements OnRefreshListener {
    /**
     * Wraps mRankAllAdapter for the LRecyclerView; items are added through mRankAllAdapter, not
     * through this wrapper.
     */
    private LRecyclerViewAdapter mLRecyclerViewAdapter;
    private RankAllAdapter mRankAllAdapter;

    /**
     * The fields from here down are the pinned own-entry panel, and only setMydata writes to them.
     */
    private ImageView mAvatar;
    private View mAvatarBg;
    private SimpleDraweeView mAvatarFrame;
    private TextView mName;
    private ThinTextView mRank;
    private ImageView mRankImage;
    private TextView mDescrible;
    private TextView mRewardBtn;
    private ImageView mSex;
    private StrokeTextView mLiveLevel;
    private StrokeTextView mUserLevel;
    private TextView mRule;
    private TextView mTips;
    private ImageView mNobleLevel;
    private ImageView mClubBg;
    private TextView mClubLevel;
    private TextView mClubName;
    private ImageView mProtectImage;
    private TextView mProtectText;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        rootView = createView(R.layout.fragment_rank_all, inflater, container, savedInstanceState);
        return rootView;
    }

    @Override
    protected void initView() {
        super.initView();
        mLRecyclerView = rootView.findViewById(R.id.fragment_ranking_recyclerview);
        mLRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        mRankAllAdapter = new RankAllAdapter(getActivity(), this);
        mLRecyclerViewAdapter = new LRecyclerViewAdapter(mRankAllAdapter);
        mLRecyclerView.setAdapter(mLRecyclerViewAdapter);
        mLRecyclerView.setHasFixedSize(true);
        // The footer is removed because this fragment fetches the whole list in one request and
        // never pages.
        LuRecyclerViewUtils.removeFooterView(mLRecyclerView);
        mLRecyclerView.setOnRefreshListener(this);

        mAvatar = rootView.findViewById(R.id.item_avatar);
        mAvatarBg = rootView.findViewById(R.id.item_avatar_bg);
        mAvatarFrame = rootView.findViewById(R.id.item_avatar_frame);
        mRank = rootView.findViewById(R.id.item_rank);
        mRankImage = rootView.findViewById(R.id.item_rank_image);
        mName = rootView.findViewById(R.id.item_nickname);
        mDescrible = rootView.findViewById(R.id.item_sub_describle);
        mRewardBtn = rootView.findViewById(R.id.item_btn);
        mSex = rootView.findViewById(R.id.item_sex);
        mLiveLevel = rootView.findViewById(R.id.item_user_live_level);
        mUserLevel = rootView.findViewById(R.id.item_user_level);
        mRule = rootView.findViewById(R.id.item_rule);
        mTips = rootView.findViewById(R.id.tips);
        mNobleLevel = rootView.findViewById(R.id.item_noble);
        mClubBg = rootView.findViewById(R.id.item_club_bg);
        mClubLevel = rootView.findViewById(R.id.item_club_level);
        mClubName = rootView.findViewById(R.id.item_club_name);
        mProtectImage = rootView.findViewById(R.id.item_protect);
        mProtectText = rootView.findViewById(R.id.item_protect_text);

        mLRecyclerView.setLScrollListener(new LRecyclerView.LScrollListener() {
            @Override
            public void onScrolled(int distanceX, int distanceY) {

            }

            @Override
            public void onScrollUp() {

            }

            @Override
            public void onScrollDown() {

            }

            // Fresco's pipeline is paused on both DRAGGING and SETTLING and resumed only on IDLE,
            // so drawee images load only while the list is at rest.
            @Override
            public void onScrollStateChanged(int state) {
                switch (state) {
                    case RecyclerView.SCROLL_STATE_IDLE: {
                        Fresco.getImagePipeline().resume();
                        break;
                    }
                    case RecyclerView.SCROLL_STATE_DRAGGING: {
                        Fresco.getImagePipeline().pause();
                        break;
                    }
                    case RecyclerView.SCROLL_STATE_SETTLING: {
                        Fresco.getImagePipeline().pause();
                        break;
                    }
                }
            }
        });
        // Data loads here, as soon as the views exist, because lazyLoad is left empty.
        initData();
    }

    @Override
    protected void lazyLoad() {
    }

    /**
     * Fetches the list and the viewer's entry in one request. If the host is not a
     * RankAllActivity, or its detail link is null, it returns with no request and the loading view
     * stays shown.
     */
    void initData() {
        showLoadingView();
        String mIntentDetailLink = null;
        if (getActivity() instanceof RankAllActivity) {
            mIntentDetailLink = ((RankAllActivity) getActivity()).getmIntentDetailLink();
        }
        if (mIntentDetailLink == null) return;
        String url = ApiUtils.getApiCommonAction(mIntentDetailLink, "");
        JsonObjectRequest request = new JsonObjectRequest(url, null, response -> {
            try {
                // A null decode result skips every UI update, but refreshComplete below still
                // runs.
                JSONObject jsonObject = MySingleton.INSTANCE.decodeJson(getActivity(), response);
                if (jsonObject != null) {
                    RankListBean.RankBean data = JSON.parseObject(jsonObject.toString(), RankListBean.RankBean.class);
                    if (getActivity() instanceof RankAllActivity) {
                        ((RankAllActivity) getActivity()).setRule(data.getIntro_name(), data.getIntro());
                        ((RankAllActivity) getActivity()).setRankTitle(data.getName());
                    }
                    // The server appends the viewer's own entry as the last item. For example,
                    // with 11 items, index 10 fills the panel and is removed, and 10 rows reach
                    // the adapter. The removal changes data.getList() itself.
                    List<RankListBean.RankBean.ListBean> dataList = null;
                    if (data != null && data.getList() != null && data.getList().size() > 0) {
                        dataList = data.getList();
                        setMydata(dataList.get(dataList.size() - 1), data);
                        dataList.remove(dataList.size() - 1);
                    }
                    // If nothing is left after the removal, for example when the server sent only
                    // the viewer's entry, the empty view is shown with a retry that calls
                    // initData.
                    if (dataList != null && dataList.size() > 0) {
                        hideLoadingView();
                        mRankAllAdapter.addAll(dataList);
                    } else {
                        showNewNoNetWorkView(false, view -> initData());
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            // This sits outside the try, so the pull-to-refresh header is stopped even when
            // parsing or setMydata throws.
            mLRecyclerView.refreshComplete();
        }, error -> {
            mLRecyclerView.refreshComplete();
            showNewNoNetWorkView(false, view -> initData());
        });
        request.setRetryPolicy(new DefaultRetryPolicy(5000, 3, 1.0f));
        MySingleton.INSTANCE.getRequestQueue().add(request);
    }

    /**
     * Fills the pinned panel. mydata supplies the per-user fields, and data supplies the tips and
     * the rule intro. Nothing changes if either is null.
     */
    private void setMydata(RankListBean.RankBean.ListBean mydata, RankListBean.RankBean data) {
        if (mydata != null && data != null) {
            mTips.setVisibility(TextUtils.isEmpty(data.getTips()) ? View.GONE : View.VISIBLE);
            mTips.setText(data.getTips());

            mRank.setText(mydata.getRank());
            ImageUtils.setAvatarFrame(mydata.getAvatar_frame(), mydata.getAvatar_frame_pro(), mAvatarFrame, mAvatarBg);
            // Ranks are compared as strings, so only exactly "1", "2" and "3" get a medal image
            // and colour. Any other text, such as "01" or "4", hides the image and uses the
            // default colour.
            if (TextUtils.equals(mydata.getRank(), "1")) {
                mRankImage.setVisibility(View.VISIBLE);
                mRankImage.setImageResource(R.drawable.paihang_diyi);
                mRank.setTextColor(getResources().getColor(R.color.rank_first_color));
            } else if (TextUtils.equals(mydata.getRank(), "2")) {
                mRankImage.setVisibility(View.VISIBLE);
                mRankImage.setImageResource(R.drawable.paihang_dier);
                mRank.setTextColor(getResources().getColor(R.color.rank_second_color));
            } else if (TextUtils.equals(mydata.getRank(), "3")) {
                mRankImage.setVisibility(View.VISIBLE);
                mRankImage.setImageResource(R.drawable.paihang_disan);
                mRank.setTextColor(getResources().getColor(R.color.rank_third_color));
            } else {
                mRank.setTextColor(getResources().getColor(R.color.rank_other_color));
                mRankImage.setVisibility(View.GONE);
            }

            // A gender of 2 selects one icon, and every other value, including 0, selects the
            // other.
            if (mydata.getGender() == 2) {
                mSex.setBackgroundResource(R.drawable.icon_grzy_nv);
            } else {
                mSex.setBackgroundResource(R.drawable.icon_grzy_nan);
            }

            // A noble level n uses imageNoble[n-1], so level 3 reads index 2. A level of 0 or
            // below hides the badge.
            if (mydata.getNoble_level() > 0) {
                mNobleLevel.setImageResource(ImageRes.imageNoble[mydata.getNoble_level() - 1]);
                mNobleLevel.setVisibility(View.VISIBLE);
            } else {
                mNobleLevel.setVisibility(View.GONE);
            }
            mName.setText(mydata.getNickname());
            mDescrible.setText(mydata.getText());
            int live_level = mydata.getLive_level();
            int user_level = mydata.getWealth_level();

            // Each level badge takes its background, text and stroke from the level number, and is
            // hidden when that level is 0.
            mLiveLevel.setBackgroundResource(ImageRes.getLiveLevel(live_level));
            mLiveLevel.setText(String.valueOf(live_level));
            mLiveLevel.setStroke(ImageRes.getLiveLevelShadow(live_level));

            mUserLevel.setBackgroundResource(ImageRes.getWealthLevel(user_level));
            mUserLevel.setText(String.valueOf(user_level));
            mUserLevel.setStroke(ImageRes.getWealthLevelShadow(user_level));
            mLiveLevel.setVisibility(live_level == 0 ? View.GONE : View.VISIBLE);
            mUserLevel.setVisibility(user_level == 0 ? View.GONE : View.VISIBLE);

            // The five club views show in one of three states. An empty club name hides them all.
            // A ward above 0 shows the protect image protectBg[ward-1] with the text "level name",
            // so ward 2 and level "5" read index 1 and show "5 " plus the name. Otherwise the
            // plain club badge shows.
            if (TextUtils.isEmpty(mydata.getIn_club_name())) {
                mClubBg.setVisibility(View.GONE);
                mClubLevel.setVisibility(View.GONE);
                mClubName.setVisibility(View.GONE);
                mProtectImage.setVisibility(View.GONE);
                mProtectText.setVisibility(View.GONE);
            } else {
                if (mydata.getIn_club_ward() > 0) {
                    mClubBg.setVisibility(View.GONE);
                    mClubLevel.setVisibility(View.GONE);
                    mClubName.setVisibility(View.GONE);

                    mProtectImage.setVisibility(View.VISIBLE);
                    mProtectText.setVisibility(View.VISIBLE);
                    mProtectImage.setImageResource(ImageRes.protectBg[mydata.getIn_club_ward() - 1]);
                    mProtectText.setText(mydata.getIn_club_level() + " " + mydata.getIn_club_name());
                } else {
                    mProtectImage.setVisibility(View.GONE);
                    mProtectText.setVisibility(View.GONE);

                    mClubBg.setVisibility(View.VISIBLE);
                    mClubLevel.setVisibility(View.VISIBLE);
                    mClubName.setVisibility(View.VISIBLE);
                    // The club level is parsed as an int here. A non-numeric level throws, and
                    // initData's catch then skips filling the list.
                    mClubBg.setImageResource(ImageRes.getClubBg(Integer.parseInt(mydata.getIn_club_level())));
                    mClubLevel.setText(mydata.getIn_club_level());
                    mClubLevel.setTextColor(ImageRes.getClubTextColor(Integer.parseInt(mydata.getIn_club_level())));
                    mClubName.setText(mydata.getIn_club_name());
                }
            }
            // When the entry has button text, the reward button replaces the rule link. It is
            // enabled only when button_click is "1", and drawn at half opacity otherwise. Without
            // button text, the rule link appears only when the intro is non-empty, and it opens
            // RankRuleDialog with that intro.
            if (!TextUtils.isEmpty(mydata.getButton_text())) {
                mRule.setVisibility(View.GONE);
                mRewardBtn.setVisibility(View.VISIBLE);
                mRewardBtn.setText(mydata.getButton_text());
                mRewardBtn.setAlpha("1".equals(mydata.getButton_click()) ? 1 : 0.5f);
                mRewardBtn.setEnabled("1".equals(mydata.getButton_click()));
                // The click captures this entry's rank string, which getPrize sends as the rank
                // parameter.
                mRewardBtn.setOnClickListener(view -> getPrize(mydata.getRank()));
            } else {
                if (!TextUtils.isEmpty(data.getIntro())) {
                    mRewardBtn.setVisibility(View.GONE);
                    mRule.setVisibility(View.VISIBLE);
                    mRule.setOnClickListener(view -> new RankRuleDialog(getActivity(), data.getIntro()).show());
                } else {
                    mRewardBtn.setVisibility(View.GONE);
                    mRule.setVisibility(View.GONE);
                }
            }
            // The avatar is loaded through OtherUtils as a circular image, not through Fresco, so
            // the scroll pause above does not affect it.
            OtherUtils.glideLoadCircleImage(mydata.getAvatar(), mAvatar, getActivity());
        }
    }

    /**
     * Claims the reward for a rank. It needs the host activity's click link and a non-null rank,
     * and appends them as "&rank=" plus the rank, so rank "3" adds "&rank=3". It passes 0 where
     * initData passes 3 to the retry policy. Failures go to MySingleton.showVolleyError instead of
     * the empty view.
     */
    public void getPrize(String rank) {
        String mIntentClickLink = null;
        if (getActivity() instanceof RankAllActivity) {
            mIntentClickLink = ((RankAllActivity) getActivity()).getmIntentClickLink();
        }
        if (mIntentClickLink == null || rank == null) return;
        String url = ApiUtils.getApiCommonAction(mIntentClickLink, "&rank=" + rank);
        JsonObjectRequest request = new JsonObjectRequest(url, null, response -> {
            try {
                JSONObject jsonObject = MySingleton.INSTANCE.decodeJson(getActivity(), response);
                if (jsonObject != null) {
                    User_Vip_Gift data = JSON.parseObject(jsonObject.toString(), User_Vip_Gift.class);
                    // The status is matched case-insensitively against "ok". The dialog opens only
                    // when the prize list is also non-empty.
                    if ("ok".equalsIgnoreCase(data.getStatus())) {
                        List<PrizeBean> list = data.getPrize();
                        if (list != null && !list.isEmpty()) {
                            showPopupWindow(list);
                        }
                    }
                    // Reloads whatever the status was, so the panel's button text and enabled
                    // state reflect the server after every decoded reply.
                    initData();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }, error -> MySingleton.INSTANCE.showVolleyError(getContext(), error));
        request.setRetryPolicy(new DefaultRetryPolicy(5000, 0, 1.0f));
        MySingleton.INSTANCE.getRequestQueue().add(request);
    }

    private void showPopupWindow(List<PrizeBean> list) {
        new ReceiveRewardDialog(getActivity(), list).show();
    }

    /**
     * Called by the LRecyclerView when the user pulls to refresh.
     */
    @Override
    public void onRefresh() {
        initData();
    }
}
