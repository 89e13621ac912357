/*
 * Connects PageVideoHomeFragment to its recycler view and loading indicator. bind resolves each id
 * in the source and casts it to the declared field type, raising an error that names the field
 * when a view is absent. unbind sets both fields back to null, releasing the views.
 */
package com.talretra.videossponge.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.talretra.videossponge.R;

public class PageVideoHomeFragment$$ViewBinder<T extends PageVideoHomeFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.ultimate_recycler_view, "field 'ultimateRecyclerView'");
    target.ultimateRecyclerView = finder.castView(view, R.id.ultimate_recycler_view, "field 'ultimateRecyclerView'");
    view = finder.findRequiredView(source, R.id.avloadingIndicatorView, "field 'avloadingIndicatorView'");
    target.avloadingIndicatorView = finder.castView(view, R.id.avloadingIndicatorView, "field 'avloadingIndicatorView'");
  }

  @Override
  public void unbind(T target) {
    target.ultimateRecyclerView = null;
    target.avloadingIndicatorView = null;
  }
}
