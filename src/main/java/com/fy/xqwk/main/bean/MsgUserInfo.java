package com.fy.xqwk.main.bean;

import com.fy.xqwk.main.base.Message;
import com.google.gson.annotations.Expose;

/**
 * The user signed in: Verify is the token that goes with UserId in every user request.
 */
public class MsgUserInfo extends Message {

    @Expose
    private int UserId;
    @Expose
    private String Verify;

    public int getUserId() {
        return UserId;
    }

    public String getVerify() {
        return Verify;
    }
}
