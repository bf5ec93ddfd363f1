package com.fy.xqwk.player.dao;

import android.content.Context;

/**
 * The player lists of DBHpler's playerList table.
 */
public class PlayerListDao {

    private DBHpler dbHpler;

    public PlayerListDao(Context context) {
        dbHpler = new DBHpler(context);
    }
}
