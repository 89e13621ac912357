/*
 * Searches the feed by keyword: nothing loads until search() takes the trimmed text, hides the
 * keyboard and tag panel, stores it as the keyword and restarts at page 1. Tapping a category tag
 * copies it into the field and searches. Load-more and refresh reuse the stored keyword, not
 * whatever the field holds later.
 */
package com.talretra.videossponge.fragment;

import android.os.Bundle;
import android.view.*;
import android.widget.*;

import com.talretra.videossponge.R;
import com.talretra.videossponge.api.APIResponseListener;
import com.talretra.videossponge.api.BloggerAPI;
import com.talretra.videossponge.base.BaseMainActivityInterface;
import com.talretra.videossponge.bloggermodel.PostJSON;
import com.talretra.videossponge.service.AppSession;

import java.util.List;

import me.gujun.android.taggroup.TagGroup;

/**
 * Search by a keyword sent from the button or the keyboard, or by a tapped category tag.
 */
public class SearchFragment extends BaseListVideoFragment {

    /**
     * Bound by the ButterKnife.bind call in the base onCreateView, which binds this subclass's
     * fields too.
     */
    EditText edtKeyWord;
    TagGroup tagGroup;
    LinearLayout tagslayout;
    Button btnSearch;

    /**
     * The last submitted keyword. It is null until the first search, so a refresh before then asks
     * for the unfiltered latest posts.
     */
    private String keyword;

    @Override
    int getLayoutId() {
        return R.layout.fragment_search;
    }

    @Override
    String getHeaderTitle() {
        return getString(R.string.search);
    }

    /**
     * Left empty so the screen starts with no request and no rows.
     */
    @Override
    void onFirstView() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The base call must come first; it binds the fields used below.
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // Tags come from the categories the splash stored; the list is empty if that fetch failed.
        tagGroup.setTags(AppSession.getInstance().listCategory);
        tagGroup.setOnTagClickListener(tag -> {
            edtKeyWord.setText(tag);
            search();
        });
        btnSearch.setOnClickListener(v -> search());
        // search() returns true, so every editor action, not just the search key, is consumed and
        // submits.
        edtKeyWord.setOnEditorActionListener((v, actionId, event) -> search());
        return view;
    }

    boolean search() {
        String text = edtKeyWord.getText().toString().trim();
        if (text.isEmpty()) {
            // A blank keyword only shows a toast: there is no request, and the spinner stays
            // hidden.
            Toast.makeText(getActivity(), R.string.empty_keyword, Toast.LENGTH_SHORT).show();
        } else {
            ((BaseMainActivityInterface) getActivity()).hideKeyBoard();
            // The tag panel stays hidden for the rest of this view's life.
            tagslayout.setVisibility(View.GONE);
            keyword = text;
            // Restarting at page 1 makes the reply clear the previous results before appending.
            pageNumber = 1;
            loadData();
        }
        return true;
    }

    @Override
    void requestPage(BloggerAPI api) {
        api.getPosts(null, keyword, pageNumber, new PostsPageListener(this));
    }

    static class PostsPageListener implements APIResponseListener {
        final SearchFragment fragment;

        PostsPageListener(SearchFragment fragment) {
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
}
