/*
 * Serializable holder of an artist's id, name and picture path, which SongDao fills from a joined
 * row and MediaPlayerService sends by name.
 */
package com.fy.xqwk.player.entity;

import java.io.Serializable;

/**
 * 歌手
 */
public class Artist implements Serializable {

    private int id;
    private String name;
    private String picPath;

    public Artist() {
    }

    public Artist(int id, String name, String picPath) {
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
}
