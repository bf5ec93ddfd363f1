/*
 * ButterKnife binder for DataMatrixActivity: bind finds the required view with id datamatrix in
 * the source and casts it into the target's field, and unbind sets that field back to null.
 */
package com.fy.xqwk.main.datamatrix;

import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;

import com.fy.xqwk.R;

public class DataMatrixActivity$$ViewBinder<T extends DataMatrixActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.datamatrix, "field 'datamatrix'");
    target.datamatrix = finder.castView(view, R.id.datamatrix, "field 'datamatrix'");
  }

  @Override public void unbind(T target) {
    target.datamatrix = null;
  }
}
