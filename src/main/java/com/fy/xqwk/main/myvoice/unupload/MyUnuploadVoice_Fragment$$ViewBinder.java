/*
 * Wires the fragment's two view fields for ButterKnife. bind finds each required view by id in the
 * given source, casts it to the field's type and stores it on the target. unbind clears both
 * fields, so the fragment drops its view references when ButterKnife.unbind runs in onDestroyView.
 */
package com.fy.xqwk.main.myvoice.unupload;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.fy.xqwk.R;

@SuppressWarnings("all")
public class MyUnuploadVoice_Fragment$$ViewBinder<T extends MyUnuploadVoice_Fragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.album, "field 'album'");
    target.album = finder.castView(view, R.id.album, "field 'album'");
    view = finder.findRequiredView(source, R.id.ll_myunuploadvoice, "field 'llMyunuploadvoice'");
    target.llMyunuploadvoice = finder.castView(view, R.id.ll_myunuploadvoice, "field 'llMyunuploadvoice'");
  }

  @Override public void unbind(T target) {
    target.album = null;
    target.llMyunuploadvoice = null;
  }
}
