/*
 * Binds the fragment's album field to the required view with id album when bind runs, and sets it
 * back to null in unbind so the fragment stops holding that view.
 */
package com.fy.xqwk.main.myvoice.uploaded;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import com.fy.xqwk.R;

public class MyUploadVoice_Fragment$$ViewBinder<T extends MyUploadVoice_Fragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.album, "field 'album'");
    target.album = finder.castView(view, R.id.album, "field 'album'");
  }

  @Override public void unbind(T target) {
    target.album = null;
  }
}
