// Stands in for the com.pacific.adapter library (not served by a registry): the row holder that
// the app's convert methods fill, written from the app's calls.
package com.pacific.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;

public class RecyclerAdapterHelper extends RecyclerView.ViewHolder {

    public RecyclerAdapterHelper(View itemView) {
        super(itemView);
    }

    public View getItemView() {
        return itemView;
    }

    public RecyclerAdapterHelper setText(int viewId, CharSequence text) {
        ((TextView) itemView.findViewById(viewId)).setText(text);
        return this;
    }

    public RecyclerAdapterHelper setImageUrl(int viewId, String url) {
        ImageLoader.getInstance().displayImage(url, (ImageView) itemView.findViewById(viewId));
        return this;
    }

    public RecyclerAdapterHelper setImageResource(int viewId, int resId) {
        ((ImageView) itemView.findViewById(viewId)).setImageResource(resId);
        return this;
    }

    public RecyclerAdapterHelper setOnClickListener(int viewId, View.OnClickListener listener) {
        itemView.findViewById(viewId).setOnClickListener(listener);
        return this;
    }
}
