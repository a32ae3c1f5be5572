/*
 * Read-only artist record with a view count, filled from outside this class because it has no
 * setters.
 */
package com.welbetro.violettamusica.lebahserver.models;

import java.io.Serializable;

public class FeaturedArtist implements Serializable {
    private int id;
    private String name;
    private String photoUrl;
    private int songCount;
    private int viewCount;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getPhotoUrl() {
        return photoUrl;
    }

    public int getSongCount() {
        return songCount;
    }

    public int getViewCount() {
        return viewCount;
    }
}
