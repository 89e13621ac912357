package com.talretra.videossponge.fragment;

import com.talretra.videossponge.api.BloggerAPI;

public class ListVideoFragment extends BaseListVideoFragment {

    public String categoryName;

    @Override
    String getHeaderTitle() {
        return categoryName;
    }

    @Override
    void requestPage(BloggerAPI api) {
        api.getPosts(categoryName, null, pageNumber, new ListVideoFragment$3(this));
    }
}
