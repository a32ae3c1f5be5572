/*
 * Plain holder with a getter and setter for each stored field of a saved lyric. The artist is kept
 * twice: as a number in artist and as text in artistName.
 */
package com.welbetro.violettamusica.lebahserver.db.dbModels;

/**
 * A lyric saved on the phone. Stored by the generated Freezer classes
 * (SavedSongEntity, SavedSongCursorHelper), which read and write the fields directly.
 */
public class SavedSong {
    int songId;
    /**
     * A number, unlike artistName, although its getter and setter are named plainly artist.
     */
    int artist;
    String artistName;
    /**
     * Holds the full lyric text as one string.
     */
    String lyric;
    String title;
    String imageUrl;

    public int getSongId() {
        return songId;
    }

    public void setSongId(int songId) {
        this.songId = songId;
    }

    public int getArtist() {
        return artist;
    }

    public void setArtist(int artist) {
        this.artist = artist;
    }

    public String getArtistName() {
        return artistName;
    }

    public void setArtistName(String artistName) {
        this.artistName = artistName;
    }

    public String getLyric() {
        return lyric;
    }

    public void setLyric(String lyric) {
        this.lyric = lyric;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }
}
