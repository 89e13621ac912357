/*
 * Lists the latest posts, starting from the page-1 list held in AppSession and fetching later
 * pages through BloggerAPI. PostsPageListener stops the loading animation and, on a non-empty
 * page, appends that page and advances pageNumber.
 */
package com.talretra.videossponge.fragment;

import com.talretra.videossponge.R;
import com.talretra.videossponge.api.APIResponseListener;
import com.talretra.videossponge.api.BloggerAPI;
import com.talretra.videossponge.bloggermodel.PostJSON;
import com.talretra.videossponge.service.AppSession;

import java.util.List;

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
        // Page 1 is already shown, so the next request asks for page 2.
        pageNumber = 2;
    }

    @Override
    void requestPage(BloggerAPI api) {
        api.getPosts(null, null, pageNumber, new PostsPageListener(this));
    }

    static class PostsPageListener implements APIResponseListener {
        final PageVideoHomeFragment fragment;

        PostsPageListener(PageVideoHomeFragment fragment) {
            this.fragment = fragment;
        }

        @Override
        public void onError(String message) {

            fragment.stopAnimLoading();
        }

        @Override
        public void onSuccess(Object results) {
            fragment.stopAnimLoading();
            // With no recycler view nothing is updated, and pageNumber stays where it was.
            if (fragment.ultimateRecyclerView != null) {
                fragment.ultimateRecyclerView.setRefreshing(false);

                List<PostJSON> listData = (List<PostJSON>) results;
                if (listData != null && !listData.isEmpty()) {
                    // A page-1 result replaces the list rather than being appended to it.
                    if (fragment.pageNumber == 1) {
                        fragment.mAdapter.clear();
                    }
                    // Advanced only after a non-empty page, so an empty or failed page is
                    // requested again next time.
                    fragment.pageNumber++;
                    fragment.updateData(listData);
                }
            }
        }
    }
}
