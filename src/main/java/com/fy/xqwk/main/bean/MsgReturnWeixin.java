/*
 * A getter-only view of the fields that a WeChat pay request needs, filled by Gson from the server
 * reply. Every field is a String, TimeStamp included, kept exactly as the server sends it.
 */
package com.fy.xqwk.main.bean;

import com.fy.xqwk.main.base.Message;
import com.google.gson.annotations.Expose;

/**
 * A WeChat pay order from the server, the fields of the pay request.
 */
public class MsgReturnWeixin extends Message {

    @Expose
    private String PartnerId;
    @Expose
    private String PrepayId;
    @Expose
    private String NonceStr;
    @Expose
    private String TimeStamp;
    @Expose
    private String Sign;

    public String getPartnerId() {
        return PartnerId;
    }

    public String getPrepayId() {
        return PrepayId;
    }

    public String getNonceStr() {
        return NonceStr;
    }

    public String getTimeStamp() {
        return TimeStamp;
    }

    public String getSign() {
        return Sign;
    }
}
