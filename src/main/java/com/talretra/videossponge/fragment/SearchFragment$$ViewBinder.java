/*
 * Wires SearchFragment's views: the results recycler view, loading indicator, keyword field, tag
 * group, tags layout and search button. bind looks up each id in the source and casts it to the
 * field's type, so any absent view stops binding with an error naming the field. unbind clears all
 * six fields to release the views.
 */
package com.talretra.videossponge.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.talretra.videossponge.R;

public class SearchFragment$$ViewBinder<T extends SearchFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.ultimate_recycler_view, "field 'ultimateRecyclerView'");
    target.ultimateRecyclerView = finder.castView(view, R.id.ultimate_recycler_view, "field 'ultimateRecyclerView'");
    view = finder.findRequiredView(source, R.id.avloadingIndicatorView, "field 'avloadingIndicatorView'");
    target.avloadingIndicatorView = finder.castView(view, R.id.avloadingIndicatorView, "field 'avloadingIndicatorView'");
    // The keyword input and later views are bound after the list views, so a layout lacking one of
    // them fails with the earlier fields already set.
    view = finder.findRequiredView(source, R.id.edtKeyWord, "field 'edtKeyWord'");
    target.edtKeyWord = finder.castView(view, R.id.edtKeyWord, "field 'edtKeyWord'");
    view = finder.findRequiredView(source, R.id.tag_group, "field 'tagGroup'");
    target.tagGroup = finder.castView(view, R.id.tag_group, "field 'tagGroup'");
    view = finder.findRequiredView(source, R.id.tags_layout, "field 'tagslayout'");
    target.tagslayout = finder.castView(view, R.id.tags_layout, "field 'tagslayout'");
    view = finder.findRequiredView(source, R.id.btnSearch, "field 'btnSearch'");
    target.btnSearch = finder.castView(view, R.id.btnSearch, "field 'btnSearch'");
  }

  @Override
  public void unbind(T target) {
    // Clears every field that bind set, so none keeps a reference to a destroyed view.
    target.ultimateRecyclerView = null;
    target.avloadingIndicatorView = null;
    target.edtKeyWord = null;
    target.tagGroup = null;
    target.tagslayout = null;
    target.btnSearch = null;
  }
}
