/*
 * Binds the required menu image view by resource id when the activity calls ButterKnife.bind, and
 * clears that field again on unbind.
 */
package com.fy.xqwk.main.album.albumlistset;

import android.view.View;

import butterknife.ButterKnife;

import com.fy.xqwk.R;

public class AlbumListSetActivity$$ViewBinder<T extends AlbumListSetActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.menu_img, "field 'menuImg'");
    target.menuImg = finder.castView(view, R.id.menu_img, "field 'menuImg'");
  }

  @Override
  public void unbind(T target) {
    target.menuImg = null;
  }
}
