package com.fy.xqwk.main.album.albumnew;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.fy.xqwk.R;

public class AlbumNewActivity$$ViewBinder<T extends com.fy.xqwk.main.album.albumnew.AlbumNewActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = (View) finder.findRequiredView(source, R.id.album_name, "field 'albumName'");
    target.albumName = (EditText) finder.castView(view, R.id.album_name, "field 'albumName'");
    view = (View) finder.findRequiredView(source, R.id.album_summary, "field 'albumSummary'");
    target.albumSummary = (EditText) finder.castView(view, R.id.album_summary, "field 'albumSummary'");
    view = (View) finder.findRequiredView(source, R.id.btn_sure, "field 'btnSure'");
    target.btnSure = (Button) finder.castView(view, R.id.btn_sure, "field 'btnSure'");
    view = (View) finder.findRequiredView(source, R.id.iv_pic, "field 'ivPic'");
    target.ivPic = (ImageView) finder.castView(view, R.id.iv_pic, "field 'ivPic'");
    view = (View) finder.findRequiredView(source, R.id.linear, "field 'linear'");
    target.linear = (LinearLayout) finder.castView(view, R.id.linear, "field 'linear'");
    view = (View) finder.findRequiredView(source, R.id.album_price, "field 'albumPrice'");
    target.albumPrice = (EditText) finder.castView(view, R.id.album_price, "field 'albumPrice'");
  }

  @Override
  public void unbind(T target) {
    target.albumName = null;
    target.albumSummary = null;
    target.btnSure = null;
    target.ivPic = null;
    target.linear = null;
    target.albumPrice = null;
  }
}
