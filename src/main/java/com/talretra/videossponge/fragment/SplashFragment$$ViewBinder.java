/*
 * Binds SplashFragment's circle loading view, logo image and version text. bind resolves each id
 * in the source and casts it to the declared field type, raising an error that quotes the field
 * when a view is absent. unbind sets all three fields back to null.
 */
package com.talretra.videossponge.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.talretra.videossponge.R;

public class SplashFragment$$ViewBinder<T extends SplashFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.circle_loading_view, "field 'animatedCircleLoadingView'");
    target.animatedCircleLoadingView = finder.castView(view, R.id.circle_loading_view, "field 'animatedCircleLoadingView'");
    view = finder.findRequiredView(source, R.id.imvLogo, "field 'imvLogo'");
    target.imvLogo = finder.castView(view, R.id.imvLogo, "field 'imvLogo'");
    view = finder.findRequiredView(source, R.id.tvnVersion, "field 'tvnVersion'");
    target.tvnVersion = finder.castView(view, R.id.tvnVersion, "field 'tvnVersion'");
  }

  @Override
  public void unbind(T target) {
    target.animatedCircleLoadingView = null;
    target.imvLogo = null;
    target.tvnVersion = null;
  }
}
