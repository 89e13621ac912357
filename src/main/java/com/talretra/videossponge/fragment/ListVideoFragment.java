/*
 * Lists one category's posts: the caller sets categoryName before showing the fragment, and it
 * serves as both the header title and the feed filter for each page. Each request gets a new
 * static listener holding this fragment.
 */
package com.talretra.videossponge.fragment;

import com.talretra.videossponge.api.APIResponseListener;
import com.talretra.videossponge.api.BloggerAPI;
import com.talretra.videossponge.bloggermodel.PostJSON;

import java.util.List;

public class ListVideoFragment extends BaseListVideoFragment {

    /**
     * Must be set before the view is created. A null value would fetch the unfiltered latest posts
     * under an empty title.
     */
    public String categoryName;

    @Override
    String getHeaderTitle() {
        return categoryName;
    }

    @Override
    void requestPage(BloggerAPI api) {
        api.getPosts(categoryName, null, pageNumber, new PostsPageListener(this));
    }

    /**
     * A static nested class, so the fragment is reached only through the explicit reference.
     */
    static class PostsPageListener implements APIResponseListener {
        final ListVideoFragment fragment;

        PostsPageListener(ListVideoFragment fragment) {
            this.fragment = fragment;
        }

        @Override
        public void onError(String message) {
            // An error only hides the spinner. pageNumber stays as it was, so the next attempt
            // asks for the same page.
            fragment.stopAnimLoading();
        }

        @Override
        public void onSuccess(Object results) {
            fragment.stopAnimLoading();
            // This is null once the views are unbound, so a response that arrives after that is
            // dropped.
            if (fragment.ultimateRecyclerView != null) {
                // Stops the pull-to-refresh indicator once a page has arrived.
                fragment.ultimateRecyclerView.setRefreshing(false);

                List<PostJSON> data = (List<PostJSON>) results;
                if (data != null && !data.isEmpty()) {
                    // Page 1 replaces the list. pageNumber advances only when a page returned posts.
                    if (fragment.pageNumber == 1) {
                        fragment.mAdapter.clear();
                    }
                    // Example: a pull sets the page to 1, the reply clears the list, appends 10
                    // rows and sets the page to 2; the next load-more asks for start-index 11.
                    fragment.pageNumber++;
                    fragment.updateData(data);
                }
            }
        }
    }
}
