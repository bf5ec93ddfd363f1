/*
 * Binds the five view fields of MineFragment_Items by resource id in bind and clears them in
 * unbind. Every lookup uses findRequiredView, so a layout missing any of these ids fails at bind
 * time.
 */
package com.fy.xqwk.main.mine.items;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import com.fy.xqwk.R;
import com.fy.xqwk.main.components.HorizontalItem;

public class MineFragment_Items$$ViewBinder<T extends MineFragment_Items> implements ButterKnife.ViewBinder<T> {

    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // Each field takes two steps: find the required view in source, then cast it to the
        // field's declared type. The quoted string names the field in error messages.
        view = finder.findRequiredView(source, R.id.item_albunsetup, "field 'itemAlbunsetup'");
        target.itemAlbunsetup = finder.castView(view, R.id.item_albunsetup, "field 'itemAlbunsetup'");
        view = finder.findRequiredView(source, R.id.item_edituser, "field 'itemEdituser'");
        target.itemEdituser = finder.castView(view, R.id.item_edituser, "field 'itemEdituser'");
        view = finder.findRequiredView(source, R.id.item_xieyi, "field 'itemXieyi'");
        target.itemXieyi = finder.castView(view, R.id.item_xieyi, "field 'itemXieyi'");
        view = finder.findRequiredView(source, R.id.item_exit, "field 'itemExit'");
        target.itemExit = finder.castView(view, R.id.item_exit, "field 'itemExit'");
        view = finder.findRequiredView(source, R.id.iconlist, "field 'iconlist'");
        target.iconlist = finder.castView(view, R.id.iconlist, "field 'iconlist'");

    }

    @Override
    public void unbind(T target) {
        // Nulls every bound field so the fragment keeps no views; MineFragment_Items triggers this
        // through ButterKnife.unbind in onDestroyView.
        target.itemAlbunsetup = null;
        target.itemEdituser = null;
        target.itemXieyi = null;
        target.itemExit = null;
        target.iconlist = null;
    }
}
