package com.fy.xqwk.main.bean;

import com.fy.xqwk.main.base.Message;
import com.google.gson.annotations.Expose;

/**
 * A server icon on the mine screen: a name, its picture and the link it opens.
 */
public class IconDto extends Message {

    @Expose
    private String Name;
    @Expose
    private String IconUrl;
    @Expose
    private String LinkUrl;

    public String getName() {
        return Name;
    }

    public String getIconUrl() {
        return IconUrl;
    }

    public String getLinkUrl() {
        return LinkUrl;
    }
}
