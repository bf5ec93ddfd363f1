/*
 * Hosts the lecturer centre screen, with a personal-info fragment in the user container and an
 * albums fragment in the album container. onCreate sets the layout, title and back control, then
 * binds the containers. After that, initFragment reuses any fragment already attached to each
 * container or creates a new one. It adds them through ActivityUtils with matching container ids
 * and constructs a presenter for each fragment.
 */
package com.fy.xqwk.main.person;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.widget.FrameLayout;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.fy.xqwk.R;
import com.fy.xqwk.main.base.BaseAppCompatActivity;
import com.fy.xqwk.main.bean.UserDto;
import com.fy.xqwk.main.person.personalbums.PersonalbumsFragment;
import com.fy.xqwk.main.person.personalbums.PersonalbumsPresenter;
import com.fy.xqwk.main.person.personinfo.PersoninfoFragment;
import com.fy.xqwk.main.person.personinfo.PersoninfoPresenter;
import com.fy.xqwk.main.scheme.ExceptionHandle;
import com.fy.xqwk.main.utils.ActivityUtils;
import com.fy.xqwk.main.utils.L;

import java.util.ArrayList;
import java.util.List;

/**
 * 个人信息
 */

public class PersonActivity extends BaseAppCompatActivity implements PersonContract.View {

    @Bind(R.id.user)
    FrameLayout user;
    @Bind(R.id.album)
    FrameLayout album;
    private UserDto dto;
    private PersonContract.Presenter mPresenter;
    /**
     * fragments and fragmentIds are parallel lists: the fragment at each index goes into the
     * container id at the same index, so both must be appended together.
     */
    private List<Fragment> fragments = new ArrayList<Fragment>();
    private List<Integer> fragmentIds = new ArrayList<Integer>();

    @Override
    public void setPresenter(PersonContract.Presenter presenter) {
        mPresenter = presenter;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.person_act);
        initText("讲师中心");
        initBack();
        // Binding happens before initFragment, which runs after the layout is set so that the user
        // and album containers exist.
        ButterKnife.bind(this);
        initFragment();
    }

    public void initFragment() {
        try {
            PersoninfoFragment personinfoFragment = (PersoninfoFragment) getSupportFragmentManager().findFragmentById(R.id.user);
            PersonalbumsFragment personalbumsFragment = (PersonalbumsFragment) getSupportFragmentManager().findFragmentById(R.id.album);
            // findFragmentById returns a fragment that is already attached, e.g. after the
            // activity is recreated, so a new one is created only when none is found.
            if (personinfoFragment == null) {
                personinfoFragment = PersoninfoFragment.newInstance();
            }
            if (personalbumsFragment == null) {
                personalbumsFragment = PersonalbumsFragment.newInstance();
            }
            fragments.add(personinfoFragment);
            fragmentIds.add(R.id.user);
            fragments.add(personalbumsFragment);
            fragmentIds.add(R.id.album);
            ActivityUtils.addFragmentToActivity(
                    getSupportFragmentManager(), fragments, fragmentIds);
            new PersoninfoPresenter(personinfoFragment);
            new PersonalbumsPresenter(personalbumsFragment);
        } catch (Exception e) {
            L.e(TAG, e.toString());
        }
    }

    @Override
    public void showError(String errorCode, String errorMessage) {
        ExceptionHandle.handleError(this, errorCode, errorMessage);
    }
}
