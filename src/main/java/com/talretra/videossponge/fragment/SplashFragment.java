/*
 * Runs the startup sequence: it requests page 1 of posts and stores it in the AppSession singleton
 * that the home list reads. It then animates a percent circle to 100, requests the categories and
 * opens PageVideoHomeFragment. A failed post request skips the animation and goes straight to the
 * categories, and a failed category request still opens the home screen. Navigation happens only
 * while the fragment is attached.
 */
package com.talretra.videossponge.fragment;

import android.app.Fragment;
import android.os.*;
import android.view.*;
import android.widget.*;

import com.github.jlmd.animatedcircleloadingview.AnimatedCircleLoadingView;
import com.talretra.videossponge.R;
import com.talretra.videossponge.activity.MainActivity;
import com.talretra.videossponge.api.*;
import com.talretra.videossponge.bloggermodel.PostJSON;
import com.talretra.videossponge.service.AppSession;

import java.util.List;

import butterknife.ButterKnife;

/**
 * Fetches the latest posts, runs the percent to 100, fetches the categories, then opens Home.
 */
public class SplashFragment extends Fragment implements APIResponseListener {

    AnimatedCircleLoadingView animatedCircleLoadingView;
    ImageView imvLogo;
    TextView tvnVersion;

    private int percent;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_splash, container, false);
        ButterKnife.bind(this, view);
        tvnVersion.setText(getString(R.string.version, getString(R.string.version_name)));
        new BloggerAPI(getActivity()).getPosts(null, null, 1, new LatestPostsListener(this));
        return view;
    }

    // Steps the percent to 100 on the handler, then sends it a message; stops once unbound.
    void startPercent(Handler handler) {
        // A null view ends the loop without sending the message, so the categories are never
        // requested.
        if (animatedCircleLoadingView != null) {
            animatedCircleLoadingView.setPercent(percent);
            // From percent 0 the values shown are 0, 5, …, 100, which is twenty-one calls with
            // twenty 20 ms delays, or about 400 ms before the message is sent.
            if (percent < 100) {
                percent += 5;
                handler.postDelayed(() -> startPercent(handler), 20);
            } else {
                handler.sendEmptyMessage(0);
            }
        }
    }

    void getCategories() {
        new BloggerAPI(getActivity()).getCategories(this);
    }

    @Override
    public void onSuccess(Object results) {
        AppSession.getInstance().listCategory = (List<String>) results;
        // Shares the navigation path with the error case, where the message argument is not used.
        onError(null);
    }

    @Override
    public void onError(String message) {
        // Skips navigation once the fragment is detached, when getActivity could be null.
        if (isAdded()) {
            ((MainActivity) getActivity()).showFragment(new PageVideoHomeFragment(), false);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }

    static class LatestPostsListener implements APIResponseListener {
        final SplashFragment fragment;

        LatestPostsListener(SplashFragment fragment) {
            this.fragment = fragment;
        }

        @Override
        public void onError(String message) {
            fragment.getCategories();
        }

        @Override
        public void onSuccess(Object results) {
            List<PostJSON> listData = (List<PostJSON>) results;
            AppSession.getInstance().setListVideoLatest(listData);
            fragment.startPercent(new PercentDoneHandler(this));
        }
    }

    /**
     * The no-argument Handler constructor binds this handler to the looper of the thread that
     * creates it in LatestPostsListener.onSuccess. Any message it receives triggers the category
     * request.
     */
    static class PercentDoneHandler extends Handler {
        final LatestPostsListener parent;

        PercentDoneHandler(LatestPostsListener parent) {
            super();
            this.parent = parent;
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

            // When percentage complete
            parent.fragment.getCategories();
        }
    }
}
