package com.fy.xqwk.main.bean;

import com.fy.xqwk.main.base.Message;
import com.google.gson.annotations.Expose;

import java.math.BigDecimal;

/**
 * Album edit payload: Id 0 makes a new album, Message's State -1 deletes it, otherwise it is
 * updated. CoverImg carries a new cover's data.
 */
public class AlbumEditDto extends Message {

    @Expose
    private int Id;
    @Expose
    private String Title;
    @Expose
    private String Memo;
    @Expose
    private BigDecimal Price;
    @Expose
    private String CoverImgUrl;
    @Expose
    private FileUploadDto CoverImg;

    public int getId() {
        return Id;
    }

    public void setId(int id) {
        Id = id;
    }

    public void setTitle(String title) {
        Title = title;
    }

    public void setMemo(String memo) {
        Memo = memo;
    }

    public void setPrice(BigDecimal price) {
        Price = price;
    }

    public void setCoverImgUrl(String coverImgUrl) {
        CoverImgUrl = coverImgUrl;
    }

    public void setCoverImg(FileUploadDto coverImg) {
        CoverImg = coverImg;
    }
}
