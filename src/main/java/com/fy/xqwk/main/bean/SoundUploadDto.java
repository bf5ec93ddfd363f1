package com.fy.xqwk.main.bean;

import com.fy.xqwk.main.base.Message;
import com.google.gson.annotations.Expose;

import java.math.BigDecimal;

/**
 * Sound upload payload: SoundId 0 publishes the uploaded file FileGuid as a new sound, otherwise
 * the title and price of that sound change. Length is in seconds.
 */
public class SoundUploadDto extends Message {

    @Expose
    private int SoundId;
    @Expose
    private int AlbumId;
    @Expose
    private String FileGuid;
    @Expose
    private String Title;
    @Expose
    private int Length;
    @Expose
    private BigDecimal Price;

    public void setSoundId(int soundId) {
        SoundId = soundId;
    }

    public void setAlbumId(int albumId) {
        AlbumId = albumId;
    }

    public void setFileGuid(String fileGuid) {
        FileGuid = fileGuid;
    }

    public String getTitle() {
        return Title;
    }

    public void setTitle(String title) {
        Title = title;
    }

    public int getLength() {
        return Length;
    }

    public void setLength(int length) {
        Length = length;
    }

    public BigDecimal getPrice() {
        return Price;
    }

    public void setPrice(BigDecimal price) {
        Price = price;
    }
}
