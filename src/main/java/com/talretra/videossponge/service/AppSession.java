/*
 * Process-wide singleton holding what screens share: the splash's latest posts, the category names
 * and the signed-in account. Its fields are plain and are written from main-thread callbacks.
 */
package com.talretra.videossponge.service;

import com.google.gson.JsonObject;
import com.talretra.videossponge.bloggermodel.PostJSON;

import java.util.ArrayList;
import java.util.List;

/**
 * The splash's latest posts, the categories, and the account (null while signed out).
 */
public class AppSession {

    private static final AppSession instance = new AppSession();

    /**
     * The setter stores the given list itself, and Home's first view appends from it.
     */
    private List<PostJSON> listVideoLatest = new ArrayList<>();

    public List<String> listCategory = new ArrayList<>();

    /**
     * MainActivity reads "name" and "email" from this object.
     */
    public JsonObject account;

    public static AppSession getInstance() {
        return instance;
    }

    public List<PostJSON> getListVideoLatest() {
        return listVideoLatest;
    }

    public void setListVideoLatest(List<PostJSON> listVideoLatest) {
        this.listVideoLatest = listVideoLatest;
    }
}
