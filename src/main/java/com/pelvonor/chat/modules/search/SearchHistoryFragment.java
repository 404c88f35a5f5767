/*
 * Shows the saved search queries from ChatRepository as a four-column grid, in the reverse of the
 * order the repository returns them, with a title, divider and clear button that appear only when
 * there is at least one entry. The list is handed to SearchHistoryAdapter once, so a refresh
 * refills that same list and notifies the adapter. SearchActivity puts in a new instance each time
 * it returns to the history view, so each return reloads from the repository.
 */
package com.pelvonor.chat.modules.search;

import android.graphics.Rect;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.pelvonor.chat.customview.BaseLazyFragment;
import com.pelvonor.chat.db.ChatRepository;
import com.pelvonor.chat.db.models.SearchHistory;
import com.pelvonor.chat.modules.search.adapter.SearchHistoryAdapter;
import com.pelvonor.common.utils.OtherUtils;
import com.cydatra.huanxin.R;

import io.realm.RealmResults;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class SearchHistoryFragment extends BaseLazyFragment {

    private View rootView;
    private RecyclerView mHistoryRecyclerView;
    private SearchHistoryAdapter searchHistoryAdapter;
    private List<SearchHistory> list;
    private View mLine;
    private TextView mTitle;
    private ImageView mClean;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.search_history_fragment, null);
        initView(rootView);
        return rootView;
    }

    private void initView(View rootView) {
        // Created before the adapter, which keeps this same list instance; getData refills it in
        // place.
        list = new ArrayList<>();
        mLine = rootView.findViewById(R.id.line);
        mTitle = rootView.findViewById(androidx.media.R.id.title);
        mClean = rootView.findViewById(R.id.clear_search_history);
        rootView.findViewById(R.id.clear_search_history).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Deletes the stored history as well as the entries on screen, then hides the
                // whole section just as notifyView does for an empty list.
                ChatRepository.getInstance().delAllSearchHistory();
                searchHistoryAdapter.clear();
                mLine.setVisibility(View.GONE);
                mTitle.setVisibility(View.GONE);
                mClean.setVisibility(View.GONE);
                mHistoryRecyclerView.setVisibility(View.GONE);
            }
        });
        mHistoryRecyclerView = rootView.findViewById(R.id.lv_search_history);
        searchHistoryAdapter = new SearchHistoryAdapter(this, list);
        mHistoryRecyclerView.setLayoutManager(new GridLayoutManager(getActivity(), 4));
        mHistoryRecyclerView.setAdapter(searchHistoryAdapter);
        mHistoryRecyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
            int padding = OtherUtils.dpToPx(4);

            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                // Each cell gets 4 dp on the left, right and bottom and none on top.
                outRect.set(padding, 0, padding, padding);
            }
        });
        // Loads the history as soon as the view is built.
        lazyLoad();
    }

    @Override
    protected void lazyLoad() {
        getData();
    }

    private void getData() {
        // Cleared first so a reload does not duplicate entries.
        list.clear();
        RealmResults<SearchHistory> historys = ChatRepository.getInstance().getSearchHistory();
        if (historys != null && !historys.isEmpty()) {
            // The RealmResults are copied into the plain list so the order can be reversed there;
            // a repository order of A, B, C is shown as C, B, A.
            list.addAll(historys);
            Collections.reverse(list);
        }
        notifyView(list);
        searchHistoryAdapter.notifyDataSetChanged();
    }

    public void notifyView(List<SearchHistory> list) {
        // A null list leaves visibility unchanged; an empty one hides the title, divider, clear
        // button and grid.
        if (list == null) {
            return;
        }
        if (list.size() < 1) {
            mLine.setVisibility(View.GONE);
            mTitle.setVisibility(View.GONE);
            mClean.setVisibility(View.GONE);
            mHistoryRecyclerView.setVisibility(View.GONE);
        } else {
            mLine.setVisibility(View.VISIBLE);
            mTitle.setVisibility(View.VISIBLE);
            mClean.setVisibility(View.VISIBLE);
            mHistoryRecyclerView.setVisibility(View.VISIBLE);
        }
    }


}
