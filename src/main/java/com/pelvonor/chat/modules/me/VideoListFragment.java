/*
 * Shows a three-column grid of a user's videos, paged from the user-info API, and handles taps on
 * them. A uid of 0 or the signed-in user's id means the list is the viewer's own: the first cell
 * uploads a new video, long-press offers deletion, and playback is free. For another user's list,
 * a tap asks the server whether the video is already paid for, then sends the viewer to recharge
 * or charges coins before playing inline. When a type is set, a tap instead returns the chosen
 * approved video's id to the calling activity. Refresh, load-more and delete all reset or move the
 * shared page counter and re-run initData.
 */
package com.pelvonor.chat.modules.me;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import com.alibaba.fastjson.JSON;
import com.android.volley.toolbox.JsonObjectRequest;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.github.jdsjlzx.interfaces.OnItemClickListener;
import com.github.jdsjlzx.interfaces.OnLoadMoreListener;
import com.github.jdsjlzx.interfaces.OnRefreshListener;
import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter;
import com.renredex.imagepicker.ui.activity.ImagesGridActivity;
import com.pelvonor.chat.AppHelper;
import com.pelvonor.chat.CreateInType;
import com.pelvonor.chat.MyApplication;
import com.pelvonor.chat.PreferenceManager;
import com.pelvonor.chat.customview.BaseLazyFragment;
import com.pelvonor.chat.customview.PopConfirmView;
import com.pelvonor.chat.customview.PopLoading;
import com.pelvonor.chat.customview.PopMenuView;
import com.pelvonor.chat.customview.PromptPayView;
import com.pelvonor.chat.http.DefaultRetryPolicy;
import com.pelvonor.chat.http.MySingleton;
import com.pelvonor.chat.model.Coin_log;
import com.pelvonor.chat.model.User;
import com.pelvonor.chat.model.Video;
import com.pelvonor.chat.modules.dynamic.MyVideo;
import com.pelvonor.chat.modules.me.adapter.VideoListAdapter;
import com.pelvonor.chat.utils.ApiUtils;
import com.pelvonor.chat.utils.OtherUtils;
import com.pelvonor.chat.utils.ToastUtils;
import com.cydatra.huanxin.R;

import java.io.File;
import java.io.IOException;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Receives pull-to-refresh and load-more callbacks from the LRecyclerView, which initView
 * registers.
 */
