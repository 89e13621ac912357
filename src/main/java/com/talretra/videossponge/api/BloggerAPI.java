/*
 * Sends each request on a new thread with HttpURLConnection, parses the body as a JSON object, and
 * posts exactly one callback to the main looper. The three public calls differ only in path, an
 * optional form body and a parser that turns the JSON into the listener's result.
 */
package com.talretra.videossponge.api;

import android.content.Context;
import android.net.Uri;
import android.os.*;

import com.google.gson.*;
import com.talretra.videossponge.R;
import com.talretra.videossponge.bloggermodel.*;

import java.io.InputStreamReader;
import java.net.*;
import java.util.*;
import java.util.function.Function;
import java.util.stream.Collectors;

/**
 * The blog's feed and the sign-in calls, on R.string.server_url. Answers come on the main thread.
 */
public class BloggerAPI {

    /**
     * Paths are appended with no leading slash, so this value must end with one.
     */
    private final String serverUrl;

    public BloggerAPI(Context context) {
        serverUrl = context.getString(R.string.server_url);
    }

    /**
     * Page (from 1, of 10) of the latest posts, or of a category's or keyword's: a List of PostJSON.
     */
    public void getPosts(String category, String keyword, int page, APIResponseListener listener) {
        // start-index is 1-based: page 1 asks from 1, page 3 from 21. A feed without "entry" (past
        // the last post) yields an empty list rather than an error.
        call("feeds/posts/default" + (category == null ? "" : "/-/" + Uri.encode(category))
                + "?alt=json&max-results=10&start-index=" + (page * 10 - 9)
                + (keyword == null ? "" : "&q=" + Uri.encode(keyword)), null, listener, feed -> feed.has("entry")
                ? Arrays.asList(new Gson().fromJson(feed.get("entry"), PostJSON[].class)) : new ArrayList<>());
    }

    public void getCategories(APIResponseListener listener) {
        // max-results=0 asks for no posts, only the feed's category list, which is reduced to its
        // term strings. A parser failure here is caught in call and reported through onError.
        call("feeds/posts/summary?alt=json&max-results=0", null, listener, feed -> Arrays.stream(
                new Gson().fromJson(feed.get("category"), PostCategoryJSON[].class)).map(category -> category.term)
                .collect(Collectors.toList()));
    }

    /**
     * Action "register", "login" or "logout": the account (a JsonObject), or the server's refusal.
     */
    public void account(String action, APIResponseListener listener, String email, String password, String name) {
        // A form body is always supplied, so every account action is a POST. The parser passes the
        // JSON through unchanged.
        call(action, "email=" + Uri.encode(email) + "&password=" + Uri.encode(password) + "&name=" + Uri.encode(name),
                listener, json -> json);
    }

    private void call(String path, String form, APIResponseListener listener, Function<JsonObject, Object> parser) {
        // The handler is bound to the main looper, not the caller's, so answers reach the main
        // thread even when call runs elsewhere.
        Handler mainHandler = new Handler(Looper.getMainLooper());
        new Thread(() -> {
            Runnable answer;
            try {
                HttpURLConnection connection = (HttpURLConnection) new URL(serverUrl + path).openConnection();
                // setDoOutput makes HttpURLConnection send a POST. The body is written before
                // getResponseCode, which is what sends the request.
                if (form != null) {
                    connection.setDoOutput(true);
                    connection.getOutputStream().write(form.getBytes("UTF-8"));
                }
                // Any status below 400 counts as success; otherwise the error stream is read, and
                // its JSON is expected to hold a "message".
                boolean ok = connection.getResponseCode() < 400;
                JsonObject json = JsonParser.parseReader(new InputStreamReader(
                        ok ? connection.getInputStream() : connection.getErrorStream(), "UTF-8")).getAsJsonObject();
                // Feed replies wrap their content in "feed", and the parser receives that inner
                // object. Account replies have no wrapper and arrive whole.
                Object results = ok ? parser.apply(json.has("feed") ? json.getAsJsonObject("feed") : json) : null;
                answer = ok ? () -> listener.onSuccess(results) : () -> listener.onError(json.get("message").getAsString());
            } catch (Exception ex) {
                // Network failures, a body that is not a JSON object and parser exceptions all end
                // up here, and the listener gets the exception's toString.
                answer = () -> listener.onError(ex.toString());
            }
            mainHandler.post(answer);
        }).start();
    }
}
