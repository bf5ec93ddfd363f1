/*
 * Binds and releases the fragment's two buttons and chronometer by view id for ButterKnife. bind
 * looks up each required view and assigns it to the matching package-visible field of the target.
 * unbind clears all three fields so the fragment keeps no reference to views that have been torn
 * down.
 */
package com.fy.xqwk.main.recording;

import android.view.View;
import android.widget.Button;
import android.widget.Chronometer;

import butterknife.ButterKnife;

import com.fy.xqwk.R;

public class RecordingFragment$$ViewBinder<T extends RecordingFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.btn_start, "field 'btnStart'");
    target.btnStart = finder.castView(view, R.id.btn_start, "field 'btnStart'");
    view = finder.findRequiredView(source, R.id.btn_stop, "field 'btnStop'");
    target.btnStop = finder.castView(view, R.id.btn_stop, "field 'btnStop'");
    view = finder.findRequiredView(source, R.id.length, "field 'length'");
    target.length = finder.castView(view, R.id.length, "field 'length'");
  }

  @Override
  public void unbind(T target) {
    target.btnStart = null;
    target.btnStop = null;
    target.length = null;
  }
}
