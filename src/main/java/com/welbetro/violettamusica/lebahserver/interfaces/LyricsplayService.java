/*
 * Retrofit description of the lyrics web API; each method yields a Call that runs only when the
 * caller executes or enqueues it. Every request carries a token query parameter.
 */
package com.welbetro.violettamusica.lebahserver.interfaces;

import com.welbetro.violettamusica.lebahserver.models.Artist;
import com.welbetro.violettamusica.lebahserver.models.FeaturedArtist;
import com.welbetro.violettamusica.lebahserver.models.Lyric;

import java.util.List;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

public interface LyricsplayService {
    /**
     * Both search methods hit the same path and differ only in the expected reply type, so the
     * "by" value chosen must match the method used.
     */
    @GET("search")
    Call<List<Lyric>> searchLyric(@Query("q") String query, @Query("by") String by, @Query("token") String token);

    @GET("search")
    Call<List<Artist>> searchArtist(@Query("q") String query, @Query("by") String by, @Query("token") String token);

    /**
     * The reply for one id is still parsed as a list.
     */
    @GET("artist")
    Call<List<Artist>> getArtist(@Query("id") int id, @Query("token") String token);

    @GET("lyrics")
    Call<List<Lyric>> searchLyricsByArtistId(@Query("artistId") int artistId, @Query("token") String token);

    @GET("mostviewed")
    Call<List<Lyric>> getMostViewedSongs(@Query("token") String token);

    @GET("mostloved")
    Call<List<Lyric>> getMostLovedSongs(@Query("token") String token);

    @GET("featured")
    Call<List<FeaturedArtist>> getFeaturedArtists(@Query("token") String token);
}
