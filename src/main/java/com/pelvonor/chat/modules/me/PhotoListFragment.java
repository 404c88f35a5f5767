/*
 * Shows a user's photos in a three-column pull-to-refresh grid, loading pages from the user-info
 * endpoint, letting the owner upload or delete photos and making other viewers pay to unlock them.
 * The page field drives paging. Refresh, lazy load and the handler reset it to 1 and call
 * initData, load-more increments it, and an empty or failed later page steps it back. The user
 * field is replaced by each successful page response, and its coin balance is read, and updated
 * after a purchase, when another user's photo is unlocked. When type is set, a tap returns the
 * chosen photo's id to the calling activity instead of opening a viewer.
 */
package com.pelvonor.chat.modules.me;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import com.alibaba.fastjson.JSON;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.github.jdsjlzx.interfaces.OnItemClickListener;
import com.github.jdsjlzx.interfaces.OnLoadMoreListener;
import com.github.jdsjlzx.interfaces.OnRefreshListener;
import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter;
import com.renredex.imagepicker.AndroidImagePicker;
import com.renredex.imagepicker.bean.ImageItem;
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
import com.pelvonor.chat.http.NormalPostRequest;
import com.pelvonor.chat.model.Coin_log;
import com.pelvonor.chat.model.Photo;
import com.pelvonor.chat.model.User;
import com.pelvonor.chat.modules.me.adapter.PhotoListAdapter;
import com.pelvonor.chat.task.UploadManager;
import com.pelvonor.chat.utils.ApiUtils;
import com.pelvonor.chat.utils.ImageUtils;
import com.pelvonor.chat.utils.OtherUtils;
import com.pelvonor.chat.utils.ToastUtils;
import com.cydatra.huanxin.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements the list's refresh and load-more callbacks so that pull and scroll gestures reach
 * initData through the page counter.
 */
public class PhotoListFragment extends BaseLazyFragment implements OnRefreshListener, OnLoadMoreListener {

    private PhotoListAdapter adapter;
    public static final int MESSAGE_REFRESH_LIST = 0;

    /**
     * Profile owner id from the host intent. Either 0 or the logged-in id counts as the owner for
     * uploads, free viewing and hiding the lock layer, but long-press deletion needs the exact
     * logged-in id.
     */
    private int uid = 0;
    /**
     * One-based page of photo_list to request next. It is kept in step with what the adapter holds
     * by stepping back when a later page comes back empty or fails.
     */
    private int page = 1;
    /**
     * Starts as an empty User so the coin check in photoView has an object before the first
     * response arrives. Each successful page response replaces it wholesale.
     */
    private User user = new User();
    /**
     * Non-null switches taps into pick mode, where the tapped approved photo's id is returned as
     * the activity result.
     */
    private String type;

    private LRecyclerViewAdapter mLRecyclerViewAdapter;
    private View mInflate;
    private LinearLayout ll_loading_view;
    private SimpleItemAnimator mItemAnimator;
    /**
     * Lets the upload completion request a full reload by posting MESSAGE_REFRESH_LIST, which
     * resets page to 1 before initData runs.
     */
    public MyHandler myHandler = new MyHandler();

    public class MyHandler extends Handler {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case MESSAGE_REFRESH_LIST:
                    page = 1;
                    initData();
                    break;
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = super.createView(R.layout.fragment_common, inflater, container, savedInstanceState);
        uid = (int) getActivity().getIntent().getLongExtra("uid", 0); // callers put the uid as a long
        initAdapter();
        // Requests page 1 immediately as part of creating the view.
        lazyLoad();
        return rootView;
    }

    /**
     * Returns this so the call can be chained onto construction.
     */
    public PhotoListFragment setType(String type) {
        this.type = type;
        return this;
    }

