package com.amap.apis.utils.core.api;

/**
 * Stand-in for AMap's data collection switch: nothing is collected here.
 */
public class AMapUtilCoreApi {

    public static void setCollectInfoEnable(boolean enable) {
    }
}
