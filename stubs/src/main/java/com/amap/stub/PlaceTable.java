package com.amap.stub;

import android.location.Location;

/**
 * The stand-in's own small place table around Beijing's centre, in place of the map company's
 * servers: the location client's addresses and the place search both read it.
 */
public class PlaceTable {
    public static final int NAME = 0, CATEGORY = 1, ADDRESS = 2, CITY = 3, LAT = 4, LON = 5;

    public static final String[][] PLACES = {
            {"东四胡同小馆", "美食", "北京市东城区东四北大街88号", "北京市", "39.9246", "116.4170"},
            {"前门老字号饭庄", "美食", "北京市东城区前门大街26号", "北京市", "39.8960", "116.3980"},
            {"王府井大饭店", "酒店", "北京市东城区王府井大街120号", "北京市", "39.9120", "116.4110"},
            {"建国门商务酒店", "酒店", "北京市东城区建国门内大街18号", "北京市", "39.9070", "116.4340"},
            {"西单加油站", "加油站", "北京市西城区西单北大街70号", "北京市", "39.9130", "116.3740"},
            {"东单加油站", "加油站", "北京市东城区东单北大街5号", "北京市", "39.9110", "116.4180"},
            {"王府井地下停车场", "停车场", "北京市东城区王府井大街200号", "北京市", "39.9160", "116.4100"},
            {"天安门东停车场", "停车场", "北京市东城区东长安街1号", "北京市", "39.9065", "116.4030"},
            {"东长安街支行", "银行", "北京市东城区东长安街33号", "北京市", "39.9080", "116.4150"},
            {"西长安街支行", "银行", "北京市西城区西长安街12号", "北京市", "39.9060", "116.3850"},
            {"灯市口超市", "超市", "北京市东城区灯市口大街50号", "北京市", "39.9190", "116.4140"},
            {"崇文门超市", "超市", "北京市东城区崇文门外大街3号", "北京市", "39.8990", "116.4180"},
            {"东城区第一医院", "医院", "北京市东城区帅府园1号", "北京市", "39.9140", "116.4160"},
            {"西城区人民医院", "医院", "北京市西城区西直门南大街11号", "北京市", "39.9360", "116.3550"},
            {"王府井大药房", "药店", "北京市东城区王府井大街267号", "北京市", "39.9150", "116.4120"},
            {"前门药店", "药店", "北京市东城区前门东大街9号", "北京市", "39.8980", "116.4020"},
            {"天安门东公交站", "公交站", "北京市东城区东长安街", "北京市", "39.9070", "116.4040"},
            {"东单路口北公交站", "公交站", "北京市东城区东单北大街", "北京市", "39.9090", "116.4190"},
            {"王府井地铁站", "地铁站", "北京市东城区东长安街", "北京市", "39.9080", "116.4110"},
            {"东单地铁站", "地铁站", "北京市东城区东单北大街", "北京市", "39.9080", "116.4190"},
            {"天安门广场", "景点", "北京市东城区东长安街", "北京市", "39.9030", "116.3970"},
            {"景山公园", "景点", "北京市西城区景山西街44号", "北京市", "39.9250", "116.3960"},
            {"南池子公共厕所", "厕所", "北京市东城区南池子大街", "北京市", "39.9100", "116.4050"},
            {"北池子公共厕所", "厕所", "北京市东城区北池子大街", "北京市", "39.9170", "116.4040"},
    };

    /** Metres from the given point to the place. */
    public static float distance(String[] place, double latitude, double longitude) {
        float[] result = new float[1];
        Location.distanceBetween(latitude, longitude,
                Double.parseDouble(place[LAT]), Double.parseDouble(place[LON]), result);
        return result[0];
    }

    public static String[] nearest(double latitude, double longitude) {
        String[] nearest = PLACES[0];
        float best = Float.MAX_VALUE;
        for (String[] place : PLACES) {
            float distance = distance(place, latitude, longitude);
            if (distance < best) {
                best = distance;
                nearest = place;
            }
        }
        return nearest;
    }
}