    /**
     * Builds full URLs for every loaded photo in adapter order and opens the previewer at
     * position, so position must index adapter.data. It returns quietly when detached and prints
     * any failure instead of throwing.
     */
    private void PhotoViewerActivity(int position) {
        try {
            if (getActivity() == null) {
                return;
            }
            ArrayList<String> list = new ArrayList<String>();
            for (int i = 0; i < adapter.data.size(); i++) {
                list.add(OtherUtils.getFileDomainUrl(adapter.data.get(i).getFilename()));
            }
            ImageUtils.previewPhoto(getActivity(), list, position);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    @Override
    protected void initView() {
        super.initView();
        // Assigns the inherited list view that initAdapter and initData both use.
        mLRecyclerView = rootView.findViewById(R.id.lrv_one_to_one_list);
        // 设置网格布局管理器

        mLRecyclerView.setLayoutManager(new GridLayoutManager(getActivity(), 3) {
            @Override
            public boolean canScrollVertically() {
                //GridLayoutManager是默认可以竖直滚动的
                return true;
            }
        });
        // The cast requires the list's parent to be a RelativeLayout. It adds a 4dp margin on the
        // left, top and right, with none at the bottom.
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) mLRecyclerView.getLayoutParams();
        layoutParams.setMargins(OtherUtils.dpToPx(4), OtherUtils.dpToPx(4), OtherUtils.dpToPx(4), 0);
        mLRecyclerView.setLayoutParams(layoutParams);
        // With change animations off, updated cells are redrawn in place instead of cross-fading.
        mItemAnimator = (SimpleItemAnimator) mLRecyclerView.getItemAnimator();
        mItemAnimator.setSupportsChangeAnimations(false);

        //添加脚布局
        mInflate = View.inflate(getActivity(), R.layout.layout_recyclerview_footer_loading, null);
        // Footer spinner that initData shows only while a page after the first is loading.
        ll_loading_view = (LinearLayout) mInflate.findViewById(R.id.loading_view);
        //设置下拉刷新
        mLRecyclerView.setOnRefreshListener(this);
        //设置上拉加载更多
        mLRecyclerView.setOnLoadMoreListener(this);
        // Pauses Fresco's image pipeline while the list is dragged or settling and resumes it when
        // scrolling goes idle, so image loading waits until the grid stops moving.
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

            @Override
            public void onScrollStateChanged(int state) {
                switch (state) {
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
    }

    /**
     * Wraps the photo adapter in LRecyclerViewAdapter, which provides footer support and click
     * dispatch, then attaches the loading footer.
     */
    private void initAdapter() {
        adapter = new PhotoListAdapter(getContext(), uid);
        mLRecyclerViewAdapter = new LRecyclerViewAdapter(adapter);
        mLRecyclerView.setAdapter(mLRecyclerViewAdapter);
        mLRecyclerViewAdapter.addFooterView(mInflate);
        mLRecyclerViewAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, final int position) {
                // For the owner, a tap on position 0 opens the upload picker instead of a photo.
                if (position == 0 && (uid == 0 || uid == PreferenceManager.getInstance().getUserId())) {
                    showUploadMenu();
                    return;
                }
                if (type == null) {
                    photoView(position);
                } else {
                    // Only photos with a positive public_at can be picked; others get a toast. The
                    // single id goes back in an int array under "ids" and the activity finishes.
                    if (adapter.getItem(position).getPublic_at() > 0) {
                        int[] ids = {adapter.getItem(position).getId()};
                        Intent intent = new Intent(getActivity(), ImagesGridActivity.class);
                        Bundle bundle = new Bundle();
                        bundle.putIntArray("ids", ids);
                        intent.putExtras(bundle);
                        getActivity().setResult(Activity.RESULT_OK, intent);
                        getActivity().finish();
                    } else {
                        ToastUtils.getInstance().showToast(getActivity(), "请选择已审核通过的照片");
                    }
                }

            }

            @Override
            public void onItemLongClick(View view, final int position) {
                // Deletion is offered only when uid equals the logged-in id, so uid 0 does not
                // qualify, and position 0 is skipped.
                if (uid == PreferenceManager.getInstance().getUserId()) {
                    if (position == 0) {
                        return;
                    }
                    PopMenuView.getInstance().addMenu("删除", new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            PopConfirmView.getInstance().setText("确定删除吗？").setYesClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    if (adapter.getItemCount() >= position) {
                                        // removePhoto takes the item out of the grid at once and
                                        // returns the value sent to the server as the photo id.
                                        deletePhoto(adapter.removePhoto(position));
                                    }
                                }
                            }).show(getActivity());
                        }
                    }).show(getActivity());
                }
            }
        });
    }

    /**
     * Owners open the viewer directly. For anyone else, the server is asked about the photo with
     * its price expanded. A non-null coin_log means it is already unlocked and opens the viewer.
     * Otherwise the cached coin balance is compared with the price: too few coins opens recharge,
     * and enough coins either shows a price confirmation or, if that prompt was turned off, pays
     * at once through consume.
     */
    private void photoView(final int position) {
        if (uid == 0 || uid == PreferenceManager.getInstance().getUserId()) {
            PhotoViewerActivity(position);
        } else {
            String string_url = ApiUtils.getApiPhotoView("&expand=price&id=" + adapter.getItem(position).getId());
            JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(string_url, null, new Response.Listener<JSONObject>() {
                @Override
                public void onResponse(JSONObject response) {
                    try {
                        JSONObject result = MySingleton.INSTANCE.decodeJson(getContext(), response);
                        if (result != null) {
                            Coin_log coin_log = JSON.parseObject(result.getString("coin_log"), Coin_log.class);
                            if (coin_log == null) {
                                final Photo photo = JSON.parseObject(result.getString("photo"), Photo.class);
                                // Equality is enough to pay. For example, 30 coins against a price
                                // of 50 opens recharge, while 50 against 50 proceeds.
                                if (user.getCoins() < photo.getPrice()) {
                                    Intent intent = new Intent(getActivity(), RechargeActivity.class);
                                    intent.putExtra("created_in", CreateInType.HOME_PAGE.getValue());
                                    getActivity().startActivity(intent);
                                } else {
                                    if (!PreferenceManager.getInstance().getPhotoPromptPay()) {
                                        final PromptPayView view = new PromptPayView(getContext());
                                        view.setText("解锁私照需要" + photo.getPrice() + "金币");
                                        view.setYesClickListener(new View.OnClickListener() {
                                            @Override
                                            public void onClick(View v) {
                                                // Saves the dialog's checkbox state when it is
                                                // confirmed, so a ticked box skips this prompt on
                                                // later unlocks.
                                                PreferenceManager.getInstance().setPhotoPromptPay(view.getSelect());
                                                consume(position);
                                            }
                                        });
                                        view.show();
                                        view.showDialog();
                                        // Returns so that payment waits for the dialog's confirm
                                        // button.
                                        return;
                                    }
                                    consume(position);
                                }
                            } else {
                                PhotoViewerActivity(position);
                            }
                        }

                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    ToastUtils.getInstance().showToast(MyApplication.applicationContext.getString(R.string.no_network_tips));
                }
            });
            jsonObjectRequest.setRetryPolicy(new DefaultRetryPolicy(
                    5000,
                    3,
                    1.0F));
            MySingleton.INSTANCE.getRequestQueue().add(jsonObjectRequest);
        }
    }


    /**
     * Asks the server to send the profile owner an invitation to upload photos, shows a loading
     * popup meanwhile and toasts any msg in the reply. The uid is read from the intent again as a
     * long rather than taken from the int field.
     */
    private void invit() {
        PopLoading.getInstance().setText("正在发送邀请").show(getContext());
        String string_url = ApiUtils.getApiUserSendMsg("&type=invite_create_photo&to_uid=" + getActivity().getIntent().getLongExtra("uid", 0));
        JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(string_url, null, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                try {
                    PopLoading.getInstance().hide(getContext());
                    JSONObject result = MySingleton.INSTANCE.decodeJson(getContext(), response);
                    if (result != null) {
                        if (result.has("msg")) {
                            ToastUtils.getInstance().showToast(getContext(), result.getString("msg"));
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                PopLoading.getInstance().hide(getContext());
            }
        });
        jsonObjectRequest.setRetryPolicy(new DefaultRetryPolicy(
                5000,
                3,
                1.0F));
        MySingleton.INSTANCE.getRequestQueue().add(jsonObjectRequest);
    }

    /**
     * Tells the server to delete a photo that has already left the grid. A successful reply
     * reloads from page 1 so the grid matches the server. An error only hides the popup, so the
     * item stays off screen until the next refresh.
     */
    private void deletePhoto(long id) {
        PopLoading.getInstance().setText("正在删除").show(getContext());
        String string_url = ApiUtils.getApiPhotoDelete("&id=" + id);
        JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(string_url, null, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                try {
                    PopLoading.getInstance().hide(getContext());
                    JSONObject result = MySingleton.INSTANCE.decodeJson(getContext(), response);
                    if (result != null) {
                        page = 1;
                        initData();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                PopLoading.getInstance().hide(getContext());
            }
        });
        jsonObjectRequest.setRetryPolicy(new DefaultRetryPolicy(
                5000,
                3,
                1.0F));
        MySingleton.INSTANCE.getRequestQueue().add(jsonObjectRequest);
    }

    /**
     * Pays for the photo at position, stores coin_log.has_coins in user so later price checks use
     * the new balance, then opens the viewer at the same position. A null coin_log ends without
     * feedback.
     */
    private void consume(final int position) {
        PopLoading.getInstance().show(getActivity());
        String string_url = ApiUtils.getApiPhotoPay("&id=" + adapter.getItem(position).getId());
        JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(string_url, null, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                try {
                    PopLoading.getInstance().hide(getContext());
                    JSONObject result = MySingleton.INSTANCE.decodeJson(getContext(), response);
                    if (result != null) {
                        Coin_log coin_log = JSON.parseObject(result.get("coin_log").toString(), Coin_log.class);
                        if (coin_log == null){
                            return;
                        }
                        user.setCoins(coin_log.getHas_coins());
                        PhotoViewerActivity(position);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                PopLoading.getInstance().hide(getContext());
            }
        });
        jsonObjectRequest.setRetryPolicy(new DefaultRetryPolicy(
                5000,
                3,
                1.0F));
        MySingleton.INSTANCE.getRequestQueue().add(jsonObjectRequest);
    }

    /**
     * Opens the image picker, uploads the chosen files through UploadManager, then registers them
     * in one POST. Its photos field is every uploaded name followed by "|", for example
     * a.jpg|b.jpg|. A successful reply triggers a reload through the handler.
     */
    public void showUploadMenu() {
        AppHelper.pickPhotos(getActivity(), 10, true, false, new AndroidImagePicker.OnImagePickCompleteListener() {
            @Override
            public void onImagePickComplete(List<ImageItem> items, List<Photo> photos) {
                if (items == null || items.isEmpty()) {
                    return;
                }
                PopLoading.getInstance().setText("正在上传").show(getContext());
                UploadManager.INSTANCE.startUploadImageList("msg_pic", items, resultImages -> {
                    // The batch counts as failed when nothing came back or the first result lacks
                    // a name; later entries are not checked before joining.
                    if (resultImages == null || resultImages.isEmpty() || resultImages.get(0) == null || TextUtils.isEmpty(resultImages.get(0).name)) {
                        PopLoading.getInstance().hide(getActivity());
                        ToastUtils.getInstance().showToast(getActivity(), "上传文件失败");
                        return null;
                    }
                    Map<String, String> params = new HashMap<>();
                    StringBuilder p = new StringBuilder();
                    for (ImageItem imageItem : resultImages) {
                        p.append(imageItem.name).append("|");
                    }
                    params.put("photos", p.toString());
                    params.put("created_in", CreateInType.PHOTO_LIST_ACTIVITY.getValue());

                    String string_url = ApiUtils.getApiPhotoCreate();

                    NormalPostRequest normalPostRequest = new NormalPostRequest(string_url, new Response.Listener<JSONObject>() {
                        @Override
                        public void onResponse(JSONObject response) {

                            try {
                                PopLoading.getInstance().hide(getActivity());
                                JSONObject result = MySingleton.INSTANCE.decodeJson(getActivity(), response);
                                if (result == null) {
                                    return;
                                }
                                // Goes through the handler so page is reset to 1 before reloading.
                                myHandler.sendEmptyMessage(MESSAGE_REFRESH_LIST);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }, new Response.ErrorListener() {
                        @Override
                        public void onErrorResponse(VolleyError error) {
                            PopLoading.getInstance().hide(getActivity());
                            MySingleton.INSTANCE.showVolleyError(getActivity(), error);
                        }
                    }, params);
                    normalPostRequest.setRetryPolicy(new DefaultRetryPolicy(
                            30000,
                            3,
                            1.0F));

                    MySingleton.INSTANCE.getRequestQueue().add(normalPostRequest);

                    return null;
                });
            }
        });

    }


    /**
     * Requests one page of gender, coins and photo_list, adding uid only when it is positive, and
     * merges the result into the adapter: page 1 clears first and later pages append. The
     * full-screen loader appears only while the adapter is empty, and the footer spinner only for
     * later pages.
     */
    private void initData() {
        if (getActivity() == null) {
            return;
        }
        if (adapter.getItemCount() == 0) {
            showLoadingView();
        }
        if (page != 1) {
            ll_loading_view.setVisibility(View.VISIBLE);
        }
        String params = "gender|coins|photo_list&page=" + page;
        if (uid > 0) {
            params += "&uid=" + uid;
        }
        String string_url = ApiUtils.getApiUserInfo(params);
        JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(string_url, null, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                try {
                    JSONObject result = MySingleton.INSTANCE.decodeJson(getActivity(), response);
                    if (result != null) {
                        user = JSON.parseObject(result.toString(), User.class);

                        if (page == 1) {
                            adapter.clear();
                        }
                        // An empty later page steps page back so the next load-more asks for it
                        // again. For example, if page 3 is empty, page returns to 2 and the next
                        // scroll requests 3 again.
                        if (user == null || user.getPhoto_list() == null || user.getPhoto_list().size() == 0) {
                            if (page != 1) {
                                page--;
                            }

                        } else {
                            adapter.addAll(user.getPhoto_list());
                        }

                        // The empty-state text and action depend on whose photos these are: the
                        // owner is sent to upload, and other viewers can invite the owner.
                        if (uid == 0 || uid == PreferenceManager.getInstance().getUserId()) {
                            showNewNoNetWorkView(adapter.getItemCount() > 0, "没有私照,去上传一些照片让更多人关注你吧", R.drawable.kongbai_guanzhu, new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    showUploadMenu();
                                }
                            });
                        } else {
                            String pronoun;
                            // Gender 2 selects one pronoun; every other value, including unset
                            // ones, selects the other.
                            if (user.getGender() != 2) {
                                pronoun = "他";
                            } else {
                                pronoun = "她";
                            }
                            showNewNoNetWorkView(adapter.getItemCount() > 0, "没有私照" + pronoun + "还没有上传过私照，你来邀请" + pronoun + "上传吧", R.drawable.kongbai_guanzhu, new View.OnClickListener() {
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
                // Runs whether or not parsing succeeded, so the refresh indicator and footer
                // spinner are always cleared after a reply.
                mLRecyclerView.refreshComplete();
                ll_loading_view.setVisibility(View.GONE);
                // the lock layer is shown only when viewing another user's photos
                adapter.showLayer(uid != 0 && uid != PreferenceManager.getInstance().getUserId());
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // On a network failure the page step is undone, and the retry view reloads from
                // page 1.
                hideLoadingView();
                if (page != 1) {
                    page--;
                }
                mLRecyclerView.refreshComplete();
                ll_loading_view.setVisibility(View.GONE);
                showNewNoNetWorkView(adapter.getItemCount() > 0, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        page = 1;
                        initData();
                    }
                });
            }
        });
        jsonObjectRequest.setRetryPolicy(new DefaultRetryPolicy(
                5000,
                3,
                1.0F));
        MySingleton.INSTANCE.getRequestQueue().add(jsonObjectRequest);
    }

    @Override
    protected void lazyLoad() {
        page = 1;
        initData();
    }

    @Override
    public void onLoadMore() {
        // Advances page before requesting; initData steps it back if that page fails or is empty.
        page++;
        initData();
    }

    @Override
    public void onRefresh() {
        page = 1;
        initData();
    }
}
