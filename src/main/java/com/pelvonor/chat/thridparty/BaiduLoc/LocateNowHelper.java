package com.pelvonor.chat.thridparty.BaiduLoc;

import android.Manifest;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.PoiInfo;
import com.baidu.mapapi.search.core.SearchResult;
import com.baidu.mapapi.search.poi.OnGetPoiSearchResultListener;
import com.baidu.mapapi.search.poi.PoiDetailResult;
import com.baidu.mapapi.search.poi.PoiDetailSearchResult;
import com.baidu.mapapi.search.poi.PoiIndoorResult;
import com.baidu.mapapi.search.poi.PoiNearbySearchOption;
import com.baidu.mapapi.search.poi.PoiResult;
import com.baidu.mapapi.search.poi.PoiSearch;
import com.pelvonor.chat.MyApplication;
import com.pelvonor.common.log.Log;

import java.util.List;

/**
 * Gets one location fix, searches for places around it and reports through onCallBack. Search
 * error codes other than not found and no error produce no callback.
 */
public class LocateNowHelper {
    public String[] permissionMustNeedManifest = new String[]{
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.ACCESS_COARSE_LOCATION,
            Manifest.permission.ACCESS_FINE_LOCATION,
    };

    private LocationService locationService;

    /**
     * Each call stops the previous LocationService, then builds a new one and replaces the field.
     */
    public void start(final onCallBack onCallBack) {

        // 定位初始化
        stop();
        locationService = new LocationService(MyApplication.applicationContext);

        locationService.registerListener(new BDLocationListener() {

            @Override
            public void onReceiveLocation(BDLocation location) {

                Log.e("doRequestLoc", "onReceiveLocation: code :" + location.getLocType());

                //停止定位服务
                stop();

                // The service is stopped above, so each start() acts on the first fix only.
                try {

                    int locType = location.getLocType();
                    // Only GPS, offline and network fixes are used; any other type reports fail.
                    if (locType == BDLocation.TypeGpsLocation || locType == BDLocation.TypeOffLineLocation || locType == BDLocation.TypeNetWorkLocation) {

                        double longitude = location.getLongitude();
                        // The fix is stored in LocateHelper's static fields, which are shared
                        // app-wide and used as the search center below.
                        LocateHelper.LATITUDE = location.getLatitude();
                        LocateHelper.LONGITUDE = longitude;

                        final PoiSearch mPoiSearch = PoiSearch.newInstance();
                        mPoiSearch.setOnGetPoiSearchResultListener(new OnGetPoiSearchResultListener() {
                            @Override
                            public void onGetPoiResult(PoiResult poiResult) {
                                mPoiSearch.destroy();
                                // A null result and RESULT_NOT_FOUND both count as failure.
                                if (poiResult == null || poiResult.error == SearchResult.ERRORNO.RESULT_NOT_FOUND) {
                                    if (onCallBack != null) {
                                        onCallBack.fail();
                                    }
                                    return;
                                }
                                // A successful search with an empty list still reports fail, so
                                // showList never receives an empty list.
                                if (poiResult.error == SearchResult.ERRORNO.NO_ERROR) {
                                    if (poiResult.getAllPoi() != null && poiResult.getAllPoi().size() > 0) {
                                        if (onCallBack != null) {
                                            onCallBack.showList(poiResult.getAllPoi());
                                        }

                                    } else {
                                        if (onCallBack != null) {
                                            onCallBack.fail();
                                        }
                                    }
                                }

                            }

                            @Override
                            public void onGetPoiDetailResult(PoiDetailResult poiDetailResult) {
                            }

                            @Override
                            public void onGetPoiDetailResult(PoiDetailSearchResult poiDetailSearchResult) {
                            }

                            @Override
                            public void onGetPoiIndoorResult(PoiIndoorResult poiIndoorResult) {
                            }
                        });
                        PoiNearbySearchOption nearbySearchOption = new PoiNearbySearchOption();//实例化PoiNearbySearchOption对象
                        nearbySearchOption.keyword("公司");//设置检索关键字
                        nearbySearchOption.location(new LatLng(LocateHelper.LATITUDE, LocateHelper.LONGITUDE));//设置范围中心,用户当前位置
                        // The 100 m radius, the "公司" keyword and a capacity of 20 mean at most 20
                        // matching places from the first page.
                        nearbySearchOption.radius(100);//设置检索半径
                        nearbySearchOption.pageCapacity(20);//设置每页容量
                        mPoiSearch.searchNearby(nearbySearchOption);
                    } else {
                        if (onCallBack != null) {
                            onCallBack.fail();
                        }
                        Log.e("doRequestLoc", "onReceiveLocation:  locFailed");
                    }
                } catch (Exception e) {
                    // Any exception while handling the fix, including during search setup, is
                    // reported as fail.
                    e.printStackTrace();
                    if (onCallBack != null) {
                        onCallBack.fail();
                    }
                    Log.e("doRequestLoc", "onReceiveLocation:  locFailed " + e.getMessage());
                }

            }
        });
        // The default client option is applied before start so the first fix uses it.
        locationService.setLocationOption(locationService.getDefaultLocationClientOption());
        locationService.start();
    }

    public void stop() {
        // Does nothing if start() was never called.
        if (locationService != null) {
            locationService.stop();
        }
    }

    public interface onCallBack {
        void showList(List<PoiInfo> list);

        void fail();
    }
}
