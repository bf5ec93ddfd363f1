package com.fy.xqwk.main.bean;

/**
 * An icon of the course grid: a drawable and its title.
 */
public class IconInfo {

    private int resId;
    private String title;

    public int getResId() {
        return resId;
    }

    public String getTitle() {
        return title;
    }
}
