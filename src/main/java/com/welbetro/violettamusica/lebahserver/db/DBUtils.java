/*
 * Static helpers that map between the app's Lyric model and two local tables: opened songs, which
 * record a song id and a loved flag, and saved songs, which hold a full copy of a song's lyric
 * data. Each call builds a fresh entity manager and runs one query or write, so nothing is kept
 * between calls. saveASong checks isSaved before inserting, so this path stores a song id at most
 * once.
 */
package com.welbetro.violettamusica.lebahserver.db;

import com.welbetro.violettamusica.lebahserver.db.dbModels.OpenedSong;
import com.welbetro.violettamusica.lebahserver.db.dbModels.OpenedSongEntityManager;
import com.welbetro.violettamusica.lebahserver.db.dbModels.OpenedSongQueryBuilder;
import com.welbetro.violettamusica.lebahserver.db.dbModels.SavedSong;
import com.welbetro.violettamusica.lebahserver.db.dbModels.SavedSongEntityManager;
import com.welbetro.violettamusica.lebahserver.db.dbModels.SavedSongQueryBuilder;
import com.welbetro.violettamusica.lebahserver.models.Lyric;

import java.util.ArrayList;
import java.util.List;

public class DBUtils {
    public static boolean isLoved(int id){
        boolean isLoved = false;
        OpenedSongEntityManager em = new OpenedSongEntityManager();
        // Only a row with this id whose loved flag is true counts; a row for the id with loved set
        // to false still gives false.
        OpenedSong os = em.select().id().equalsTo(id).and().loved().equalsTo(true).first();
        if (os != null) isLoved = true;
        return isLoved;
    }

    public static boolean isSaved(int id){
        boolean isSaved = false;
        SavedSongEntityManager em = new SavedSongEntityManager();
        // Matches on the song id column, not on the row's internal _id.
        SavedSong s = em.select()
                .songId().equalsTo(id)
                .first();
        if (s != null) isSaved = true;
        return isSaved;
    }

    public static void addOpenedSong(OpenedSong s){
        OpenedSongEntityManager em = new OpenedSongEntityManager();
        em.add(s);
    }

    public static Lyric getSavedSong(int id){
        SavedSongEntityManager em = new SavedSongEntityManager();
        SavedSong s = em.select().songId().equalsTo(id).first();
        Lyric lyric = null;
        // Returns null when nothing is saved under this id; unlike getSavedSongs, the artist name
        // and image URL are not copied here.
        if (s != null) {
            lyric = new Lyric();
            lyric.setId(s.getSongId());
            lyric.setArtistId(s.getArtist());
            lyric.setTitle(s.getTitle());
            lyric.setLyric(s.getLyric());
        }
        return lyric;
    }

    public static List<Lyric> getSavedSongs(){
        List<Lyric> lyricList = new ArrayList<>();
        SavedSongEntityManager em = new SavedSongEntityManager();
        List<SavedSong> list = em.select().asList();
        for (SavedSong s : list) {
            Lyric lyric = new Lyric();
            lyric.setId(s.getSongId());
            lyric.setArtistId(s.getArtist());
            lyric.setArtist(s.getArtistName());
            lyric.setTitle(s.getTitle());
            lyric.setLyric(s.getLyric());
            // A null image URL leaves the Lyric's own image URL untouched.
            if (s.getImageUrl() != null) lyric.setImageUrl(s.getImageUrl());
            lyricList.add(lyric);
        }
        return lyricList;
    }

    public static void saveASong(Lyric lyric){
        // Skips the insert if any saved row already has this song id, so calling this twice for
        // one song stores one row.
        if (!isSaved(lyric.getId())){
            SavedSongEntityManager em = new SavedSongEntityManager();
            SavedSong song = new SavedSong();
            song.setSongId(lyric.getId());
            song.setArtist(lyric.getArtistId());
            song.setTitle(lyric.getTitle());
            song.setArtistName(lyric.getArtist());
            song.setLyric(lyric.getLyric());
            song.setImageUrl(lyric.getImageUrl());
            em.add(song);
        }
    }

    public static void deleteSavedSong(int id){
        SavedSongEntityManager em = new SavedSongEntityManager();
        SavedSong s = em.select().songId().equalsTo(id).first();
        em.delete(s);
    }
}
