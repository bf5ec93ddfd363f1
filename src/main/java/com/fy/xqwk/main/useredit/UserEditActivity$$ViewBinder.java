/*
 * Wires the six @Bind fields of UserEditActivity to views looked up by resource id in the given
 * source, and clears them again on unbind. bind must run before the activity touches any of these
 * fields.
 */
package com.fy.xqwk.main.useredit;

import android.view.View;

import butterknife.ButterKnife;

import com.fy.xqwk.R;

public class UserEditActivity$$ViewBinder<T extends UserEditActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted field description when the id is absent from the
    // layout, so binding stops at the first missing view. castView then converts the view to the
    // field's declared type.
    view = finder.findRequiredView(source, R.id.commit, "field 'commit'");
    target.commit = finder.castView(view, R.id.commit, "field 'commit'");
    view = finder.findRequiredView(source, R.id.teachername, "field 'teachername'");
    target.teachername = finder.castView(view, R.id.teachername, "field 'teachername'");
    view = finder.findRequiredView(source, R.id.teachersummary, "field 'teachersummary'");
    target.teachersummary = finder.castView(view, R.id.teachersummary, "field 'teachersummary'");
    view = finder.findRequiredView(source, R.id.back_img, "field 'backImg'");
    target.backImg = finder.castView(view, R.id.back_img, "field 'backImg'");
    view = finder.findRequiredView(source, R.id.headerimg, "field 'headerimg'");
    target.headerimg = finder.castView(view, R.id.headerimg, "field 'headerimg'");
    view = finder.findRequiredView(source, R.id.linear, "field 'linear'");
    target.linear = finder.castView(view, R.id.linear, "field 'linear'");
  }

  /**
   * Nulling the references lets the views be collected once the activity is done with them. The
   * fields are unusable until bind runs again.
   */
  @Override public void unbind(T target) {
    target.commit = null;
    target.teachername = null;
    target.teachersummary = null;
    target.backImg = null;
    target.headerimg = null;
    target.linear = null;
  }
}
