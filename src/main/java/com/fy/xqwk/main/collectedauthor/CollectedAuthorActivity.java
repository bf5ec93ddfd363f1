/*
 * An activity that lists the authors the base class's current user follows and lets that user
 * unfollow one. onCreate builds the list, reads the verify token and user id, creates
 * CollectedAuthorPresenter and asks it to load. Results come back through showUserDto, which
 * replaces the adapter contents. Each row's cancel button asks the presenter to unfollow, and on
 * success the presenter calls removeDto to drop that row. Tapping a row opens PersonActivity.
 */
package com.fy.xqwk.main.collectedauthor;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.fy.xqwk.R;
import com.fy.xqwk.main.base.BaseAppCompatActivity;
import com.fy.xqwk.main.bean.UserDto;
import com.fy.xqwk.main.components.pacificadapter.HorizontalItemDecoration;
import com.fy.xqwk.main.person.PersonActivity;
import com.fy.xqwk.main.scheme.ExceptionHandle;
import com.fy.xqwk.main.utils.L;
import com.pacific.adapter.RecyclerAdapter;
import com.pacific.adapter.RecyclerAdapterHelper;

import java.util.List;

public class CollectedAuthorActivity extends BaseAppCompatActivity implements CollectedAuthorContract.View {
    private CollectedAuthorContract.Presenter mPresenter;
    @Bind(R.id.recyclerview)
    RecyclerView recyclerview;

    private String verf;
    private int userid;
    private RecyclerAdapter<UserDto> adapter;
    private List<UserDto> dtolist;

    @Override
    public void setPresenter(CollectedAuthorContract.Presenter presenter) {
        mPresenter = presenter;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.collectedauthor_act);
        // Must run after setContentView so the recyclerview field can be found in the inflated
        // layout.
        ButterKnife.bind(this);
        initText("已关注列表");
        initBack();
        try {
            initView();
            initAdapter();
            // Fills verf and userid before the presenter call below, which sends them.
            setCollectedAuthorData();
            recyclerview.setAdapter(adapter);
            // The constructor also calls setPresenter. mPresenter must be set before any row is
            // clicked, because the click handlers read it.
            mPresenter = new CollectedAuthorPresenter(this);
            // The request completes asynchronously, and rows appear when showUserDto is called
            // back.
            mPresenter.collectedAuthor(verf, userid);
            if (dtolist != null) {
                adapter.replaceAll(dtolist);
            }
        } catch (Exception e) {
            L.e(TAG, e.toString());
        }
    }

    public void initView() throws Exception {
        recyclerview.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        recyclerview.addItemDecoration(
                new HorizontalItemDecoration.Builder(this)
                        .colorResId(R.color.gray)
                        .sizeResId(R.dimen.height_explore_divider_1)
                        .build()
        );
    }

    public void initAdapter() throws Exception {
        adapter = new RecyclerAdapter<UserDto>(this, R.layout.collectedauthor_item) {
            @Override
            protected void convert(final RecyclerAdapterHelper helper, final UserDto item) {
                helper.setImageUrl(R.id.iv_pic, item.getHeadImgUrl());
                helper.setText(R.id.starteacher, item.getNickName());
                helper.setOnClickListener(R.id.cancelfollow, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Sends IsCollect as false for this row's user id. The row is removed only
                        // after the presenter reports success through removeDto.
                        mPresenter.collectcancel(verf, userid, item.getUserId(), false);
                    }
                });
                helper.getItemView().setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(CollectedAuthorActivity.this, PersonActivity.class);
                        // putExtra accepts the whole UserDto only because it is Serializable or
                        // Parcelable.
                        intent.putExtra("UserDto", item);
                        startActivity(intent);
                    }
                });

            }
        };
    }

    public void setCollectedAuthorData() throws Exception {
        verf = user.getVerify();
        userid = user.getUserId();
    }

    @Override
    public void showUserDto(List<UserDto> dto) {
        try {
            // Keeps the list so that removeDto can later edit it in place.
            dtolist = dto;
            adapter.replaceAll(dtolist);
        } catch (Exception e) {
            L.e(TAG, e.toString());
        }
    }

    @Override
    public void showToast(String text) {
        Toast.makeText(this, text, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void removeDto(int authorId) {
        try {
            // Removes only the first entry whose user id equals authorId, then reloads the adapter
            // with the edited list. For ids [3, 7, 9], removeDto(7) leaves [3, 9]. If nothing
            // matches, the list is reloaded unchanged. If dtolist is null, the exception is
            // logged.
            for (int i = 0; i < dtolist.size(); i++) {
                if (dtolist.get(i).getUserId() == authorId) {
                    dtolist.remove(i);
                    break;
                }
            }
            adapter.replaceAll(dtolist);
        } catch (Exception e) {
            L.e(TAG, e.toString());
        }
    }


    @Override
    public void showError(String errorCode, String errorMessage) {
        ExceptionHandle.handleError(this, errorCode, errorMessage);
    }
}
