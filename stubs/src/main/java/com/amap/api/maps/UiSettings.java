package com.amap.api.maps;

/**
 * Stand-in for the map's control switches: it only keeps them.
 */
public class UiSettings {
    /**
     * Every switch starts false here, while in AMap the zoom controls and the rotate and tilt
     * gestures start on.
     */
    private boolean zoomControls, myLocationButton, compass, scaleControls, rotateGestures, tiltGestures;

    public boolean isZoomControlsEnabled() { return zoomControls; }

    public void setZoomControlsEnabled(boolean enabled) { zoomControls = enabled; }

    public boolean isMyLocationButtonEnabled() { return myLocationButton; }

    public void setMyLocationButtonEnabled(boolean enabled) { myLocationButton = enabled; }

    public boolean isCompassEnabled() { return compass; }

    public void setCompassEnabled(boolean enabled) { compass = enabled; }

    public boolean isScaleControlsEnabled() { return scaleControls; }

    public void setScaleControlsEnabled(boolean enabled) { scaleControls = enabled; }

    public boolean isRotateGesturesEnabled() { return rotateGestures; }

    public void setRotateGesturesEnabled(boolean enabled) { rotateGestures = enabled; }

    public boolean isTiltGesturesEnabled() { return tiltGestures; }

    public void setTiltGesturesEnabled(boolean enabled) { tiltGestures = enabled; }
}
