package com.talretra.videossponge.fragment;

import android.app.Fragment;
import android.os.*;
import android.view.*;
import android.widget.*;

import com.github.jlmd.animatedcircleloadingview.AnimatedCircleLoadingView;
import com.talretra.videossponge.R;
import com.talretra.videossponge.activity.MainActivity;
import com.talretra.videossponge.api.*;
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
        new BloggerAPI(getActivity()).getPosts(null, null, 1, new SplashFragment$3(this));
        return view;
    }

    // Steps the percent to 100 on the handler, then sends it a message; stops once unbound.
    void startPercent(Handler handler) {
        if (animatedCircleLoadingView != null) {
            animatedCircleLoadingView.setPercent(percent);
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
        onError(null);
    }

    @Override
    public void onError(String message) {
        if (isAdded()) {
            ((MainActivity) getActivity()).showFragment(new PageVideoHomeFragment(), false);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }
}
