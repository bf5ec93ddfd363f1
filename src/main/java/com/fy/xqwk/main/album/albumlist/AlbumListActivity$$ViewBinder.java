/*
 * Attaches the album screen's view fields to the views in its inflated layout, and later detaches
 * them. bind resolves fifteen ids to views and casts each one to its field's type. unbind sets the
 * same fifteen fields back to null, so both lists must change together whenever a bound field is
 * added or removed.
 */
package com.fy.xqwk.main.album.albumlist;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.fy.xqwk.R;
import com.fy.xqwk.main.components.TextImageLayout;

public class AlbumListActivity$$ViewBinder<T extends com.fy.xqwk.main.album.albumlist.AlbumListActivity>
        implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // The albumtitle field is filled from the view whose id is albumid, not from a view named
        // after the field.
        view = finder.findRequiredView(source, R.id.albumid, "field 'albumtitle'");
        target.albumtitle = finder.castView(view, R.id.albumid, "field 'albumtitle'");
        view = finder.findRequiredView(source, R.id.recyclerview, "field 'recyclerview'");
        target.recyclerview = finder.castView(view, R.id.recyclerview, "field 'recyclerview'");
        view = finder.findRequiredView(source, R.id.headpic, "field 'headpic'");
        target.headpic = finder.castView(view, R.id.headpic, "field 'headpic'");
        view = finder.findRequiredView(source, R.id.authorname, "field 'authorname'");
        target.authorname = finder.castView(view, R.id.authorname, "field 'authorname'");
        view = finder.findRequiredView(source, R.id.title, "field 'title'");
        target.title = finder.castView(view, R.id.title, "field 'title'");
        view = finder.findRequiredView(source, R.id.menu_img, "field 'menuImg'");
        target.menuImg = finder.castView(view, R.id.menu_img, "field 'menuImg'");
        view = finder.findRequiredView(source, R.id.collect, "field 'collect'");
        target.collect = finder.castView(view, R.id.collect, "field 'collect'");
        view = finder.findRequiredView(source, R.id.share, "field 'share'");
        target.share = finder.castView(view, R.id.share, "field 'share'");
        view = finder.findRequiredView(source, R.id.album_price, "field 'albumPrice'");
        target.albumPrice = finder.castView(view, R.id.album_price, "field 'albumPrice'");
        view = finder.findRequiredView(source, R.id.back_img, "field 'backImg'");
        target.backImg = finder.castView(view, R.id.back_img, "field 'backImg'");
        view = finder.findRequiredView(source, R.id.tv_getbuy, "field 'tvGetbuy'");
        target.tvGetbuy = finder.castView(view, R.id.tv_getbuy, "field 'tvGetbuy'");
        view = finder.findRequiredView(source, R.id.memo, "field 'memo'");
        target.memo = finder.castView(view, R.id.memo, "field 'memo'");
        view = finder.findRequiredView(source, R.id.more, "field 'more'");
        target.more = finder.castView(view, R.id.more, "field 'more'");
        view = finder.findRequiredView(source, R.id.iv_morepic, "field 'ivMorepic'");
        target.ivMorepic = finder.castView(view, R.id.iv_morepic, "field 'ivMorepic'");
        view = finder.findRequiredView(source, R.id.show_more, "field 'showMore'");
        target.showMore = finder.castView(view, R.id.show_more, "field 'showMore'");
    }

    @Override
    public void unbind(T target) {
        target.albumtitle = null;
        target.recyclerview = null;
        target.headpic = null;
        target.authorname = null;
        target.title = null;
        target.menuImg = null;
        target.collect = null;
        target.share = null;
        target.albumPrice = null;
        target.backImg = null;
        target.tvGetbuy = null;
        target.memo = null;
        target.more = null;
        target.ivMorepic = null;
        target.showMore = null;
    }
}
