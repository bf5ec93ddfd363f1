/*
 * Holds one album from a server list reply, filled by Gson from the exposed fields and read
 * through getters.
 */
package com.fy.xqwk.main.bean;

import com.fy.xqwk.main.base.Message;
import com.google.gson.annotations.Expose;

import java.math.BigDecimal;

/**
 * An album in the server's lists.
 */
public class AlbumDto extends Message {

    @Expose
    private int Id;
    @Expose
    private String Title;
    @Expose
    private String Memo;
    @Expose
    private String CoverImgUrl;
    @Expose
    private int SoundNum;
    /**
     * BigDecimal keeps the price exact, with no binary rounding of decimal amounts such as 9.90.
     */
    @Expose
    private BigDecimal Price;

    public int getId() {
        return Id;
    }

    public String getTitle() {
        return Title;
    }

    public void setTitle(String title) {
        Title = title;
    }

    public String getMemo() {
        return Memo;
    }

    public String getCoverImgUrl() {
        return CoverImgUrl;
    }

    public int getSoundNum() {
        return SoundNum;
    }

    public BigDecimal getPrice() {
        return Price;
    }
}
