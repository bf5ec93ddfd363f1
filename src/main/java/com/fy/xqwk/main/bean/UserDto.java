/*
 * One teacher entry from a server list reply, such as the hot author list that StarPresenter
 * loads. Gson fills the exposed fields, and the class offers only getters.
 */
package com.fy.xqwk.main.bean;

import com.fy.xqwk.main.base.Message;
import com.google.gson.annotations.Expose;

/**
 * A teacher as the server lists one.
 */
public class UserDto extends Message {

    @Expose
    private int UserId;
    @Expose
    private String NickName;
    @Expose
    private String HeadImgUrl;
    @Expose
    private String Memo;

    public int getUserId() {
        return UserId;
    }

    public String getNickName() {
        return NickName;
    }

    public String getHeadImgUrl() {
        return HeadImgUrl;
    }

    public String getMemo() {
        return Memo;
    }
}
