/*
 * Wires a ListVideoFragment's recycler view and loading indicator. bind finds each view by id in
 * the source and casts it to the field's type, failing with the quoted field name if a view is
 * missing. unbind nulls both fields so the fragment drops its view references.
 */
package com.talretra.videossponge.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.talretra.videossponge.R;

public class ListVideoFragment$$ViewBinder<T extends ListVideoFragment> implements ButterKnife.ViewBinder<T> {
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
