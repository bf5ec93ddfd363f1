/*
 * Binds the RecyclerView with id album into LabelActivity.album when ButterKnife.bind runs, and
 * sets that field back to null on unbind.
 */
package com.fy.xqwk.main.homepage.label;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import com.fy.xqwk.R;

public class LabelActivity$$ViewBinder<T extends LabelActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the "field 'album'" description if the layout has no view with
    // this id.
    view = finder.findRequiredView(source, R.id.album, "field 'album'");
    target.album = finder.castView(view, R.id.album, "field 'album'");
  }

  @Override
  public void unbind(T target) {
    target.album = null;
  }
}
