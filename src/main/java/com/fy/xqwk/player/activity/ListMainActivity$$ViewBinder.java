/*
 * ButterKnife binder run by ButterKnife.bind: it copies the back_img and title views into
 * ListMainActivity's fields, and findRequiredView throws if either view is absent from the layout.
 */
package com.fy.xqwk.player.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.fy.xqwk.R;

public class ListMainActivity$$ViewBinder<T extends ListMainActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.back_img, "field 'backImg'");
    target.backImg = finder.castView(view, R.id.back_img, "field 'backImg'");
    view = finder.findRequiredView(source, R.id.title, "field 'title'");
    target.title = finder.castView(view, R.id.title, "field 'title'");
  }

  /**
   * Nulls both fields so no view outlives the binding.
   */
  @Override public void unbind(T target) {
    target.backImg = null;
    target.title = null;
  }
}
