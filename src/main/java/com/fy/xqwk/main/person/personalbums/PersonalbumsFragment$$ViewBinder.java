/*
 * Connects the fragment's album RecyclerView field to the inflated layout and clears it again on
 * unbind.
 */
package com.fy.xqwk.main.person.personalbums;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import com.fy.xqwk.R;

public class PersonalbumsFragment$$ViewBinder<T extends PersonalbumsFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws if the layout has no R.id.album, so album is non-null once bind
    // returns.
    view = finder.findRequiredView(source, R.id.album, "field 'album'");
    target.album = finder.castView(view, R.id.album, "field 'album'");
  }

  @Override
  public void unbind(T target) {
    target.album = null;
  }
}
