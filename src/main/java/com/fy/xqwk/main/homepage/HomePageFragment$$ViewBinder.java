/*
 * ButterKnife binder for HomePageFragment: bind finds three required views in the inflated layout
 * (the swipe refresh layout, the title text and the coordinator layout) and casts each into its
 * matching field, and unbind sets all three back to null so the fragment keeps no views after its
 * view is gone.
 */
package com.fy.xqwk.main.homepage;

import android.support.design.widget.CoordinatorLayout;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.fy.xqwk.R;

public class HomePageFragment$$ViewBinder<T extends HomePageFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.sf_homepage, "field 'sfHome'");
    target.sfHome = finder.castView(view, R.id.sf_homepage, "field 'sfHome'");
    view = finder.findRequiredView(source, R.id.title, "field 'title'");
    target.title = finder.castView(view, R.id.title, "field 'title'");
    view = finder.findRequiredView(source, R.id.cl_homepage, "field 'clHomepage'");
    target.clHomepage = finder.castView(view, R.id.cl_homepage, "field 'clHomepage'");
  }

  @Override public void unbind(T target) {
    target.sfHome = null;
    target.title = null;
    target.clHomepage = null;
  }
}
