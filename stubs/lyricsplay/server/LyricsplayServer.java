// Stand-in for the Lyricsplay lyrics server that the app reads through Retrofit
// (the real server cannot be had): a JDK HttpServer over the data file lyrics.json beside this file.
package lyricsplay.server;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.io.Reader;
import java.net.BindException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.*;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class LyricsplayServer {
    static final String DATA_FILE = "stubs/lyricsplay/server/lyrics.json";

    static class Data { List<ArtistData> artists; List<LyricData> lyrics; }
    static class ArtistData { int id; String name; String photoUrl; boolean featured; }
    static class LyricData { int id; int artistId; String title; String lyric; String imageUrl; int viewCount; int loveCount; }

    private static HttpServer server;
    private static ExecutorService pool;
    private static Data data;

    public static synchronized void start(int port) {
        if (server != null) return;
        try (Reader in = Files.newBufferedReader(Paths.get(DATA_FILE), StandardCharsets.UTF_8)) {
            data = new Gson().fromJson(in, Data.class);
        } catch (IOException e) {
            throw new RuntimeException("cannot read " + DATA_FILE, e);
        }
        HttpServer s;
        try {
            s = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        } catch (BindException e) {
            return; // another copy of this class (other classloader) already serves this port
        } catch (IOException e) {
            throw new RuntimeException(e);
        }
        pool = Executors.newFixedThreadPool(2, r -> {
            Thread t = new Thread(r, "lyricsplay-server");
            t.setDaemon(true);
            return t;
        });
        s.setExecutor(pool);
        s.createContext("/", LyricsplayServer::handle);
        s.start();
        server = s;
    }

    public static synchronized void stop() {
        if (server == null) return;
        server.stop(0);
        pool.shutdownNow();
        server = null;
        pool = null;
    }

    private static void handle(HttpExchange ex) throws IOException {
        try {
            JsonArray body = answer(ex.getRequestURI().getPath(), query(ex.getRequestURI().getRawQuery()));
            if (body == null || body.size() == 0) { // an empty result is "not found", as the app reads it
                ex.sendResponseHeaders(404, -1);
                return;
            }
            byte[] bytes = body.toString().getBytes(StandardCharsets.UTF_8);
            ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
            ex.sendResponseHeaders(200, bytes.length);
            try (OutputStream out = ex.getResponseBody()) {
                out.write(bytes);
            }
        } finally {
            ex.close();
        }
    }

    private static Map<String, String> query(String raw) {
        Map<String, String> params = new HashMap<>();
        for (String pair : raw == null ? new String[0] : raw.split("&")) {
            String[] kv = pair.split("=", 2);
            params.put(URLDecoder.decode(kv[0], StandardCharsets.UTF_8),
                    kv.length > 1 ? URLDecoder.decode(kv[1], StandardCharsets.UTF_8) : "");
        }
        return params;
    }

    private static JsonArray answer(String path, Map<String, String> p) {
        JsonArray out = new JsonArray();
        String q = p.getOrDefault("q", "").toLowerCase();
        List<LyricData> lyrics = new ArrayList<>(data.lyrics);
        switch (path) {
            case "/search":
                if ("artist".equals(p.get("by"))) {
                    for (ArtistData a : data.artists)
                        if (a.name.toLowerCase().contains(q)) out.add(artist(a, false));
                } else if ("title".equals(p.get("by"))) {
                    for (LyricData l : lyrics)
                        if (l.title.toLowerCase().contains(q)) out.add(lyric(l));
                }
                return out;
            case "/artist":
                for (ArtistData a : data.artists)
                    if (String.valueOf(a.id).equals(p.get("id"))) out.add(artist(a, false));
                return out;
            case "/lyrics":
                for (LyricData l : lyrics)
                    if (String.valueOf(l.artistId).equals(p.get("artistId"))) out.add(lyric(l));
                return out;
            case "/mostviewed":
            case "/mostloved":
                lyrics.sort(Comparator.comparingInt((LyricData l) ->
                        path.equals("/mostviewed") ? l.viewCount : l.loveCount).reversed());
                for (LyricData l : lyrics) out.add(lyric(l));
                return out;
            case "/featured":
                List<JsonObject> featured = new ArrayList<>();
                for (ArtistData a : data.artists)
                    if (a.featured) featured.add(artist(a, true));
                featured.sort(Comparator.comparingInt((JsonObject o) -> o.get("viewCount").getAsInt()).reversed());
                for (JsonObject o : featured) out.add(o);
                return out;
            default:
                return null;
        }
    }

    private static JsonObject artist(ArtistData a, boolean withViews) {
        int songs = 0, views = 0;
        for (LyricData l : data.lyrics)
            if (l.artistId == a.id) { songs++; views += l.viewCount; }
        JsonObject o = new JsonObject();
        o.addProperty("id", a.id);
        o.addProperty("name", a.name);
        if (a.photoUrl != null) o.addProperty("photoUrl", a.photoUrl);
        o.addProperty("songCount", songs);
        if (withViews) o.addProperty("viewCount", views);
        return o;
    }

    private static JsonObject lyric(LyricData l) {
        JsonObject o = new JsonObject();
        o.addProperty("id", l.id);
        o.addProperty("artistId", l.artistId);
        for (ArtistData a : data.artists)
            if (a.id == l.artistId) o.addProperty("artist", a.name);
        o.addProperty("title", l.title);
        o.addProperty("lyric", l.lyric);
        if (l.imageUrl != null) o.addProperty("imageUrl", l.imageUrl);
        o.addProperty("viewCount", l.viewCount);
        o.addProperty("loveCount", l.loveCount);
        return o;
    }
}
