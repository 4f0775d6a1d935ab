// Stand-in for the Baidu map SDK's TitleOptions: the marker's title, not simulated.
package com.baidu.mapapi.map;

public class TitleOptions {
    public TitleOptions text(String text) {
        return this;
    }

    public TitleOptions titleFontColor(int color) {
        return this;
    }

    public TitleOptions titleBgColor(int color) {
        return this;
    }

    public TitleOptions titleFontSize(int size) {
        return this;
    }
}
