/*
 * Contract a map screen implements so other code can drive it. Callers feed it search results or
 * one place's details, place and clear markers including the car's position, and start navigation
 * to a result index or to explicit coordinates. They can also search nearby places, toggle traffic
 * and request a route through a list of points. Coordinates travel as doubles in most methods but
 * as strings in the four-string insertNavigationData.
 */
package com.mirator.inkanet;

import com.google.android.gms.maps.model.LatLng;
import com.mirator.inkanet.entity.GooglePoi;
import com.mirator.inkanet.fragment.MapBaseFragment;

import java.util.List;

/**
 * 地图控制接口类
 */
public interface IMapListener {

    /**
     * 设置地点和地址详细信息
     *
     * @param lat
     * @param lng
     * @param name
     * @param address
     * @param phone
     * @param remark
     */
    public void setDetailData(double lat, double lng, String name, String address, String phone,
                              String remark);

    /**
     * 插入搜索结果
     *
     * @param serial the result search by keyword
     */
    public void insertData(String serial);

    /**
     * 按照指定数据进行导航
     *
     * @param serial
     */
    public void insertNavigationData(int serial);

    /**
     * 按照指定数据,即通过指定的名字、地址、纬度和经度进行目的地导航
     *
     * @param name Poi name
     * @param address Poi address
     * @param lat Poi lat
     * @param lng Poi lng
     */
    public void insertNavigationData(String name, String address, String lat, String lng);

    /**
     * 显示地点和地址详细信息
     */
    public void showDetailData();

    /**
     * 显示地图上所有搜索的标记
     *
     */
    public void addMarkers();

    /**
     * 设置搜索的数据结果
     *
     * @param pois result set
     */
    public void setPoiData(List<GooglePoi> pois);

    /**
     * 清除地图上所有标记
     *
     */
    public void clearMarkers();

    // 清除地点和地址的所有数据
    public void clearData();

    // 静默更新中心位置
    public void locationUpdate();

    /** 添加位置上的车标 */
    public void addCarMarker(double lat, double lng);

    // 搜索车附近的地点和地址
    public void searchPoi(MapBaseFragment mf, String key, String angle, String type, String lang, String para);

    /**
     * Overload that bounds the search by an integer radius instead of an angle string.
     */
    public void searchPoi(MapBaseFragment mf, String key, String type, int radius, String lang, String para);

    /**
     * Overload taking a region and an isLimit flag in place of a radius or angle.
     */
    public void searchPoi(MapBaseFragment mf, String keyWord, String type, String region, boolean isLimit);

    // 恢复原始搜索状态
    public void resetResultAndMarkers();

    public void resetMapResultCondition();

    // 设置地图交通状况
    public void setTraffic(boolean isOpen);

    // 显示历史记录
    public void showHistory();

    // 设置是否是周边搜索
    public void setAroundSearch(boolean isAround);

    // 计算两个点的路线
    public void route(List<LatLng> routePois);
}
