package com.amap.api.maps.model;

/**
 * Stand-in for a marker icon: the hue of a default marker.
 */
public class BitmapDescriptor {
    final float hue;

    BitmapDescriptor(float hue) {
        this.hue = hue;
    }
}
