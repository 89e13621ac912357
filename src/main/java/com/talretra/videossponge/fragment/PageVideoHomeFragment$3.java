package com.talretra.videossponge.fragment;

import com.talretra.videossponge.api.APIResponseListener;
import com.talretra.videossponge.bloggermodel.PostJSON;

import java.util.List;

class PageVideoHomeFragment$3 implements APIResponseListener {
    final PageVideoHomeFragment fragment;

    PageVideoHomeFragment$3(PageVideoHomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onError(String message) {

        fragment.stopAnimLoading();
    }

    @Override
    public void onSuccess(Object results) {
        fragment.stopAnimLoading();
        // This is null once the views are unbound, so a late response is dropped without touching
        // the adapter.
        if (fragment.ultimateRecyclerView != null) {
            fragment.ultimateRecyclerView.setRefreshing(false);

            List<PostJSON> listData = (List<PostJSON>) results;
            if (listData != null && !listData.isEmpty()) {
                // Page 1 replaces the list. An empty page leaves pageNumber as it was.
                if (fragment.pageNumber == 1) {
                    fragment.mAdapter.clear();
                }
                fragment.pageNumber++;
                fragment.updateData(listData);
            }
        }
    }
}
