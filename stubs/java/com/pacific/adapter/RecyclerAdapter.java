// Stands in for the com.pacific.adapter library (not served by a registry): a list adapter on
// RecyclerView, written from the app's calls. Rows use the first layout given.
package com.pacific.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

public abstract class RecyclerAdapter<T> extends RecyclerView.Adapter<RecyclerAdapterHelper> {

    private final Context context;
    private final int[] layoutResIds;
    private final List<T> data = new ArrayList<>();

    public RecyclerAdapter(Context context, int... layoutResIds) {
        this.context = context;
        this.layoutResIds = layoutResIds;
    }

    /** Fills one row with its item. */
    protected abstract void convert(RecyclerAdapterHelper helper, T item);

    @Override
    public RecyclerAdapterHelper onCreateViewHolder(ViewGroup parent, int viewType) {
        return new RecyclerAdapterHelper(
                LayoutInflater.from(context).inflate(layoutResIds[0], parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerAdapterHelper helper, int position) {
        convert(helper, data.get(position));
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    /** Appends the items; later changes to the given list do not show. */
    public void addAll(List<T> items) {
        data.addAll(items);
        notifyDataSetChanged();
    }

    /** Shows exactly the given items. */
    public void replaceAll(List<T> items) {
        data.clear();
        data.addAll(items);
        notifyDataSetChanged();
    }
}
