/*
 * A full-screen popup that lists strings in a vertical RecyclerView and reports which one was
 * tapped. The constructor does all the work: it inflates the layout, configures the window and
 * shows it at the bottom of the given parent, then builds the adapter and loads the list. The
 * popup is therefore already visible when the constructor returns. A listener set afterwards still
 * works, because each item click reads the listener field at click time before dismissing the
 * window.
 */
package com.fy.xqwk.main.components;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.fy.xqwk.R;
import com.fy.xqwk.main.components.pacificadapter.HorizontalItemDecoration;
import com.orhanobut.logger.Logger;
import com.pacific.adapter.RecyclerAdapter;
import com.pacific.adapter.RecyclerAdapterHelper;

import java.util.List;

/**
 * 类描述：公共类 对应于common_pop_shawavator.xml 以列表展示可选项
 */
public class PhotoPopupWindows extends PopupWindow {

    private final String TAG = "PhotoPopupWindows";
    private Context mContext;
    private View    mParent;

    private List<String> mDataArray;

    private RecyclerView album;
    private View.OnClickListener itemOnclick;

    private RecyclerAdapter<String> adapter;

    public PhotoPopupWindows(Context context, View parent, List dataArray) {
        // Any exception during setup is logged and swallowed, so the caller gets no exception and
        // the popup may be only partly set up.
        try {
            mContext = context;
            mParent = parent;
            this.mDataArray = dataArray;
            initView();
        } catch (Exception e) {
            Logger.e(e, TAG);
            e.printStackTrace();
        }
    }

    @SuppressLint("InflateParams")
    private void initView() throws Exception {

        final View view = LayoutInflater.from(mContext).inflate(R.layout.common_pop_shawavator, null);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        // A background drawable is set so that, together with the focusable and outside-touchable
        // flags, a touch outside the content can dismiss the popup.
        setBackgroundDrawable(new BitmapDrawable());
        setFocusable(true);
        setOutsideTouchable(true);
        setContentView(view);
        showAtLocation(mParent, Gravity.BOTTOM, 0, 0);
        setAnimationStyle(R.style.Animations_GrowFromBottom);
        update();

        // The adapter must exist before it is attached below; initAdapter only creates it and
        // binds no data.
        initAdapter();
        album = (RecyclerView) view.findViewById(R.id.album);
        album.setLayoutManager(new LinearLayoutManager(mContext));
        album.addItemDecoration(new HorizontalItemDecoration.Builder(mContext).colorResId(R.color.gray_66).sizeResId(R.dimen.height_explore_divider_1).build());
        album.setAdapter(adapter);
        // Items are added once here; with an empty list the popup shows with no rows.
        adapter.addAll(mDataArray);
        adapter.notifyDataSetChanged();
    }

    public void initAdapter() throws Exception {
        adapter = new RecyclerAdapter<String>(mContext, new int[]{R.layout.common_adp_sigletext}) {
            @Override
            protected void convert(final RecyclerAdapterHelper helper, final String info) {
                helper.setText(R.id.tv_string, info).getItemView().setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The listener gets the string and its current adapter position, and the
                        // popup closes whether or not a listener is set.
                        if (mOnPopItemClickListening != null) {
                            mOnPopItemClickListening.PopItemClickListening(info, helper.getAdapterPosition());
                        }
                        dismiss();
                    }
                });
            }
        };
    }

    OnPopItemClickListening mOnPopItemClickListening = null;

    public void setOnPopItemClickListening(OnPopItemClickListening l) {
        mOnPopItemClickListening = l;
    }

    public interface OnPopItemClickListening {
        void PopItemClickListening(String info, int position);
    }
}
