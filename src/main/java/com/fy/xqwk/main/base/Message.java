package com.fy.xqwk.main.base;

import com.google.gson.annotations.Expose;

import java.io.Serializable;

/**
 * Server reply: State 1 is success; otherwise CustomCode and CustomMessage tell what failed. Body
 * holds the reply's data. The beans extend it, so they travel in intents as Serializable.
 */
public class Message<T> implements Serializable {

    private static final long serialVersionUID = 1L;
    @Expose
    private int State;
    @Expose
    private String CustomMessage;
    @Expose
    private String CustomCode;
    @Expose
    private String Token;
    @Expose
    private T Body;

    public int getState() {
        return State;
    }

    public void setState(int state) {
        State = state;
    }

    public String getCustomMessage() {
        return CustomMessage;
    }

    public String getCustomCode() {
        return CustomCode;
    }

    public T getBody() {
        return Body;
    }
}
