/*
 * A full-screen popup with three rows, for camera, album choice and cancel. Each row runs a
 * caller-supplied click listener and then closes the window. The constructor inflates the layout,
 * hides at most one row according to the index, shows the popup at the bottom of the parent and
 * wires each row to a private listener. Those listeners read the callback fields only when tapped,
 * so setCameraOnclick, setChooseOnclick and setCancelOnclick take effect even when called after
 * the popup is already showing.
 */
package com.fy.xqwk.main.components.update;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;

import com.fy.xqwk.R;

/**
 * 类描述：公共类 对应于pop_showavator.xml 包涵:拍照 相册选取 取消
 */
public class PhotoPopupWindows extends PopupWindow
{
    private RelativeLayout layout_camera;
    private RelativeLayout layout_choose;
    private RelativeLayout layout_cancel;

    private View.OnClickListener cameraOnclick;
    private View.OnClickListener chooseOnclick;
    private View.OnClickListener cancelOnclick;

    private Context             mContext;
    private View                mParent;
    /**
     * Row to hide: 1 hides the camera row, 2 hides the album row, and any other value keeps all
     * three.
     */
    private int mHideIndex;

    /**
     * 说明：
     *
     * @param context
     * @param parent
     * @param indx 要隐藏的控件索引 1为拍照 2为相册选择
     */
    public PhotoPopupWindows(Context context, View parent, int indx)
    {
        mContext = context;
        mParent = parent;
        mHideIndex = indx;
        initView();
    }

    @SuppressLint("InflateParams")
    private void initView()
    {
        final View view = LayoutInflater.from(mContext).inflate(R.layout.pop_showavator, null);
        layout_choose = (RelativeLayout) view.findViewById(R.id.layout_choose);
        layout_camera = (RelativeLayout) view.findViewById(R.id.layout_camera);
        layout_cancel = (RelativeLayout) view.findViewById(R.id.layout_cancel);

        if(mHideIndex == 2)
        {
            layout_choose.setVisibility(View.GONE);
        }
        else if(mHideIndex == 1)
        {
            layout_camera.setVisibility(View.GONE);
        }

        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        // The background drawable, focus flag and outside-touch flag together let a tap outside
        // the content close the popup.
        setBackgroundDrawable(new BitmapDrawable());
        setFocusable(true);
        setOutsideTouchable(true);
        setContentView(view);
        // Showing happens inside the constructor, before any callback setter can run.
        showAtLocation(mParent, Gravity.BOTTOM, 0, 0);
        update();

        // 点击拍照
        layout_camera.setOnClickListener(GetCameraOnclickListener());

        // 点击从手机相册选择
        layout_choose.setOnClickListener(GetChooseOnclickListener());
        // 取消
        layout_cancel.setOnClickListener(GetCancelOnclickListener());
    }

    /**
     * 获取点击拍照监听事件
     *
     * @Title: GetCameraOnclickListener
     */
    private android.view.View.OnClickListener GetCameraOnclickListener()
    {
        // Each row follows the same pattern: a helper runs the callback, and because every helper
        // returns true the popup always dismisses after a tap.
        return new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                if (OnCameraOnclick())
                    dismiss();
            }
        };
    }

    private boolean OnCameraOnclick()
    {
        // A null callback is skipped, so a tap with no callback set just closes the popup.
        if (null != cameraOnclick)
        {
            cameraOnclick.onClick(layout_camera);
        }
        return true;
    }

    /**
     * 获取点击从相册中选取的监听事件
     *
     * @return android.view.View.OnClickListener
     * @Title: GetChooseOnclickListener
     */
    private android.view.View.OnClickListener GetChooseOnclickListener()
    {
        return new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                if (OnChooseOnclick())
                    dismiss();
            }
        };
    }

    private boolean OnChooseOnclick()
    {
        if (null != chooseOnclick)
        {
            chooseOnclick.onClick(layout_choose);
        }
        return true;
    }

    /**
     * 获取点击取消的监听事件
     *
     * @return android.view.View.OnClickListener
     * @Title: GetCancelOnclickListener
     */
    private android.view.View.OnClickListener GetCancelOnclickListener()
    {
        return new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                if (OnCancelOnclick())
                    dismiss();
            }
        };
    }

    private boolean OnCancelOnclick()
    {
        if (null != cancelOnclick)
        {
            cancelOnclick.onClick(layout_cancel);
        }
        return true;
    }

    /**
     * The setters only store the callback; it is read on the next tap, so replacing it later
     * changes what that tap does.
     */
    public void setCameraOnclick(View.OnClickListener cameraOnclick)
    {
        this.cameraOnclick = cameraOnclick;
    }

    public void setChooseOnclick(View.OnClickListener chooseOnclick)
    {
        this.chooseOnclick = chooseOnclick;
    }

    public void setCancelOnclick(View.OnClickListener cancelOnclick)
    {
        this.cancelOnclick = cancelOnclick;
    }
}
