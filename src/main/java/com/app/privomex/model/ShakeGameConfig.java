/*
 * Keeps the shake-game settings as a row of an ActiveAndroid table, written through the
 * four-argument constructor and read back through the getters. deleteAll empties the whole table
 * in one statement.
 */
package com.app.foodmandu.model;

import com.activeandroid.Model;
import com.activeandroid.annotation.Column;
import com.activeandroid.annotation.Table;
import com.activeandroid.query.Delete;

/** The shake-game settings from the app-info response. */
@Table(name = "ShakeGameConfig")
public class ShakeGameConfig extends Model {
    @Column(name = "gameId")
    private int gameId;
    @Column(name = "show")
    private boolean show;
    @Column(name = "start")
    private String start;
    @Column(name = "end")
    private String end;

    /**
     * ActiveAndroid needs this no-argument constructor to build the rows it loads.
     */
    public ShakeGameConfig() {
    }

    /**
     * The values live only in memory until save(), inherited from Model, writes the row.
     */
    public ShakeGameConfig(int gameId, boolean show, String start, String end) {
        this.gameId = gameId;
        this.show = show;
        this.start = start;
        this.end = end;
    }

    /**
     * The delete has no where clause, so every stored row goes, whatever its gameId.
     */
    public static void deleteAll() {
        new Delete().from(ShakeGameConfig.class).execute();
    }

    public int getGameId() {
        return gameId;
    }

    /**
     * start and end come back as the stored text, unparsed.
     */
    public boolean getShow() {
        return show;
    }

    public String getStart() {
        return start;
    }

    public String getEnd() {
        return end;
    }
}
