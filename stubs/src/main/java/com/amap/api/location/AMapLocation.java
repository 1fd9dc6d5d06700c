package com.amap.api.location;

import android.location.Location;

/**
 * Stand-in for an AMap fix: a Location with an error code and the address found for it.
 */
public class AMapLocation extends Location {
    int errorCode;
    String address;
    String poiName;
    String city;

    public AMapLocation(Location location) {
        super(location);
    }

    public int getErrorCode() {
        return errorCode;
    }

    public String getAddress() {
        return address;
    }

    public String getPoiName() {
        return poiName;
    }

    public String getCity() {
        return city;
    }
}
