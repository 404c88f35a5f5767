/*
 * Drives the search screen: a text field with clear and search buttons, a recently-viewed rooms
 * list loaded page by page from the room_history API, and two fragment containers that swap
 * between saved search history and the results for one query. Text changes pass through
 * EditChangedListener, which brings the history view back when the field empties. The search
 * button and the keyboard search key both go through pressSearch, which stores the query and calls
 * startSearch. The result fragment then calls hideView on this activity, so the recent list and
 * empty layout disappear while results are shown.
 */
package com.pelvonor.chat.modules.search;

import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.pelvonor.chat.base.BaseActivityKt;
import com.pelvonor.chat.db.ChatRepository;
import com.pelvonor.chat.http.DefaultRetryPolicy;
import com.pelvonor.chat.http.MySingleton;
import com.pelvonor.chat.model.RoomHistoryData;
import com.pelvonor.chat.modules.search.adapter.SearchViewedAdapter;
import com.pelvonor.chat.utils.ApiUtils;
import com.pelvonor.chat.utils.OtherUtils;
import com.pelvonor.chat.utils.ToastUtils;
import com.cydatra.huanxin.R;

import org.json.JSONObject;

public class SearchActivity extends BaseActivityKt implements View.OnClickListener, TextView.OnEditorActionListener {

    private TextView recentText;  //最近查看标题
    private SearchViewedAdapter recentAdapter;
    private RecyclerView recentRecyclerView;   //最近查看recycleview
    /**
     * Page of the recently-viewed list, starting at 1; onLoadMore raises it and initViewedData
     * lowers it again when that page comes back empty or fails.
     */
    private int mViewdPage = 1;
    /**
     * True while a recently-viewed request is queued or running; the scroll listener checks it so
     * reaching the bottom twice does not start two loads.
     */
    private boolean mViewdLoading = false;
    private View clean;
    private TextView search;
    private ConstraintLayout emptyLayout;
    private EditText editText;

