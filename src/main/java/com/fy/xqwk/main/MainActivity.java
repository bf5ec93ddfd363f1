/*
 * Hosts the bottom tab bar and swaps content fragments inside the R.id.frag container. onCreate
 * initializes the global ImageLoader, wires the five image buttons to onClick, and adds the home
 * fragment as the first screen. Each tab click clears every icon through setRes, highlights the
 * chosen one, creates its fragment on first use and passes it to exchangefragment, which shows a
 * login fragment instead when isLogin() is false. The play button opens the song list screen for a
 * logged-in user and starts the login activity otherwise. Two back presses within two seconds stop
 * the media service and exit through AppManager.
 */
package com.fy.xqwk.main;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.Toast;

import com.fy.xqwk.R;
import com.fy.xqwk.main.base.AppManager;
import com.fy.xqwk.main.base.BaseAppCompatActivity;
import com.fy.xqwk.main.base.BaseFragment;
import com.fy.xqwk.main.buyed.BuyedFragment;
import com.fy.xqwk.main.collect.CollectionFragment;
import com.fy.xqwk.main.constant.Constant;
import com.fy.xqwk.main.homepage.HomePageFragment;
import com.fy.xqwk.main.login.LoginActivity;
import com.fy.xqwk.main.login.LoginFragment;
import com.fy.xqwk.main.mine.MineFragment;
import com.fy.xqwk.main.updateversion.LoadAnsyReadVersionXML;
import com.fy.xqwk.main.utils.IntentUtils;
import com.fy.xqwk.main.utils.T;
import com.fy.xqwk.player.activity.ListMainActivity;
import com.fy.xqwk.player.entity.Song;
import com.fy.xqwk.player.service.MediaPlayerService;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

import java.util.ArrayList;
import java.util.List;

public class MainActivity extends BaseAppCompatActivity implements View.OnClickListener {

    private ImageView find, collected, buyed, myself, play;
    private HomePageFragment homePageFragment;
    private CollectionFragment collectionFragment;
    private BuyedFragment buyedFragment;
    private MineFragment mineFragment;
    /**
     * Last fragment chosen through a login-gated tab, exposed by getFragment; a home click does
     * not update it.
     */
    private BaseFragment fragment;
    private FragmentManager manager = getSupportFragmentManager();
    private FragmentTransaction transaction;
    private ImageLoaderConfiguration configuration;

    private Animation animation;

    private String name;

