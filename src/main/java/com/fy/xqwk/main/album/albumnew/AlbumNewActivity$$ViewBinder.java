/*
 * Looks up six required views of the new-album screen by id, casts each one to the type of its
 * activity field and assigns it, so the activity can use them right after ButterKnife.bind. If an
 * id is absent, findRequiredView fails during bind, with the quoted field name in its message.
 * unbind sets all six fields back to null.
 */
package com.fy.xqwk.main.album.albumnew;

import android.view.View;

import butterknife.ButterKnife;

import com.fy.xqwk.R;

public class AlbumNewActivity$$ViewBinder<T extends AlbumNewActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.album_name, "field 'albumName'");
    target.albumName = finder.castView(view, R.id.album_name, "field 'albumName'");
    view = finder.findRequiredView(source, R.id.album_summary, "field 'albumSummary'");
    target.albumSummary = finder.castView(view, R.id.album_summary, "field 'albumSummary'");
    view = finder.findRequiredView(source, R.id.btn_sure, "field 'btnSure'");
    target.btnSure = finder.castView(view, R.id.btn_sure, "field 'btnSure'");
    view = finder.findRequiredView(source, R.id.iv_pic, "field 'ivPic'");
    target.ivPic = finder.castView(view, R.id.iv_pic, "field 'ivPic'");
    view = finder.findRequiredView(source, R.id.linear, "field 'linear'");
    target.linear = finder.castView(view, R.id.linear, "field 'linear'");
    view = finder.findRequiredView(source, R.id.album_price, "field 'albumPrice'");
    target.albumPrice = finder.castView(view, R.id.album_price, "field 'albumPrice'");
  }

  @Override
  public void unbind(T target) {
    // After unbind, any use of these fields throws NullPointerException.
    target.albumName = null;
    target.albumSummary = null;
    target.btnSure = null;
    target.ivPic = null;
    target.linear = null;
    target.albumPrice = null;
  }
}
