/*
 * Names the OPENEDSONG columns that queries can sort on or project; the primitive flag decides
 * whether a field list includes the column.
 */
package com.welbetro.violettamusica.lebahserver.db.dbModels;

/**
 * Columns definitions for entity OpenedSong<br/>
 *
 **/
public
enum OpenedSongColumns
{
 
id("id"
        ,true
        ),
loved("loved"
        ,true
        );
 
private final String column_name;
 
private final boolean column_is_primitive;
 
OpenedSongColumns(String name, boolean primitive) {
this.column_name = name;
this.column_is_primitive = primitive; }
 
public String getName()
{
return column_name;
}
 
public boolean isPrimitive() { return column_is_primitive; }
}