    private boolean isPlay = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.main_act);
        configuration = ImageLoaderConfiguration.createDefault(this);
        ImageLoader.getInstance().init(configuration);
        initView();
        // setRes clears every icon first, so the line below leaves only the home tab highlighted
        // at launch.
        setRes();
        registerListen();

        animation = AnimationUtils.loadAnimation(this, R.anim.animrorate);
        find.setImageResource(R.mipmap.find_select);
        transaction = manager.beginTransaction();
        homePageFragment = HomePageFragment.newInstance();
        // Added without addToBackStack, so this first screen has no back stack entry of its own.
        transaction.add(R.id.frag, homePageFragment);
        transaction.commit();

    }


    public void initView() {
        collected = (ImageView) findViewById(R.id.collected);
        buyed = (ImageView) findViewById(R.id.sale);
        myself = (ImageView) findViewById(R.id.myself);
        find = (ImageView) findViewById(R.id.find);
        play = (ImageView) findViewById(R.id.playbtn);
    }


    public void setRes() {
        collected.setImageResource(R.mipmap.collect_unselect);
        buyed.setImageResource(R.mipmap.sale_unselect);
        myself.setImageResource(R.mipmap.my_unselect);
        find.setImageResource(R.mipmap.find_unselect);
    }

    public void registerListen() {
        collected.setOnClickListener(this);
        buyed.setOnClickListener(this);
        myself.setOnClickListener(this);
        find.setOnClickListener(this);
        play.setOnClickListener(this);
    }

    /**
     * A fragment not yet attached replaces the container content and its transaction goes on the
     * back stack; one already attached only gets a show, with no replace and no back stack entry.
     */
    public void replaceFragment(BaseFragment fragment) {
        transaction = manager.beginTransaction();
        if (!fragment.isAdded()) {
            transaction.replace(R.id.frag, fragment);
            transaction.addToBackStack(null);
            transaction.commit();
        } else {
            transaction.show(fragment);
            transaction.commit();
        }
    }

    public void onClick(View v) {

        // The play button is handled before the tab logic because it opens a screen instead of
        // switching fragments.
        if (v.getId() == R.id.playbtn) {

            if (isLogin()) {
                IntentUtils.startActivityWithArray(
                        this, ListMainActivity.class, Constant.PARAM_LISTMAIN_SONGLIST, new ArrayList<Song>());
                // Returning here skips setRes, so the highlighted tab stays as it was.
                return;
            } else {
                //当用户未登录的时候直接跳转登录界面
                IntentUtils.startActivityFinish(MainActivity.this, LoginActivity.class);
            }

        }
        setRes();
        switch (v.getId()) {
            case R.id.find:
                find.setImageResource(R.mipmap.find_select);
                // The home fragment always exists after onCreate, so it needs no null check and
                // skips the login gate in exchangefragment.
                replaceFragment(homePageFragment);
                break;
            case R.id.collected:

                collected.setImageResource(R.mipmap.collect_select);
                // One instance per tab is kept across clicks, so replaceFragment can find it
                // through isAdded.
                if (collectionFragment == null) {
                    collectionFragment = CollectionFragment.newInstance();
                }
                fragment = collectionFragment;
                exchangefragment(fragment);
                break;
            case R.id.sale:

                buyed.setImageResource(R.mipmap.sale_select);
                if (buyedFragment == null) {
                    buyedFragment = BuyedFragment.newInstance();
                }
                fragment = buyedFragment;
                exchangefragment(fragment);
                break;
            case R.id.myself:

                myself.setImageResource(R.mipmap.my_select);
                if (mineFragment == null) {
                    mineFragment = MineFragment.newInstance();
                }
                fragment = mineFragment;
                exchangefragment(fragment);
                break;

            default:
                break;
        }
    }


    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    protected void onResume() {
        super.onResume();
        if (isPlay) {
        }
    }

    public void getDataFromSp() {
        Toast.makeText(getApplicationContext(), name + isPlay, Toast.LENGTH_SHORT).show();
    }

    public BaseFragment getFragment() {
        return fragment;
    }


    public void exchangefragment(BaseFragment fragment) {

        // Without a login, a fresh LoginFragment takes the tab's place on every click.
        if(isLogin()){
            replaceFragment(fragment);
        }else{
            replaceFragment(LoginFragment.newInstance());
        }
    }


    /**
     * Static, so the value is shared by every instance; it starts at 0, so the first press always
     * shows the hint.
     */
    private static long firstTime;//退出程序的按钮的时间的设定


    @Override
    public void onBackPressed() {
        // Example: a press at 10000 ms stores 10000; a press at 11500 ms passes because 12000 >
        // 11500 and exits; a press at 12500 ms only shows the hint again.
        if (firstTime + 2000 > System.currentTimeMillis()) {
            try {
                Intent intent = new Intent(this, MediaPlayerService.class);
                stopService(intent);
            } catch (Exception e) {
                e.printStackTrace();
            }
            // 移除所有的activity
            AppManager.getAppManager().AppExit(mContext);
        } else {
            T.showShort(this, "再按一次退出程序");
        }
        // Updated in both branches, so each press starts a new two-second window.
        firstTime = System.currentTimeMillis();

    }


    /**
     * 版本更新
     */
    @Override
    protected void onStart() {
        super.onStart();
        // Runs on every onStart, so the version check repeats each time the activity becomes
        // visible again.
        new LoadAnsyReadVersionXML(this);
    }

}