    private FragmentManager fragmentManager;
    private FrameLayout fragmentContainer;       //搜索历史碎片容器
    private FrameLayout fragmentContainerSearchResult;  //搜索结果碎片容器

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search);
        // initView must run first, because initData reads the adapter and containers it creates;
        // the adapter is still empty here, so the empty layout shows until the first page arrives.
        initView();
        initData();
        initViewedData();
    }

    private void initView() {
        findViewById(R.id.back).setOnClickListener(this);
        recentText = findViewById(R.id.recent_text);
        fragmentContainer = findViewById(R.id.fragment_container);
        fragmentContainerSearchResult = findViewById(R.id.search_result_fragment_container);
        search = findViewById(R.id.search);
        search.setOnClickListener(this);
        emptyLayout = findViewById(R.id.empty_layout);
        editText = findViewById(R.id.edittext);
        editText.addTextChangedListener(new EditChangedListener());
        editText.setOnEditorActionListener(this);
        ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) editText.getLayoutParams();
        // The top margin equals the status bar height, which keeps the field below the status bar.
        params.setMargins(0, OtherUtils.getStatusBarHeight(this), 0, 0);
        editText.setLayoutParams(params);
        clean = findViewById(R.id.clean);
        clean.setOnClickListener(this);

        recentRecyclerView = findViewById(R.id.recent_recycleview);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        recentRecyclerView.setLayoutManager(linearLayoutManager);
        recentAdapter = new SearchViewedAdapter(this);
        recentRecyclerView.setAdapter(recentAdapter);
        recentRecyclerView.setHasFixedSize(true);
        recentRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // canScrollVertically(1) is false once the list is at its bottom, so the next page
                // is requested only when scrolling stops there and no load is running.
                if (newState == RecyclerView.SCROLL_STATE_IDLE && !recentRecyclerView.canScrollVertically(1) && !mViewdLoading) {
                    onLoadMore();
                }
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
            }
        });


        fragmentManager = getSupportFragmentManager();


        // The keyboard is opened half a second after the views above have been set up.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                OtherUtils.showSoftInputFromWindow(editText);
            }
        }, 500);

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.search:
                pressSearch();
                break;
            case R.id.clean:
                editText.setText("");
                initData();
                OtherUtils.showSoftInputFromWindow(editText);
                break;
            default:
                break;
        }
    }

    /**
     * Puts a new SearchHistoryFragment in the history container, replacing any earlier one, and
     * hides the results container; commitAllowingStateLoss lets this run even after state has been
     * saved.
     */
    private void initData() {
        fragmentManager = getSupportFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        SearchHistoryFragment historyFragment = new SearchHistoryFragment();
        transaction.replace(R.id.fragment_container, historyFragment);
        transaction.commitAllowingStateLoss();
        if (recentAdapter != null && recentAdapter.getItemCount() == 0) {
            recentText.setVisibility(View.GONE);
            recentRecyclerView.setVisibility(View.GONE);
            emptyLayout.setVisibility(View.VISIBLE);
        } else {
            recentText.setVisibility(View.VISIBLE);
            recentRecyclerView.setVisibility(View.VISIBLE);
            emptyLayout.setVisibility(View.GONE);
        }
        fragmentContainer.setVisibility(View.VISIBLE);
        fragmentContainerSearchResult.setVisibility(View.GONE);
    }

    /**
     * Only the two containers are toggled here; the recent list is hidden by the result fragment
     * through hideView.
     */
    public void startSearch() {
        //收起键盘
        OtherUtils.hideSoftInputFromWindow(editText);
        SearchResultFragment resultFragment = SearchResultFragment.newInstance(editText.getText().toString());
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        transaction.replace(R.id.search_result_fragment_container, resultFragment);
        transaction.commitAllowingStateLoss();
        fragmentContainerSearchResult.setVisibility(View.VISIBLE);
        fragmentContainer.setVisibility(View.GONE);
    }

    public void hideView() {
        recentText.setVisibility(View.GONE);
        recentRecyclerView.setVisibility(View.GONE);
        emptyLayout.setVisibility(View.GONE);
    }


    /**
     * 最近查看
     */
    private void initViewedData() {
        // For page 2 the path is room_history&page=2, which is passed through
        // ApiUtils.getApiUserInfo before it is requested.
        String url = "room_history" + "&page=" + mViewdPage;
        url = ApiUtils.getApiUserInfo(url);
        JsonObjectRequest jor = new JsonObjectRequest(url, null,
                (JSONObject response) -> {
                    // Cleared first in both callbacks, so a failed parse still lets the next
                    // scroll start a load.
                    mViewdLoading = false;
                    try {
                        JSONObject result = MySingleton.INSTANCE.decodeJson(SearchActivity.this, response);
                        if (result != null) {
                            RoomHistoryData data = JSON.parseObject(result.toString(), RoomHistoryData.class);
                            if (mViewdPage == 1) {
                                recentAdapter.clear();
                            }
                            if (data != null && data.getRoom_history() != null && data.getRoom_history().size() != 0) {
                                recentAdapter.addAll(data.getRoom_history());
                            } else if (mViewdPage > 1) {
                                mViewdPage = mViewdPage - 1;
                            }
                            // Visibility follows the adapter, not this response, so an empty later
                            // page leaves the earlier rows shown.
                            boolean haveData = recentAdapter.getItemCount() == 0 ? false : true;
                            recentText.setVisibility(haveData ? View.VISIBLE : View.GONE);
                            recentRecyclerView.setVisibility(haveData ? View.VISIBLE : View.GONE);
                            emptyLayout.setVisibility(haveData ? View.GONE : View.VISIBLE);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }, (VolleyError error) -> {
            // On a network failure the list is left as it is and only the page counter is rolled
            // back.
            mViewdLoading = false;
            if (mViewdPage > 1) {
                mViewdPage = mViewdPage - 1;
            }
        });
        //设置超时时长
        jor.setRetryPolicy(new DefaultRetryPolicy(5000, 3, 1));
        // Set before enqueueing, so the flag is already true when either callback clears it.
        mViewdLoading = true;
        MySingleton.INSTANCE.addToRequestQueue(jor);
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        switch (actionId) {
            case EditorInfo.IME_ACTION_SEARCH:
                pressSearch();
                return true;
        }
        return false;
    }

    /**
     * Advances the page before fetching; initViewedData undoes this step if the page brings
     * nothing.
     */
    private void onLoadMore() {
        mViewdPage++;
        initViewedData();
    }

    class EditChangedListener implements TextWatcher {

        @Override
        public void afterTextChanged(Editable arg0) {
            if (editText.getText().toString().length() != 0) {
                clean.setVisibility(View.VISIBLE);
                search.setTextColor(getResources().getColor(R.color.mainTextColor));
            } else {
                initData();
                clean.setVisibility(View.GONE);
                search.setTextColor(getResources().getColor(R.color.black50));
            }

        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count,
                                      int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before,
                                  int count) {
        }

    }

    public EditText getEditText() {
        return editText;
    }

    /**
     * Whitespace-only input counts as empty, so spaces alone never start a search.
     */
    private boolean isEmpty() {
        String name = editText.getText().toString().trim();
        return TextUtils.isEmpty(name);
    }

    /**
     * Empty input only shows a toast prompt; otherwise the trimmed query is saved through
     * ChatRepository before the results are loaded.
     */
    private void pressSearch() {
        if (isEmpty()) {
            ToastUtils.getInstance().showToast(this, "请输入昵称或ID");
        } else {
            ChatRepository.getInstance().addSearchHistory(editText.getText().toString().trim());
            startSearch();
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        OtherUtils.showSoftInputFromWindow(editText);
    }
}
