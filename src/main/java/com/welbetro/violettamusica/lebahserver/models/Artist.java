/*
 * Serializable data holder for an artist as listed by the API: id, name, photo address and song
 * count.
 */
package com.welbetro.violettamusica.lebahserver.models;

import java.io.Serializable;

public class Artist implements Serializable {
    private int id;
    private String name;
    private String photoUrl;
    /**
     * Number of songs credited to the artist, as shown in artist rows.
     */
    private int songCount;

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

    public String getPhotoUrl() {
        return photoUrl;
    }

    public void setPhotoUrl(String photoUrl) {
        this.photoUrl = photoUrl;
    }

    public int getSongCount() {
        return songCount;
    }

    public void setSongCount(int songCount) {
        this.songCount = songCount;
    }
}
