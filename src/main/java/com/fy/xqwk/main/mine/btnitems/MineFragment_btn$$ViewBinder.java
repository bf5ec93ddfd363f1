/*
 * Binds and releases the four TextViews of MineFragment_btn. bind looks up each required view by
 * resource id in the source and assigns it to the matching field, and unbind clears those same
 * fields.
 */
package com.fy.xqwk.main.mine.btnitems;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.fy.xqwk.R;

public class MineFragment_btn$$ViewBinder<T extends MineFragment_btn>implements ButterKnife.ViewBinder<T>{
    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        View view;
        view=finder.findRequiredView(source, R.id.btn_voice,"field 'btnVoice'");
        target.btnVoice=finder.castView(view,R.id.btn_voice,"field 'btnVoice'");

        view=finder.findRequiredView(source, R.id.btn_collect,"field 'btnCollect'");
        target.btnCollect=finder.castView(view,R.id.btn_collect,"field 'btnCollect'");

        view=finder.findRequiredView(source, R.id.btn_fan,"field 'btnFan'");
        target.btnFan=finder.castView(view,R.id.btn_fan,"field 'btnFan'");


        view=finder.findRequiredView(source, R.id.btn_refence,"field 'btnRefence'");
        target.btnRefence=finder.castView(view,R.id.btn_refence,"field 'btnRefence'");

    }

    @Override
    public void unbind(T target) {
        target.btnVoice=null;
        target.btnCollect=null;
        target.btnFan=null;
        target.btnRefence=null;
    }
}
