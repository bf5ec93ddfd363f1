/*
 * Plain Serializable record of one song: the columns SongDao reads from a row, plus the Artist and
 * Album it was joined with. Because songs travel in intents and as JSON, every field and the
 * nested Artist and Album must stay serializable. Gson maps JSON names to field names, so renaming
 * a field changes what MediaPlayerService reads back from the stored "sound_list".
 */
package com.fy.xqwk.player.entity;

import java.io.Serializable;

/**
 * 歌曲: passed to the player in intents and kept as JSON in SPUtils "sound_list".
 */
public class Song implements Serializable {

    private int id;
    private String name;
    private String displayName;
    private String netUrl;
    private String mimeType;
    /**
     * Taken as milliseconds: MediaPlayerService reports it in place of MediaPlayer's duration
     * until the player has prepared.
     */
    private int durationTime;
    private int size;
    private Artist artist;
    private Album album;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getDisplayName() {
        return displayName;
    }

    public void setDisplayName(String displayName) {
        this.displayName = displayName;
    }

    public String getNetUrl() {
        return netUrl;
    }

    public void setNetUrl(String netUrl) {
        this.netUrl = netUrl;
    }

    public void setMimeType(String mimeType) {
        this.mimeType = mimeType;
    }

    public int getDurationTime() {
        return durationTime;
    }

    public void setDurationTime(int durationTime) {
        this.durationTime = durationTime;
    }

    public int getSize() {
        return size;
    }

    public void setSize(int size) {
        this.size = size;
    }

    public Artist getArtist() {
        return artist;
    }

    public void setArtist(Artist artist) {
        this.artist = artist;
    }

    public Album getAlbum() {
        return album;
    }

    public void setAlbum(Album album) {
        this.album = album;
    }
}
