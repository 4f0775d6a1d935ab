// Stand-in for the Baidu map SDK's TitleOptions: keeps the marker's title text; styling is not simulated.
package com.baidu.mapapi.map;

public class TitleOptions {
    private String text;

    public TitleOptions text(String text) {
        this.text = text;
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

    public String getText() {
        return text;
    }
}
