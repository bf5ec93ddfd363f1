package com.fy.xqwk.main.bean;

import com.fy.xqwk.main.base.Message;
import com.google.gson.annotations.Expose;

/**
 * An album type, shown as a label on the home page.
 */
public class TypeDto extends Message {

    @Expose
    private int Id;
    @Expose
    private String Name;

    public int getId() {
        return Id;
    }

    public String getName() {
        return Name;
    }
}
