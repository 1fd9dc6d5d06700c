package com.amap.api.maps.model;

/**
 * Stand-in for AMap's marker icons.
 */
public class BitmapDescriptorFactory {
    public static final float HUE_AZURE = 210.0f;

    public static BitmapDescriptor defaultMarker(float hue) {
        return new BitmapDescriptor(hue);
    }
}
