/*
 * Carries a profile edit: ids, nickname, memo, amount, and the avatar both as a URL and as a
 * nested FileUploadDto.
 */
package com.fy.xqwk.main.bean;

import com.fy.xqwk.main.base.Message;
import com.google.gson.annotations.Expose;

import java.math.BigDecimal;

public class UserEditDto extends Message{

    @Expose
    private int Id;
    @Expose
    private int UserId;
    @Expose
    private String NickName;
    /**
     * HeadImg nests a whole FileUploadDto, so its MD5 code, block count, extension and data go out
     * inside this object's JSON.
     */
    @Expose
    private FileUploadDto HeadImg;
    @Expose
    private String HeadImgUrl;
    @Expose
    private String Memo;
    @Expose
    private BigDecimal Amount;

    public String getNickName() {
        return NickName;
    }

    public void setNickName(String nickName) {
        NickName = nickName;
    }

    public FileUploadDto getHeadImg() {
        return HeadImg;
    }

    public void setHeadImg(FileUploadDto headImg) {
        HeadImg = headImg;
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

    public void setUserId(int userId) {
        UserId = userId;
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
}
