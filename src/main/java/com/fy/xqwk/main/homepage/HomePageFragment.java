/*
 * Home page fragment that hosts three child fragments (recommended courses, star teachers and
 * labels) under a swipe-to-refresh layout, each driven by its own presenter. onCreateView binds
 * the views and sets the title, then initFragment finds or creates the children, attaches them and
 * builds their presenters, and initAction hooks up pull-to-refresh. A refresh clears the shared
 * lists, runs initFragment again and asks each presenter to reload its data.
 */
package com.fy.xqwk.main.homepage;

import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.design.widget.CoordinatorLayout;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.fy.xqwk.R;
import com.fy.xqwk.main.base.BaseFragment;
import com.fy.xqwk.main.homepage.courserecommed.RecommedFragment;
import com.fy.xqwk.main.homepage.courserecommed.RecommedPresent;
import com.fy.xqwk.main.homepage.label.LabelFragment;
import com.fy.xqwk.main.homepage.label.LabelPresenter;
import com.fy.xqwk.main.homepage.starteacher.StarFragment;
import com.fy.xqwk.main.homepage.starteacher.StarPresenter;
import com.fy.xqwk.main.utils.ActivityUtils;
import com.fy.xqwk.main.utils.L;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

/**
 * 首页
 */

public class HomePageFragment extends BaseFragment {


    @Bind(R.id.sf_homepage)
    SwipeRefreshLayout sfHome;
    @Bind(R.id.title)
    TextView title;
    @Bind(R.id.cl_homepage)
    CoordinatorLayout clHomepage;

    private RecommedPresent recommedPresent;
    private StarPresenter starPresenter;
    private LabelPresenter labelPresenter;

    /**
     * These are parallel lists: fragments.get(i) goes into the container fragmentIds.get(i).
     * initFragment appends to both, so they must be cleared before it runs again.
     */
    private List<Fragment> fragments=new ArrayList<>();
    private List<Integer> fragmentIds =new ArrayList<>();
    private RecommedFragment recommed;
    private StarFragment star;
    private LabelFragment label;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view=inflater.inflate(R.layout.homepage_frg,container,false);
        ButterKnife.bind(this,view);
        // Any failure during setup is logged rather than thrown, so the inflated view is still
        // returned even if the children or the refresh listener were not set up.
        try {
            title.setText("星全微课");
            initFragment();
            initAction();
        }catch (Exception e){
            L.e(TAG,e.toString());
        }
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }


    public void initFragment() throws Exception {
        // Looks up children already held by the child fragment manager by container id and reuses
        // any it finds; only missing ones are created fresh.
        recommed= (RecommedFragment)getChildFragmentManager().findFragmentById(R.id.recommedfragment);
        star = (StarFragment)getChildFragmentManager().findFragmentById(R.id.starteacher);
        label =(LabelFragment) getChildFragmentManager().findFragmentById(R.id.label);

        if(recommed==null)
            recommed=RecommedFragment.newInstance();
        if(star==null)
            star=StarFragment.newInstance();
        if(label==null)
            label=LabelFragment.newInstance();

        // The order of these adds fixes the pairing: recommed goes to recommedfragment, star to
        // starteacher and label to label.
        fragments.add(recommed);
        fragmentIds.add(R.id.recommedfragment);
        fragments.add(star);
        fragmentIds.add(R.id.starteacher);
        fragments.add(label);
        fragmentIds.add(R.id.label);
        ActivityUtils.addFragmentToActivity(getChildFragmentManager(), fragments, fragmentIds);

        // Each presenter wraps the instance chosen above, so after a refresh the presenters point
        // at whichever fragments initFragment found or created.
        recommedPresent=new RecommedPresent(recommed);
        starPresenter =new StarPresenter(star);
        labelPresenter=new LabelPresenter(label);
    }
    public static HomePageFragment newInstance() {
        return new HomePageFragment();
    }

    /**
     * 通过反射清空子FragmentManager
     */

    @Override
    public void onDetach() {
        super.onDetach();
        try {
            // Uses reflection to null Fragment's private mChildFragmentManager field after
            // detaching; a missing field or refused access is rethrown as a RuntimeException.
            Field childFragmentManager=Fragment.class.getDeclaredField("mChildFragmentManager");
            childFragmentManager.setAccessible(true);
            childFragmentManager.set(this,null);
        } catch (NoSuchFieldException e) {
            throw new RuntimeException(e);
        }catch (IllegalAccessException e) {
            throw new RuntimeException(e);
        }
    }

    private void initAction() throws Exception {
        sfHome.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // The Handler runs on the thread that calls onRefresh. The 2000 ms delay keeps the
                // spinner visible for about 2 s.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        try{
                            // Clearing is needed because initFragment appends to both lists;
                            // without it, each refresh would add another set of three entries.
                            fragments.clear();
                            fragmentIds.clear();
                            star=null;
                            recommed=null;
                            label=null;
                            try {
                                initFragment();
                                // Reloads data through the new presenters. A failure skips the
                                // remaining reloads but still reaches setRefreshing(false) below,
                                // so the spinner stops.
                                recommedPresent.hotAlbumList();
                                starPresenter.hotAuthorList();
                                labelPresenter.getTypelist();
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            sfHome.setRefreshing(false);
                        }catch (Exception e){
                            e.printStackTrace();
                        }
                    }
                },2000);

            }
        });

    }
}
