// Stand-in for the Baidu map SDK class com.baidu.mapapi.search.core.PoiInfo (one place in a search result).
package com.baidu.mapapi.search.core;

public class PoiInfo {
    public String name;
    public String address;
    public String province;

    public void setName(String name) { this.name = name; }
}
