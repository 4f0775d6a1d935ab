// Stand-in for the Baidu map SDK's MarkerOptions: keeps position and icon; the title and drawing
// settings are accepted and not simulated.
package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLng;

public class MarkerOptions extends OverlayOptions {
    public enum MarkerAnimateType { none, grow }

    private LatLng position;
    private BitmapDescriptor icon;

    public MarkerOptions position(LatLng position) {
        this.position = position;
        return this;
    }

    public MarkerOptions icon(BitmapDescriptor icon) {
        this.icon = icon;
        return this;
    }

    /**
     * Unlike this stub, which drops these settings, the Baidu SDK's MarkerOptions keeps them and
     * applies them to the marker.
     */
    public MarkerOptions titleOptions(TitleOptions titleOptions) {
        return this;
    }

    public MarkerOptions alpha(float alpha) {
        return this;
    }

    public MarkerOptions isJoinCollision(boolean join) {
        return this;
    }

    public MarkerOptions isForceDisPlay(boolean force) {
        return this;
    }

    public MarkerOptions priority(int priority) {
        return this;
    }

    public MarkerOptions animateType(MarkerAnimateType type) {
        return this;
    }

    public MarkerOptions zIndex(int zIndex) {
        return this;
    }

    public LatLng getPosition() {
        return position;
    }

    public BitmapDescriptor getIcon() {
        return icon;
    }
}
