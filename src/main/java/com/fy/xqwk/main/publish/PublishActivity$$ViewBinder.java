/*
 * Binds the publish screen's views into the activity's fields and releases them again. bind looks
 * up seven views by id and casts each to its field's type; unbind sets the same seven fields back
 * to null.
 */
package com.fy.xqwk.main.publish;

import android.view.View;

import butterknife.ButterKnife;

import com.fy.xqwk.R;

public class PublishActivity$$ViewBinder<T extends com.fy.xqwk.main.publish.PublishActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each view is looked up with findRequiredView, so a missing id fails at bind time. The quoted
   * field name is only the label used in that failure message.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.publish, "field 'publish'");
    // castView converts the found View to the field's declared type, which is Button for publish.
    target.publish = finder.castView(view, R.id.publish, "field 'publish'");
    view = finder.findRequiredView(source, R.id.choosealbum, "field 'choosealbum'");
    target.choosealbum = finder.castView(view, R.id.choosealbum, "field 'choosealbum'");
    view = finder.findRequiredView(source, R.id.voicetitle, "field 'voicetitle'");
    target.voicetitle = finder.castView(view, R.id.voicetitle, "field 'voicetitle'");
    view = finder.findRequiredView(source, R.id.parentgroup, "field 'parentgroup'");
    target.parentgroup = finder.castView(view, R.id.parentgroup, "field 'parentgroup'");
    view = finder.findRequiredView(source, R.id.back_img, "field 'backImg'");
    target.backImg = finder.castView(view, R.id.back_img, "field 'backImg'");
    view = finder.findRequiredView(source, R.id.title, "field 'title'");
    target.title = finder.castView(view, R.id.title, "field 'title'");
    view = finder.findRequiredView(source, R.id.soundprice, "field 'soundprice'");
    target.soundprice = finder.castView(view, R.id.soundprice, "field 'soundprice'");
  }

  /**
   * Clears the same seven fields that bind assigned, so the activity holds no view references
   * after unbinding.
   */
  @Override public void unbind(T target) {
    target.publish = null;
    target.choosealbum = null;
    target.voicetitle = null;
    target.parentgroup = null;
    target.backImg = null;
    target.title = null;
    target.soundprice = null;
  }
}
