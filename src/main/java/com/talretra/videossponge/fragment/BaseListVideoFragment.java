/*
 * Shared list screen: subclasses give the header title and a requestPage that calls BloggerAPI for
 * pageNumber, and their listeners append rows with updateData and hide the spinner with
 * stopAnimLoading. The adapter belongs to the fragment instance, not the view, so rows and
 * pageNumber survive a trip through the back stack. Pull-to-refresh restarts at page 1; reaching
 * the end asks for the current pageNumber.
 */
package com.talretra.videossponge.fragment;

import android.app.Fragment;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.*;
import android.widget.*;

import com.marshalchen.ultimaterecyclerview.UltimateRecyclerView;
import com.squareup.picasso.Picasso;
import com.talretra.videossponge.R;
import com.talretra.videossponge.api.BloggerAPI;
import com.talretra.videossponge.base.BaseMainActivityInterface;
import com.talretra.videossponge.bloggermodel.*;
import com.wang.avi.AVLoadingIndicatorView;

import java.util.List;

import butterknife.ButterKnife;

/**
 * The list of Home, Category and Search. A tap on a row opens its video; its button downloads it.
 */
public abstract class BaseListVideoFragment extends Fragment {

    /**
     * Bound by ButterKnife and set to null by unbind, which is how listeners detect a view that is
     * already gone.
     */
    UltimateRecyclerView ultimateRecyclerView;
    AVLoadingIndicatorView avloadingIndicatorView;

    ArrayAdapter<BloggerPostModel> mAdapter;
    /**
     * The next 1-based page to request; the listeners advance it only after a non-empty page.
     */
    int pageNumber = 1;

    int getLayoutId() {
        return R.layout.fragment_list_video;
    }

    abstract String getHeaderTitle();

    abstract void requestPage(BloggerAPI api);

    /**
     * The default first load fetches page 1; subclasses override it to skip or replace that
     * request.
     */
    void onFirstView() {
        loadData();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(getLayoutId(), container, false);
        ButterKnife.bind(this, view);
        ((BaseMainActivityInterface) getActivity()).updateHeaderTitle(getHeaderTitle());
        ultimateRecyclerView.setDefaultOnRefreshListener(() -> {
            // Old rows stay until page 1 arrives; its listener then clears them before appending.
            pageNumber = 1;
            loadData();
        });
        ultimateRecyclerView.setOnLoadMoreListener(this::loadData);
        // Only the first view of a fragment instance builds the adapter and starts the first load;
        // a recreated view reuses both without a request.
        if (mAdapter == null) {
            mAdapter = new ArrayAdapter<BloggerPostModel>(getActivity(), R.layout.item_video, R.id.tvTitle) {
                @Override
                public View getView(int position, View convertView, ViewGroup parent) {
                    // super.getView inflates or recycles item_video; bindRow then overwrites every
                    // field and listener, so a recycled row keeps nothing from its earlier post.
                    View row = super.getView(position, convertView, parent);
                    bindRow(row, getItem(position));
                    return row;
                }
            };
            onFirstView();
        }
        ultimateRecyclerView.setAdapter(mAdapter);
        return view;
    }

    private void bindRow(View row, BloggerPostModel post) {
        ((TextView) row.findViewById(R.id.tvTitle)).setText(post.getTitle());
        ((TextView) row.findViewById(R.id.tvDuration)).setText(post.getTimeRemain());
        ((TextView) row.findViewById(R.id.tvCategory)).setText(post.getCategoryName());
        // An empty image string becomes null, so Picasso shows only the placeholder.
        Picasso.with(getActivity()).load(post.getImage().isEmpty() ? null : post.getImage())
                .placeholder(R.drawable.logo).into((ImageView) row.findViewById(R.id.imvThumb));
        // ACTION_VIEW on the video URL lets the system choose the app that plays it.
        row.setOnClickListener(v -> startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(post.getVideoUrl()))));
        row.findViewById(R.id.btnDownload).setOnClickListener(
                v -> ((BaseMainActivityInterface) getActivity()).downloadVideo(post));
    }

    void loadData() {
        // The spinner goes up before the request, and the listener hides it on both success and
        // error.
        avloadingIndicatorView.setVisibility(View.VISIBLE);
        requestPage(new BloggerAPI(getActivity()));
    }

    void stopAnimLoading() {
        // This can run after unbind has nulled the field.
        if (avloadingIndicatorView != null) {
            avloadingIndicatorView.setVisibility(View.GONE);
        }
    }

    /**
     * Appends only; clearing for page 1 is left to the listener.
     */
    void updateData(List<PostJSON> listData) {
        for (PostJSON post : listData) {
            mAdapter.add(new BloggerPostModel(post));
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }
}
