package com.talretra.videossponge.fragment;

import com.talretra.videossponge.api.APIResponseListener;
import com.talretra.videossponge.bloggermodel.PostJSON;
import com.talretra.videossponge.service.AppSession;

import java.util.List;

class SplashFragment$3 implements APIResponseListener {
    final SplashFragment fragment;

    SplashFragment$3(SplashFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onError(String message) {
        // A failed fetch still moves on to the categories, so the splash does not stop here.
        fragment.getCategories();
    }

    @Override
    public void onSuccess(Object results) {
        List<PostJSON> listData = (List<PostJSON>) results;
        // The list is stored before the progress animation starts, so it is in the session before
        // getCategories runs.
        AppSession.getInstance().setListVideoLatest(listData);
        fragment.startPercent(new SplashFragment$3$1(this));
    }
}
