/*
 * Draws a solid bar of one colour and thickness above every row except the first. Builder collects
 * the colour and dimension resource ids, and build resolves them once, so both ids must be set
 * before build is called. getItemOffsets reserves the gap and onDraw paints into it, so both must
 * keep the same position test.
 */
package com.fy.xqwk.main.components.pacificadapter;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * A divider line of one colour and size between the rows of a vertical list.
 */
public class HorizontalItemDecoration extends RecyclerView.ItemDecoration {

    private final Paint paint = new Paint();
    private final int size;

    private HorizontalItemDecoration(Builder builder) {
        paint.setColor(ContextCompat.getColor(builder.context, builder.colorResId));
        size = builder.context.getResources().getDimensionPixelSize(builder.sizeResId);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // Position 0 gets no gap, so lines appear only between rows. With a size of 2 px, every
        // row from position 1 on is pushed down by 2 px.
        outRect.top = parent.getChildAdapterPosition(view) > 0 ? size : 0;
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            if (parent.getChildAdapterPosition(child) > 0) {
                // Fills exactly the reserved gap, from the child's top minus size down to the
                // child's top, inside the parent's left and right padding.
                c.drawRect(parent.getPaddingLeft(), child.getTop() - size,
                        parent.getWidth() - parent.getPaddingRight(), child.getTop(), paint);
            }
        }
    }

    public static class Builder {

        private final Context context;
        private int colorResId;
        private int sizeResId;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder colorResId(int colorResId) {
            this.colorResId = colorResId;
            return this;
        }

        public Builder sizeResId(int sizeResId) {
            this.sizeResId = sizeResId;
            return this;
        }

        public HorizontalItemDecoration build() {
            return new HorizontalItemDecoration(this);
        }
    }
}
