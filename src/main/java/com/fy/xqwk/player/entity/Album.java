/*
 * Serializable holder of an album's id, name and picture path, which SongDao fills from a joined
 * row and MediaPlayerService sends as the album picture.
 */
package com.fy.xqwk.player.entity;

import java.io.Serializable;

/**
 * 专辑
 */
public class Album implements Serializable {

    private int id;
    private String name;
    private String picPath;

    public Album() {
    }

    public Album(int id, String name, String picPath) {
        this.id = id;
        this.name = name;
        this.picPath = picPath;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPicPath() {
        return picPath;
    }
}
