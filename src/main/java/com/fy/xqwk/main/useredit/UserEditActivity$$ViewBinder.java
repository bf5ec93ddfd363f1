package com.fy.xqwk.main.useredit;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.fy.xqwk.R;

public class UserEditActivity$$ViewBinder<T extends com.fy.xqwk.main.useredit.UserEditActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = (View) finder.findRequiredView(source, R.id.commit, "field 'commit'");
    target.commit = (Button) finder.castView(view, R.id.commit, "field 'commit'");
    view = (View) finder.findRequiredView(source, R.id.teachername, "field 'teachername'");
    target.teachername = (EditText) finder.castView(view, R.id.teachername, "field 'teachername'");
    view = (View) finder.findRequiredView(source, R.id.teachersummary, "field 'teachersummary'");
    target.teachersummary = (EditText) finder.castView(view, R.id.teachersummary, "field 'teachersummary'");
    view = (View) finder.findRequiredView(source, R.id.back_img, "field 'backImg'");
    target.backImg = (ImageView) finder.castView(view, R.id.back_img, "field 'backImg'");
    view = (View) finder.findRequiredView(source, R.id.headerimg, "field 'headerimg'");
    target.headerimg = (ImageView) finder.castView(view, R.id.headerimg, "field 'headerimg'");
    view = (View) finder.findRequiredView(source, R.id.linear, "field 'linear'");
    target.linear = (LinearLayout) finder.castView(view, R.id.linear, "field 'linear'");
  }

  @Override public void unbind(T target) {
    target.commit = null;
    target.teachername = null;
    target.teachersummary = null;
    target.backImg = null;
    target.headerimg = null;
    target.linear = null;
  }
}