public class VideoListFragment extends BaseLazyFragment implements OnRefreshListener, OnLoadMoreListener {
    private VideoListAdapter adapter;
    /**
     * One-based page of the video list that the next initData call fetches; response handlers roll
     * it back when a later page fails or comes back empty.
     */
    private int page = 1;
    /**
     * When non-null, the fragment acts as a picker instead of a player.
     */
    private String type;
    private SimpleItemAnimator mItemAnimator;
    private View mInflate;
    private LRecyclerViewAdapter mLRecyclerViewAdapter;
    /**
     * Whose videos are listed; 0 and the signed-in user's id are both treated as the viewer's own
     * list.
     */
    private int uid;
    /**
     * Footer spinner, shown only while a page after the first is loading.
     */
    private LinearLayout ll_loading_view;
    /**
     * Replaced by each successful list response; its coin balance decides whether a paid video can
     * be unlocked.
     */
    private User user = new User();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = super.createView(R.layout.fragment_common, inflater, container, savedInstanceState);
        uid = (int) getActivity().getIntent().getLongExtra("uid", 0); // callers put the uid as a long
        // initAdapter uses mLRecyclerView and mInflate, so it relies on initView having set them
        // during createView.
        initAdapter();
        // Loads page 1 straight away, on top of any lazy loading the base class does.
        lazyLoad();
        return rootView;
    }

    /**
     * Returns this so it can be chained right after construction, before the fragment is shown.
     */
    public VideoListFragment setType(String type)
    {
        this.type = type;
        return this;
    }

    @Override
    protected void initView() {
        super.initView();
        mLRecyclerView = (LRecyclerView) rootView.findViewById(R.id.lrv_one_to_one_list);
        // Three columns; canScrollVertically always answers true.
        mLRecyclerView.setLayoutManager(new GridLayoutManager(getActivity(), 3) {
            @Override
            public boolean canScrollVertically() {
                return true;
            }
        });
        mLRecyclerView.setLScrollListener(new LRecyclerView.LScrollListener() {
            @Override
            public void onScrolled(int dx, int dy) {

            }

            @Override
            public void onScrollUp() {

            }

            @Override
            public void onScrollDown() {

            }

            // Fresco's image pipeline is paused while the list is dragged or settling and resumed
            // at idle, so images are not fetched and decoded mid-scroll.
            @Override
            public void onScrollStateChanged(int i) {
                switch (i) {
                    case RecyclerView.SCROLL_STATE_IDLE:
                        Fresco.getImagePipeline().resume();
                        break;
                    case RecyclerView.SCROLL_STATE_DRAGGING:
                        Fresco.getImagePipeline().pause();
                        break;
                    case RecyclerView.SCROLL_STATE_SETTLING:
                        Fresco.getImagePipeline().pause();
                        break;
                }
            }
        });
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) mLRecyclerView.getLayoutParams();
        // 4dp margin on left, top and right, none at the bottom.
        layoutParams.setMargins(OtherUtils.dpToPx(4), OtherUtils.dpToPx(4), OtherUtils.dpToPx(4), 0);
        mLRecyclerView.setLayoutParams(layoutParams);

        mItemAnimator = (SimpleItemAnimator) mLRecyclerView.getItemAnimator();
        // Turning off change animations stops cells from flashing when the adapter reports item
        // changes.
        mItemAnimator.setSupportsChangeAnimations(false);

        // Built here and attached as the adapter's footer in initAdapter.
        mInflate = View.inflate(getActivity(), R.layout.layout_recyclerview_footer_loading, null);
        ll_loading_view = mInflate.findViewById(R.id.loading_view);

        mLRecyclerView.setOnRefreshListener(this);
        mLRecyclerView.setOnLoadMoreListener(this);
    }

    /**
     * Wraps VideoListAdapter in an LRecyclerViewAdapter so the footer and refresh/load-more
     * handling work, then wires click and long-click handling.
     */
    private void initAdapter() {
        adapter = new VideoListAdapter(getContext(), uid);
        mLRecyclerViewAdapter = new LRecyclerViewAdapter(adapter);
        mLRecyclerViewAdapter.addFooterView(mInflate);
        mLRecyclerView.setAdapter(mLRecyclerViewAdapter);


        mLRecyclerViewAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View v, int position) {
                // On the viewer's own list, position 0 is the upload cell rather than a video.
                if (position == 0 && (uid == 0 || uid == PreferenceManager.getInstance().getUserId())) {
                    uploadVideo();
                    return;
                }

                if (type == null) {
                    videoView(v, position);
                } else {
                    // Only videos with a positive public_at can be picked; the rest show a toast
                    // asking for an approved video.
                    if (adapter.getItem(position).getPublic_at() > 0) {
                        int[] selectedVideo= {adapter.getItem(position).getId()};
                        Intent intent = new Intent(getActivity(), ImagesGridActivity.class);
                        Bundle bundle = new Bundle();
                        bundle.putIntArray("ids", selectedVideo);
                        intent.putExtras(bundle);
                        // The picked id goes back as a one-element int array under "ids", and the
                        // host activity finishes.
                        getActivity().setResult(getActivity().RESULT_OK, intent);
                        getActivity().finish();
                    } else {
                        ToastUtils.getInstance().showToast(getActivity(), "请选择已审核通过的视频");
                    }
                }
            }

            @Override
            public void onItemLongClick(View view, int position) {
                if (uid == PreferenceManager.getInstance().getUserId() || uid == 0) {
                    // The upload cell cannot be deleted.
                    if (position == 0) {
                        return;
                    }
                    PopMenuView.getInstance()
                            .addMenu("删除", new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    PopConfirmView.getInstance().setText("确定删除吗？").setYesClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View view) {
                                            // Runs only after the confirm dialog's yes button; the
                                            // item is read again at that moment from the position
                                            // captured by the long-click.
                                            deleteVideo(adapter.getItem(position).getId());
                                        }
                                    }).show(getContext());
                                }
                            }).show(getContext());

                }
            }
        });
    }

    /**
     * Own videos play at once; for another user's video the server is asked for the video with its
     * price.
     */
    private void videoView(View v, final int position) {
        if (uid == 0 || uid == PreferenceManager.getInstance().getUserId()) {
            startVideoPlayerActivity(v, position);
            return;
        }
        // expand=price has the server include the video's price.
        String url = ApiUtils.getApiVideoView("&" + "expand=price&" + "id=" + adapter.getItem(position).getId());
        JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(url, null,
                response -> {
                    try {
                        JSONObject result = MySingleton.INSTANCE.decodeJson(getContext(), response);
                        if (result == null) {
                            return;
                        }

                        // A coin_log in the reply means this viewer has already paid, so the video
                        // plays without charging.
                        Coin_log coin_log = JSON.parseObject(result.getString("coin_log"), Coin_log.class);

                        if (coin_log != null) {
                            startVideoPlayerActivity(v, position);
                            return;
                        }

                        Video video = JSON.parseObject(result.getString("video"), Video.class);

                        // Example: 50 coins against a price of 80 opens RechargeActivity, tagged
                        // as created from the home page; 80 or more goes on to payment.
                        if (user.getCoins() < video.getPrice()) {
                            Intent intent = new Intent(getActivity(), RechargeActivity.class);
                            intent.putExtra("created_in", CreateInType.HOME_PAGE.getValue());
                            getActivity().startActivity(intent);
                        } else {
                            // The confirm prompt appears unless the stored preference says to skip
                            // it; the prompt's checkbox state is saved as that preference when the
                            // viewer agrees.
                            if (!PreferenceManager.getInstance().getVideoPromptPay()) {
                                PromptPayView promptPayView = new PromptPayView(getContext());
                                promptPayView.setText("解锁视频需要" + video.getPrice() + "金币");
                                promptPayView.setYesClickListener(view -> {
                                    PreferenceManager.getInstance().setVideoPromptPay(promptPayView.getSelect());
                                    consume(v, position, adapter.getItem(position));
                                });
                                promptPayView.show();
                                promptPayView.showDialog();
                            } else {
                                consume(v, position, adapter.getItem(position));
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                },
                error -> {
                    ToastUtils.getInstance().showToast(MyApplication.applicationContext.getString(R.string.no_network_tips));
                });
        // Same retry policy as every other request here: 5000, 3 and 1.0.
        jsonObjectRequest.setRetryPolicy(new DefaultRetryPolicy(5000, 3, 1.0f));
        MySingleton.INSTANCE.getRequestQueue().add(jsonObjectRequest);
    }

    /**
     * Makes a new recording*.mp4 temp file in the app's video cache directory and starts
     * CaptureVideoActivity to record into it; if the file cannot be made, the stack trace is
     * printed and nothing is started.
     */
    public void uploadVideo() {
        try {
            File outputVideoFile = File.createTempFile("recording", ".mp4", new File(AppHelper.getLBVideoCachePathDir()));

            CaptureVideoActivity.start(getActivity(), outputVideoFile.getAbsolutePath(), 110, "");
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Sends the listed user an invite_create_video message, showing a loading popup until the
     * reply and toasting the server's msg if there is one.
     */
    private void invit() {
        PopLoading.getInstance().setText("正在发送邀请").show(getContext());
        String url = ApiUtils.getApiUserSendMsg("&" + "type=invite_create_video&" + "to_uid=" + uid);
        JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(url, null,
                response -> {
                    try {
                        PopLoading.getInstance().hide(getContext());
                        JSONObject result = MySingleton.INSTANCE.decodeJson(getContext(), response);
                        if (result != null && result.has("msg")) {
                            ToastUtils.getInstance().showToast(getContext(), result.getString("msg"));
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                },
                error -> {
                    PopLoading.getInstance().hide(getContext());
                });
        jsonObjectRequest.setRetryPolicy(new DefaultRetryPolicy(5000, 3, 1.0f));
        MySingleton.INSTANCE.getRequestQueue().add(jsonObjectRequest);
    }

    /**
     * Deletes a video on the server and, on success, reloads the list from page 1 so positions
     * match the server again.
     */
    private void deleteVideo(long video_id) {
        PopLoading.getInstance().setText("正在删除").show(getContext());
        String url = ApiUtils.getApiVideoDelete("&id=" + video_id);
        JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(url, null,
                response -> {
                    try {
                        PopLoading.getInstance().hide(getContext());
                        JSONObject result = MySingleton.INSTANCE.decodeJson(getActivity(), response);
                        if (result == null)
                            return;
                        page = 1;
                        initData();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                },
                error -> {
                    PopLoading.getInstance().hide(getContext());
                });
        jsonObjectRequest.setRetryPolicy(new DefaultRetryPolicy(5000, 3, 1.0f));
        MySingleton.INSTANCE.getRequestQueue().add(jsonObjectRequest);
    }

    /**
     * Pays for the video; on success the returned coin_log's has_coins becomes the local balance
     * and the video plays. A reply without coin_log stops without playing.
     */
    private void consume(View v, final int position, Video video) {
        PopLoading.getInstance().setText("加载中").show(getContext());
        String url = ApiUtils.getApiVideoPay("&id=" + video.getId());
        JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(url, null,
                response -> {
                    try {
                        PopLoading.getInstance().hide(getContext());
                        JSONObject result = MySingleton.INSTANCE.decodeJson(getContext(), response);
                        if (result == null)
                            return;
                        // Uses get(...).toString(), so a missing coin_log key throws
                        // JSONException, which the catch below prints.
                        Coin_log coin_log = JSON.parseObject(result.get("coin_log").toString(), Coin_log.class);
                        if (coin_log == null) {
                            return;
                        }
                        user.setCoins(coin_log.getHas_coins());
                        startVideoPlayerActivity(v, position);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                },
                error -> {
                    PopLoading.getInstance().hide(getContext());
                });
        jsonObjectRequest.setRetryPolicy(new DefaultRetryPolicy(5000, 3, 1.0f));
        MySingleton.INSTANCE.getRequestQueue().add(jsonObjectRequest);
    }

    /**
     * Starts playback in the tapped cell's own MyVideo view if it has one; no screen is opened and
     * position is not read.
     */
    private void startVideoPlayerActivity(View v, int position) {
        MyVideo myVideo = (MyVideo) v.findViewById(R.id.jz_video);
        if (myVideo != null) {
            myVideo.startVideo();
        }
    }

    /**
     * Fetches one page of the user's video list together with gender and coins. Page 1 replaces
     * the adapter's contents and later pages append. Returns at once if the fragment is detached.
     */
    public void initData() {
        if (getActivity() == null) {
            return;
        }

        // The full-screen loading view appears only when nothing is shown yet; later pages use the
        // footer spinner below.
        if (adapter.getItemCount() == 0) {
            showLoadingView();
        }

        if (page != 1) {
            ll_loading_view.setVisibility(View.VISIBLE);
        }

        // Example: page 2 for uid 17 requests "gender|coins|video_list&page=2&uid=17"; with uid 0
        // the uid part is left off.
        String expand = "gender|coins|video_list&page=" + page;

        String url = ApiUtils.getApiUserInfo(uid > 0 ? expand + "&uid=" + uid : expand);
        JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(url, null,
                response -> {
                    try {
                        JSONObject result = MySingleton.INSTANCE.decodeJson(getActivity(), response);
                        if (result != null) {
                            user = JSON.parseObject(result.toString(), User.class);
                            // Clearing happens only once the reply is decoded, so old items stay
                            // visible while page 1 is loading.
                            if (page == 1) {
                                adapter.clear();
                            }
                            if (user == null || user.getVideo_list() == null || user.getVideo_list().size() == 0) {
                                // An empty later page moves the counter back. Example: page 3
                                // empty leaves page 2, so the next load-more asks for page 3
                                // again.
                                if (page != 1) {
                                    page--;
                                }
                            } else {
                                adapter.data.addAll(user.getVideo_list());
                            }

                            if (uid == PreferenceManager.getInstance().getUserId() || uid == 0) {
                                showNewNoNetWorkView(adapter.getItemCount() > 0, "没有视频,去上传一些视频让更多人关注你吧", R.drawable.kongbai_guanzhu, new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        uploadVideo();
                                    }
                                });
                            } else {
                                // Gender 2 gets the female pronoun; any other value gets the male
                                // one.
                                String txt = user.getGender() != 2 ? "他" : "她";
                                showNewNoNetWorkView(adapter.getItemCount() > 0, txt + "还没有上传过视频，你来邀请" + txt + "上传吧", R.drawable.kongbai_guanzhu, new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        invit();
                                    }
                                });
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    // Runs after the try block even when parsing failed, so the refresh header and
                    // footer spinner are always cleared.
                    mLRecyclerView.refreshComplete();
                    ll_loading_view.setVisibility(View.GONE);
                    // The per-item layer is shown only when viewing another user's list.
                    adapter.showLayer(uid != 0 && uid != PreferenceManager.getInstance().getUserId());
                },
                error -> {
                    hideLoadingView();
                    // Moves a failed later page back for the same reason as an empty one; the
                    // retry click on the error view reloads from page 1.
                    if (page != 1) {
                        page--;
                    }
                    mLRecyclerView.refreshComplete();
                    ll_loading_view.setVisibility(View.GONE);
                    showNewNoNetWorkView(adapter.getItemCount() > 0, v -> {
                        page = 1;
                        initData();
                    });
                });
        jsonObjectRequest.setRetryPolicy(new DefaultRetryPolicy(5000, 3, 1.0f));
        MySingleton.INSTANCE.getRequestQueue().add(jsonObjectRequest);
    }

    /**
     * Always starts from the first page.
     */
    @Override
    protected void lazyLoad() {

        page = 1;

        initData();

    }

    /**
     * Moves to the next page first; initData moves it back if that page fails or is empty.
     */
    @Override
    public void onLoadMore() {
        page++;
        initData();
    }

    /**
     * Pull-to-refresh reloads from page 1, and the reply replaces the current items.
     */
    @Override
    public void onRefresh() {
        page = 1;
        initData();
    }


}
