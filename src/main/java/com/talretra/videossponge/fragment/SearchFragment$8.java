package com.talretra.videossponge.fragment;

import com.talretra.videossponge.api.APIResponseListener;
import com.talretra.videossponge.bloggermodel.PostJSON;

import java.util.List;

class SearchFragment$8 implements APIResponseListener {
    final SearchFragment fragment;

    SearchFragment$8(SearchFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onError(String message) {
        fragment.stopAnimLoading();
    }

    @Override
    public void onSuccess(Object results) {
        fragment.stopAnimLoading();
        // This is null after unbind, so a search result that arrives once the view is gone is
        // ignored.
        if (fragment.ultimateRecyclerView != null) {
            fragment.ultimateRecyclerView.setRefreshing(false);

            List<PostJSON> data = (List<PostJSON>) results;
            if (data != null && !data.isEmpty()) {
                // Page 1 clears earlier results. pageNumber moves on only after a non-empty page.
                if (fragment.pageNumber == 1) {
                    fragment.mAdapter.clear();
                }
                fragment.pageNumber++;
                fragment.updateData(data);
            }
        }
    }
}
