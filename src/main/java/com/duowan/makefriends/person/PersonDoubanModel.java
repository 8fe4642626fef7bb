/*
 * Runs title searches against the Douban v2 API for books, movies and music, each as an
 * asynchronous HTTP GET whose JSON reply becomes a list of data objects. Each search builds its
 * URL from the URL-encoded query and a start offset, then parses the array found under a key that
 * depends on the kind of search. It hands that list, with the same offset, to the
 * DoubanCallback.OnSearchResult observers through NotificationCenter. Both the failure and the
 * success callbacks notify, so a network or parse error still yields an answer, which may be empty
 * or partial.
 */
package com.duowan.makefriends.person;

import com.duowan.makefriends.httputil.HttpClient;
import com.duowan.makefriends.person.callback.DoubanCallback;
import com.duowan.makefriends.person.data.DoubanBookData;
import com.duowan.makefriends.person.data.DoubanMovieData;
import com.duowan.makefriends.person.data.DoubanMusicData;
import com.duowan.makefriends.vl.VLDebug;
import com.duowan.makefriends.vl.VLModel;
import com.yy.androidlib.util.notification.NotificationCenter;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

import org.json.JSONArray;
import org.json.JSONObject;

public class PersonDoubanModel extends VLModel {

    /**
     * Base of every request URL; each search appends its own path and query string to it.
     */
    static final String DOUBAN_DOMAIN = "https://api.douban.com/v2/";

    /**
     * Uses UTF-8 form encoding, so a space becomes '+'; if the charset is rejected the error is
     * printed and an empty string is returned, which sends an empty query rather than failing.
     */
    private static String urlEncode(final String content) {
        String ret = "";
        try {
            ret = URLEncoder.encode(content, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return ret;
    }

    /**
     * 搜索书籍
     */
    public static void searchBooks(final String bookName, final int offset) {
        // Created before the request so both callbacks share it; on failure it is still empty when
        // broadcast.
        final List<DoubanBookData> datas = new ArrayList<>();
        // Example: bookName "Harry Potter" with offset 20 gives
        // book/search?q=Harry+Potter&start=20.
        String url = DOUBAN_DOMAIN + "book/search?q=" + urlEncode(bookName) + "&start=" + offset;
        VLDebug.logI("request url %s", url);
        HttpClient.getAsync(url, new HttpClient.CallBack<String>() {
            @Override
            public void onFailure(final Call call, final Exception e) {
                NotificationCenter.INSTANCE.getObserver(DoubanCallback.OnSearchResult.class).onBooks(datas, offset);
            }

            @Override
            public void onSucceed(final Call call, final Response response, final String json) {
                try {
                    JSONObject obj = new JSONObject(json);
                    // getJSONArray throws when "books" is missing, and the catch below turns that
                    // into an empty result.
                    JSONArray array = obj.getJSONArray("books");
                    // Entries parsed before an exception stay in datas, so a malformed entry cuts
                    // the list short instead of discarding it.
                    for (int i = 0; i < array.length(); i++) {
                        JSONObject book = array.getJSONObject(i);
                        DoubanBookData data = new DoubanBookData();
                        data.name = book.getString("title");
                        datas.add(data);
                    }
                } catch (Exception e) {
                    VLDebug.logE("%s", e.getMessage());
                }
                // The offset is passed back unchanged so the listener can tell a first page (0)
                // from a further page.
                NotificationCenter.INSTANCE.getObserver(DoubanCallback.OnSearchResult.class).onBooks(datas, offset);
            }
        });
    }

    /**
     * 搜索电影
     */
    public static void searchMovies(final String movieName, final int offset) {
        final String encodedUrl = urlEncode(movieName);
        final List<DoubanMovieData> datas = new ArrayList<>();
        String url = DOUBAN_DOMAIN + "movie/search?q=" + encodedUrl + "&start=" + offset;
        VLDebug.logI("request url %s", url);
        HttpClient.getAsync(url, new HttpClient.CallBack<String>() {
            @Override
            public void onFailure(final Call call, final Exception e) {
                NotificationCenter.INSTANCE.getObserver(DoubanCallback.OnSearchResult.class).onMovies(datas, offset);
            }

            @Override
            public void onSucceed(final Call call, final Response response, final String json) {
                try {
                    JSONObject obj = new JSONObject(json);
                    // Movie results come under "subjects", and each entry's picture is read from
                    // its images.small field; an entry without images throws and ends the loop
                    // there.
                    JSONArray array = obj.getJSONArray("subjects");
                    for (int i = 0; i < array.length(); i++) {
                        JSONObject movie = array.getJSONObject(i);
                        JSONObject image = movie.getJSONObject("images");
                        DoubanMovieData data = new DoubanMovieData();
                        data.name = movie.getString("title");
                        data.pic = image.getString("small");
                        datas.add(data);
                    }
                } catch (Exception e) {
                    VLDebug.logE("%s", e.getMessage());
                }
                NotificationCenter.INSTANCE.getObserver(DoubanCallback.OnSearchResult.class).onMovies(datas, offset);
            }
        });
    }

    /**
     * 搜索音乐
     */
    public static void searchMusics(final String musicName, final int offset) {
        final String encodedUrl = urlEncode(musicName);
        final List<DoubanMusicData> datas = new ArrayList<>();
        String url = DOUBAN_DOMAIN + "music/search?q=" + encodedUrl + "&start=" + offset;
        VLDebug.logI("request url %s", url);
        HttpClient.getAsync(url, new HttpClient.CallBack<String>() {
            @Override
            public void onFailure(final Call call, final Exception e) {
                NotificationCenter.INSTANCE.getObserver(DoubanCallback.OnSearchResult.class).onMusics(datas, offset);
            }

            @Override
            public void onSucceed(final Call call, final Response response, final String json) {
                try {
                    JSONObject obj = new JSONObject(json);
                    // Music results come under "musics", and only the title is kept.
                    JSONArray array = obj.getJSONArray("musics");
                    for (int i = 0; i < array.length(); i++) {
                        JSONObject music = array.getJSONObject(i);
                        DoubanMusicData data = new DoubanMusicData();
                        data.name = music.getString("title");
                        datas.add(data);
                    }
                } catch (Exception e) {
                    VLDebug.logE("%s", e.getMessage());
                }
                NotificationCenter.INSTANCE.getObserver(DoubanCallback.OnSearchResult.class).onMusics(datas, offset);
            }
        });
    }

}
