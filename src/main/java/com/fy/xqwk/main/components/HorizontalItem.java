/*
 * A compound RelativeLayout that inflates a row holding a text label and an image. When built from
 * XML it fills both children from attributes, and callers can later change the text or image
 * through the three setters. Both constructors inflate the same layout into this view and cache
 * the two children. Only the attribute constructor reads values and sets the image's visibility.
 */
package com.fy.xqwk.main.components;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.fy.xqwk.R;
import com.nostra13.universalimageloader.core.ImageLoader;

public class HorizontalItem extends RelativeLayout {

    // 自定义属性：文字、图片地址、图片资源、是否显示图片

    private TextView  tv_text;
    private ImageView iv_image;
    /**
     * Attributes are looked up by raw name in the app's own resource namespace rather than through
     * a styleable array.
     */
    private String namespace = "http://schemas.android.com/apk/res/com.fy.xqwk";
    private String text;
    private String imageurl;
    private int    imageId;
    private boolean imageShow;

    public HorizontalItem(Context context) {
        super(context);
        View view = View.inflate(context, R.layout.custom_horizontalitem, this);
        tv_text = ((TextView) view.findViewById(R.id.tv_text));
        iv_image = ((ImageView) view.findViewById(R.id.iv_image));
    }

    public HorizontalItem(Context context, AttributeSet attrs) {
        super(context, attrs);
        View view = View.inflate(context, R.layout.custom_horizontalitem, this);
        tv_text = ((TextView) view.findViewById(R.id.tv_text));
        iv_image = ((ImageView) view.findViewById(R.id.iv_image));
        text = attrs.getAttributeValue(namespace, "text");
        imageurl = attrs.getAttributeValue(namespace, "imageurl");
        // With no imageid attribute the fallback drawable is used, so the nonzero check below only
        // skips an explicit 0.
        imageId = attrs.getAttributeResourceValue(namespace, "imageid", R.drawable.web);
        imageShow = attrs.getAttributeBooleanValue(namespace, "imageshow", false);

        if (null != text) {
            tv_text.setText(text);
        }
        if (null != imageurl) {
            ImageLoader.getInstance().displayImage(imageurl, iv_image);
        }
        // The image is hidden by default and shows only when imageshow is true.
        if (imageShow) {
            iv_image.setVisibility(VISIBLE);
        } else {
            iv_image.setVisibility(GONE);
        }
        if (imageId != 0) {
            iv_image.setImageResource(imageId);
        }
    }

    public void setImageurl(String imageurl) {
        ImageLoader.getInstance().displayImage(imageurl, iv_image);
    }

    public void setText(String text) {
        tv_text.setText(text);
    }

    public void setImageId(int imageId) {
        iv_image.setImageResource(imageId);
    }
}
