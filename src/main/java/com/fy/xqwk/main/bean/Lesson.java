/*
 * A plain local model of a home-page lesson, built in code. It has no Gson annotations and does
 * not extend Message.
 */
package com.fy.xqwk.main.bean;

/**
 * A lesson shown on the home page: picture, name, summary, price and time.
 */
public class Lesson {

    private int drawable;
    private String name;
    private String summary;
    private int price;
    private long time;

    /**
     * Short form for items that show only a picture and a name: summary stays null, and price and
     * time stay 0.
     */
    public Lesson(int drawable, String name) {
        this.drawable = drawable;
        this.name = name;
    }

    public Lesson(int drawable, String name, String summary, int price, long time) {
        this(drawable, name);
        this.summary = summary;
        this.price = price;
        this.time = time;
    }

    public int getDrawable() {
        return drawable;
    }

    public String getName() {
        return name;
    }

    public String getSummary() {
        return summary;
    }

    public int getPrice() {
        return price;
    }

    public long getTime() {
        return time;
    }
}
