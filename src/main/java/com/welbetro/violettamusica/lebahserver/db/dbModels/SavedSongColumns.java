/*
 * Lists the six saved-song columns with their SQL names; each is flagged primitive, so a query
 * field list may include any of them, and every constant name equals its column name.
 */
package com.welbetro.violettamusica.lebahserver.db.dbModels;

/**
 * Columns definitions for entity SavedSong<br/>
 *
 **/
public
enum SavedSongColumns
{
 
songId("songId"
        ,true
        ),
artist("artist"
        ,true
        ),
artistName("artistName"
        ,true
        ),
lyric("lyric"
        ,true
        ),
title("title"
        ,true
        ),
imageUrl("imageUrl"
        ,true
        );
 
private final String column_name;
 
private final boolean column_is_primitive;
 
SavedSongColumns(String name, boolean primitive) {
this.column_name = name;
this.column_is_primitive = primitive; }
 
public String getName()
{
return column_name;
}
 
public boolean isPrimitive() { return column_is_primitive; }
}
