// Stand-in for the Baidu map SDK's BitmapDescriptor: keeps the resource id of the image.
package com.baidu.mapapi.map;

public class BitmapDescriptor {
    private final int resId;

    BitmapDescriptor(int resId) {
        this.resId = resId;
    }

    public int getResId() {
        return resId;
    }
}
