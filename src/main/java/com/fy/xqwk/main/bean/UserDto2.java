/*
 * Profile of one user: counts of albums, sounds, follows and fans, two ids, nickname, avatar URL,
 * memo, an amount, and whether the current user has collected this user. Fields are exposed to
 * Gson under their capitalised names.
 */
package com.fy.xqwk.main.bean;

import com.fy.xqwk.main.base.Message;
import com.google.gson.annotations.Expose;

import java.math.BigDecimal;

public class UserDto2 extends Message{

    @Expose
    private int AlbumNum;
    @Expose
    private int SoundNum;
    @Expose
    private int FollowNum;
    @Expose
    private int FansNum;
    /**
     * Id and UserId are separate fields carried side by side; neither is derived from the other
     * here.
     */
    @Expose
    private int Id;
    @Expose
    private int UserId;
    @Expose
    private String NickName;
    @Expose
    private String HeadImgUrl;
    @Expose
    private String Memo;
    /**
     * BigDecimal keeps the amount exact rather than rounding it through a double.
     */
    @Expose
    private BigDecimal Amount;
    /**
     * The accessors are named isCollected and setCollected, but Gson reads fields, so the JSON key
     * stays IsCollected.
     */
    @Expose
    private boolean IsCollected;

    public int getAlbumNum() {
        return AlbumNum;
    }

    public void setAlbumNum(int albumNum) {
        AlbumNum = albumNum;
    }

    public int getSoundNum() {
        return SoundNum;
    }

    public void setSoundNum(int soundNum) {
        SoundNum = soundNum;
    }

    public int getFollowNum() {
        return FollowNum;
    }

    public void setFollowNum(int followNum) {
        FollowNum = followNum;
    }

    public int getFansNum() {
        return FansNum;
    }

    public void setFansNum(int fansNum) {
        FansNum = fansNum;
    }

    public int getId() {
        return Id;
    }

    public void setId(int id) {
        Id = id;
    }

    public int getUserId() {
        return UserId;
    }

    public void setUserId(int userid) {
        UserId = userid;
    }

    public String getNickName() {
        return NickName;
    }

    public void setNickName(String nickName) {
        NickName = nickName;
    }

    public String getHeadImgUrl() {
        return HeadImgUrl;
    }

    public void setHeadImgUrl(String headImgUrl) {
        HeadImgUrl = headImgUrl;
    }

    public String getMemo() {
        return Memo;
    }

    public void setMemo(String memo) {
        Memo = memo;
    }

    public BigDecimal getAmount() {
        return Amount;
    }

    public void setAmount(BigDecimal amount) {
        Amount = amount;
    }

    public boolean isCollected() {
        return IsCollected;
    }

    public void setCollected(boolean collected) {
        IsCollected = collected;
    }
}
