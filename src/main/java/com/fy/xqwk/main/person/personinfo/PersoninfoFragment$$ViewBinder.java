/*
 * Looks up the seven views of the person-info layout by id, casts each one to its field's type and
 * assigns it, and unbind sets all seven back to null.
 */
package com.fy.xqwk.main.person.personinfo;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.fy.xqwk.R;

public class PersoninfoFragment$$ViewBinder<T extends PersoninfoFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each lookup throws if its id is absent, so a layout without any of these views fails at bind
    // time instead of leaving a null field.
    view = finder.findRequiredView(source, R.id.userpic, "field 'userpic'");
    // castView casts to the field's declared type: ImageView for userpic, Button for follow, and
    // TextView for the five text fields.
    target.userpic = finder.castView(view, R.id.userpic, "field 'userpic'");
    view = finder.findRequiredView(source, R.id.follow, "field 'follow'");
    target.follow = finder.castView(view, R.id.follow, "field 'follow'");
    view = finder.findRequiredView(source, R.id.username, "field 'username'");
    target.username = finder.castView(view, R.id.username, "field 'username'");
    view = finder.findRequiredView(source, R.id.course_num, "field 'courseNum'");
    target.courseNum = finder.castView(view, R.id.course_num, "field 'courseNum'");
    view = finder.findRequiredView(source, R.id.album_num, "field 'albumNum'");
    target.albumNum = finder.castView(view, R.id.album_num, "field 'albumNum'");
    view = finder.findRequiredView(source, R.id.fans_num, "field 'fansNum'");
    target.fansNum = finder.castView(view, R.id.fans_num, "field 'fansNum'");
    view = finder.findRequiredView(source, R.id.follow_num, "field 'followNum'");
    target.followNum = finder.castView(view, R.id.follow_num, "field 'followNum'");
  }

  @Override
  public void unbind(T target) {
    // Clearing every field after the view is destroyed stops the fragment from holding the old
    // view hierarchy.
    target.userpic = null;
    target.follow = null;
    target.username = null;
    target.courseNum = null;
    target.albumNum = null;
    target.fansNum = null;
    target.followNum = null;
  }
}
