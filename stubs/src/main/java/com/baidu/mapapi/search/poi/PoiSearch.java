// Stand-in for the Baidu map SDK class com.baidu.mapapi.search.poi.PoiSearch. The place search service cannot
// be reached, so every search reports, on the main thread, a PoiResult with error RESULT_NOT_FOUND.
package com.baidu.mapapi.search.poi;

import android.os.Handler;
import android.os.Looper;

import com.baidu.mapapi.search.core.SearchResult;

public class PoiSearch {
    private OnGetPoiSearchResultListener listener;

    public static PoiSearch newInstance() { return new PoiSearch(); }

    public void setOnGetPoiSearchResultListener(OnGetPoiSearchResultListener listener) { this.listener = listener; }

    public boolean searchNearby(PoiNearbySearchOption option) {
        if (option == null || option.location == null) return false;
        new Handler(Looper.getMainLooper()).post(() -> {
            PoiResult result = new PoiResult();
            result.error = SearchResult.ERRORNO.RESULT_NOT_FOUND;
            if (listener != null) listener.onGetPoiResult(result);
        });
        return true;
    }

    public void destroy() { listener = null; }
}
