/*
 * Describes one sound as the server and the screens exchange it: ids for the sound, its album and
 * its author, title, file URL, length, play count, upload time, price and a bought flag.
 * SoundSetActivity receives it as an Intent extra and reads Id, AlbumId, Title and Price to build
 * its upload.
 */
package com.fy.xqwk.main.bean;

import com.fy.xqwk.main.base.Message;
import com.google.gson.annotations.Expose;

import java.math.BigDecimal;

/**
 * 音频初始DTO
 */
public class SoundDto extends Message{
    @Expose
    private int Id;
    @Expose
    private String Title;
    @Expose
    private String FileUrl;
    @Expose
    private int Length;
    @Expose
    private int PlayTimes;
    @Expose
    private int AlbumId;
    @Expose
    private int AuthorId;
    /**
     * The upload time is kept as plain text and no date parsing happens here.
     */
    @Expose
    private String UploadTime;
    /**
     * SoundSetActivity falls back to this price when the user leaves the price field empty.
     */
    @Expose
    private BigDecimal Price;
    /**
     * Buyed is a primitive boolean, so a missing key leaves it false, unlike the Boolean flags in
     * AlbumDto3.
     */
    @Expose
    private boolean Buyed;

    public int getId() {
        return Id;
    }

    public void setId(int id) {
        Id = id;
    }

    public String getTitle() {
        return Title;
    }

    public void setTitle(String title) {
        Title = title;
    }

    public String getFileUrl() {
        return FileUrl;
    }

    public void setFileUrl(String fileUrl) {
        FileUrl = fileUrl;
    }

    public int getLength() {
        return Length;
    }

    public void setLength(int length) {
        Length = length;
    }

    public int getPlayTimes() {
        return PlayTimes;
    }

    public void setPlayTimes(int playTimes) {
        PlayTimes = playTimes;
    }

    public int getAlbumId() {
        return AlbumId;
    }

    public void setAlbumId(int albumId) {
        AlbumId = albumId;
    }

    public int getAuthorId() {
        return AuthorId;
    }

    public void setAuthorId(int authorId) {
        AuthorId = authorId;
    }

    public String getUploadTime() {
        return UploadTime;
    }

    public void setUploadTime(String uploadTime) {
        UploadTime = uploadTime;
    }

    public BigDecimal getPrice() {
        return Price;
    }

    public void setPrice(BigDecimal price) {
        Price = price;
    }

    public boolean isBuyed() {
        return Buyed;
    }

    public void setBuyed(boolean buyed) {
        Buyed = buyed;
    }
}
