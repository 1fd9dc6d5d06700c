package com.amap.api.location;

/**
 * Stand-in for AMap's location settings; the stand-in client reads onceLocation and needAddress.
 */
public class AMapLocationClientOption {
    public enum AMapLocationMode { Battery_Saving, Device_Sensors, Hight_Accuracy }

    private AMapLocationMode locationMode = AMapLocationMode.Hight_Accuracy;
    private boolean onceLocation;
    private boolean needAddress = true;

    public AMapLocationMode getLocationMode() {
        return locationMode;
    }

    public void setLocationMode(AMapLocationMode locationMode) {
        this.locationMode = locationMode;
    }

    public boolean isOnceLocation() {
        return onceLocation;
    }

    public void setOnceLocation(boolean onceLocation) {
        this.onceLocation = onceLocation;
    }

    public boolean isNeedAddress() {
        return needAddress;
    }

    public void setNeedAddress(boolean needAddress) {
        this.needAddress = needAddress;
    }

    /**
     * This setter and setWifiScan store nothing here, unlike AMap's option.
     */
    public void setNoLocReqCgiEnable(boolean enable) {
    }

    public void setWifiScan(boolean wifiScan) {
    }
}
