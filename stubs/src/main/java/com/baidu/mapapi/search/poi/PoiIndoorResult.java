// Stand-in for the Baidu map SDK class com.baidu.mapapi.search.poi.PoiIndoorResult (a search result type the listener names).
package com.baidu.mapapi.search.poi;

import com.baidu.mapapi.search.core.SearchResult;

public class PoiIndoorResult extends SearchResult {
}
