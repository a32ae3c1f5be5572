package com.welbetro.violettamusica.lebahserver.models;

import java.io.Serializable;

/**
 * Serializable lyric record; being Serializable lets LyricActivity receive it whole through
 * getSerializableExtra("lyric").
 */
public class Lyric implements Serializable {
    private int id;
    /**
     * artistId holds the artist's number and artist holds the name; LyricActivity shows only the
     * name.
     */
    private int artistId;
    private String artist;
    private String title;
    /**
     * The full lyric text, shown as a whole in LyricActivity.
     */
    private String lyric;
    private String imageUrl;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getArtistId() {
        return artistId;
    }

    public void setArtistId(int artistId) {
        this.artistId = artistId;
    }

    public String getArtist() {
        return artist;
    }

    public void setArtist(String artist) {
        this.artist = artist;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getLyric() {
        return lyric;
    }

    public void setLyric(String lyric) {
        this.lyric = lyric;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }
}
