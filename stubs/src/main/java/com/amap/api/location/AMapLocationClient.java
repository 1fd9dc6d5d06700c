package com.amap.api.location;

import android.content.Context;
import android.location.Location;
import android.location.LocationManager;

import com.amap.stub.PlaceTable;

/**
 * Stand-in for AMap's location client. It takes the device's last known location from Android's
 * LocationManager, and the address from the nearest place of the stand-in's place table, in place
 * of the map company's reverse geocoding. With no fix it reports error code 12.
 */
public class AMapLocationClient {
    private final Context context;
    private AMapLocationClientOption option = new AMapLocationClientOption();
    private AMapLocationListener listener;

    public AMapLocationClient(Context context) {
        this.context = context;
    }

    public static void updatePrivacyShow(Context context, boolean isContains, boolean isShow) {
    }

    public static void updatePrivacyAgree(Context context, boolean isAgree) {
    }

    public void setLocationOption(AMapLocationClientOption option) {
        this.option = option;
    }

    public void setLocationListener(AMapLocationListener listener) {
        this.listener = listener;
    }

    /**
     * Answers before returning from the GPS provider's last fix, unlike AMap's client, which
     * locates by itself and later.
     */
    public void startLocation() {
        LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        Location fix = manager.getLastKnownLocation(LocationManager.GPS_PROVIDER);
        AMapLocation location = new AMapLocation(fix != null ? fix : new Location(LocationManager.GPS_PROVIDER));
        if (fix == null) {
            location.errorCode = 12;
        } else if (option.isNeedAddress()) {
            String[] place = PlaceTable.nearest(fix.getLatitude(), fix.getLongitude());
            location.poiName = place[PlaceTable.NAME];
            location.address = place[PlaceTable.ADDRESS];
            location.city = place[PlaceTable.CITY];
        }
        if (listener != null) {
            listener.onLocationChanged(location);
        }
    }

    public void stopLocation() {
    }

    public void onDestroy() {
        listener = null;
    }
}
