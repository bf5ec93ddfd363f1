package com.fy.xqwk.main.bean;

/**
 * A local recording not yet published: date is its file name, length its milliseconds from
 * unupload.db.
 */
public class VoiceInfo {

    private String date;
    private String length;

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getLength() {
        return length;
    }

    public void setLength(String length) {
        this.length = length;
    }
}
