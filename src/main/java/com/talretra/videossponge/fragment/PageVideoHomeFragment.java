package com.talretra.videossponge.fragment;

import com.talretra.videossponge.R;
import com.talretra.videossponge.api.BloggerAPI;
import com.talretra.videossponge.service.AppSession;

/**
 * The latest videos; page 1 is what the splash stored.
 */
public class PageVideoHomeFragment extends BaseListVideoFragment {

    @Override
    String getHeaderTitle() {
        return getString(R.string.app_name);
    }

    @Override
    void onFirstView() {
        updateData(AppSession.getInstance().getListVideoLatest());
        pageNumber = 2;
    }

    @Override
    void requestPage(BloggerAPI api) {
        api.getPosts(null, null, pageNumber, new PageVideoHomeFragment$3(this));
    }
}
