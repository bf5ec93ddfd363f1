package com.fy.xqwk.main.components;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * An icon over a text, such as the collect and share buttons of an album. It makes both views
 * itself.
 */
public class TextImageLayout extends LinearLayout {

    private ImageView image;
    private TextView text;

    public TextImageLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER);
        image = new ImageView(context);
        text = new TextView(context);
        addView(image);
        addView(text);
    }

    public void setText(String text) {
        this.text.setText(text);
    }

    public void setResouce(int resId) {
        image.setImageResource(resId);
    }
}
