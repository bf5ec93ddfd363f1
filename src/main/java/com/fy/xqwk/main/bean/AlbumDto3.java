/*
 * Carries one album as Gson maps it: id, title, memo, sound count, price, play count, cover image
 * URLs, its sounds, its author, the current user's collected and bought flags, and a share link.
 * Each field carries @Expose, which Gson honours only when built with
 * excludeFieldsWithoutExposeAnnotation. By default Gson uses field names as JSON keys, so the
 * capitalised names are the wire keys.
 */
package com.fy.xqwk.main.bean;

import com.fy.xqwk.main.base.Message;
import com.google.gson.annotations.Expose;

import java.math.BigDecimal;

public class AlbumDto3 extends Message {

    @Expose
    private int Id;
    @Expose
    private String Title;
    @Expose
    private String Memo;
    @Expose
    private int SoundNum;
    /**
     * BigDecimal keeps the decimal price exact instead of rounding it through a double.
     */
    @Expose
    private BigDecimal Price;
    @Expose
    private int PlayTimes;
    @Expose
    private String CoverBigImgUrl;
    /**
     * Each element is a SoundDto, the same type the sound edit screen receives.
     */
    @Expose
    private SoundDto[] SoundList;
    @Expose
    private UserDto Author;
    /**
     * Collected and Buyed are Boolean objects, so a reply without these keys leaves them null
     * rather than false, and unboxing them would then throw.
     */
    @Expose
    private Boolean Collected;
    @Expose
    private Boolean Buyed;
    @Expose
    private String ShareUrl;
    @Expose
    private String CoverImgUrl;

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

    public String getMemo() {
        return Memo;
    }

    public void setMemo(String memo) {
        Memo = memo;
    }

    public int getSoundNum() {
        return SoundNum;
    }

    public void setSoundNum(int soundNum) {
        SoundNum = soundNum;
    }

    public BigDecimal getPrice() {
        return Price;
    }

    public void setPrice(BigDecimal price) {
        Price = price;
    }

    public int getPlayTimes() {
        return PlayTimes;
    }

    public void setPlayTimes(int playTimes) {
        PlayTimes = playTimes;
    }

    public String getCoverBigImgUrl() {
        return CoverBigImgUrl;
    }

    public void setCoverBigImgUrl(String coverBigImgUrl) {
        CoverBigImgUrl = coverBigImgUrl;
    }

    public SoundDto[] getSoundList() {
        return SoundList;
    }

    public void setSoundList(SoundDto[] soundList) {
        SoundList = soundList;
    }

    public UserDto getAuthor() {
        return Author;
    }

    public void setAuthor(UserDto author) {
        Author = author;
    }

    public Boolean getCollected() {
        return Collected;
    }

    public void setCollected(Boolean collected) {
        Collected = collected;
    }

    public Boolean getBuyed() {
        return Buyed;
    }

    public void setBuyed(Boolean buyed) {
        Buyed = buyed;
    }

    public String getShareUrl() {
        return ShareUrl;
    }

    public void setShareUrl(String shareUrl) {
        ShareUrl = shareUrl;
    }

    public String getCoverImgUrl() {
        return CoverImgUrl;
    }

    public void setCoverImgUrl(String coverImgUrl) {
        CoverImgUrl = coverImgUrl;
    }
}
