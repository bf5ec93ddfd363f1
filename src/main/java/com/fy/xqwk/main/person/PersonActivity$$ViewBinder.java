/*
 * Binds the activity's user and album fields to the required FrameLayout containers with those
 * ids, throwing if either is missing from the layout. unbind sets both references back to null.
 */
package com.fy.xqwk.main.person;

import android.view.View;
import android.widget.FrameLayout;

import butterknife.ButterKnife;

import com.fy.xqwk.R;

public class PersonActivity$$ViewBinder<T extends PersonActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.user, "field 'user'");
    target.user = finder.castView(view, R.id.user, "field 'user'");
    view = finder.findRequiredView(source, R.id.album, "field 'album'");
    target.album = finder.castView(view, R.id.album, "field 'album'");
  }

  @Override public void unbind(T target) {
    target.user = null;
    target.album = null;
  }
}
