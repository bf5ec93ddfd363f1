/*
 * Shows one album: its title, author, cover, description, price, collected state and the list of
 * its sounds, and lets the user collect, buy, share or play them. onCreate reads the album id from
 * the intent and the user id and token from stored preferences, then asks the presenter for the
 * album. The presenter answers through the contract's view methods, which store the result in dto3
 * and fill the screen. Tapping a sound rebuilds the playable subset with judgePlaylist, maps the
 * tapped row into it with getposition and hands that subset to the player screen, while sharing
 * and the code screen also read dto3.
 */
package com.fy.xqwk.main.album.albumlist;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.fy.xqwk.R;
import com.fy.xqwk.main.base.BaseAppCompatActivity;
import com.fy.xqwk.main.bean.AlbumDto3;
import com.fy.xqwk.main.bean.SoundDto;
import com.fy.xqwk.main.components.TextImageLayout;
import com.fy.xqwk.main.constant.Constant;
import com.fy.xqwk.main.datamatrix.DataMatrixActivity;
import com.fy.xqwk.main.scheme.ExceptionHandle;
import com.fy.xqwk.main.utils.BitmapUtils;
import com.fy.xqwk.main.utils.DateUtils;
import com.fy.xqwk.main.utils.L;
import com.fy.xqwk.main.utils.SPUtils;
import com.fy.xqwk.main.utils.T;
import com.fy.xqwk.player.activity.ListMainActivity;
import com.fy.xqwk.player.entity.Album;
import com.fy.xqwk.player.entity.Artist;
import com.fy.xqwk.player.entity.Song;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.pacific.adapter.RecyclerAdapter;
import com.pacific.adapter.RecyclerAdapterHelper;
import com.tencent.mm.sdk.modelmsg.SendMessageToWX;
import com.tencent.mm.sdk.modelmsg.WXMediaMessage;
import com.tencent.mm.sdk.modelmsg.WXWebpageObject;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class AlbumListActivity extends BaseAppCompatActivity implements AlbumListContract.View {

    private final String TAG = "AlbumListActivity";

    /**
     * Three states of the description text; the expand and collapse listener acts only on the
     * shrunk and spread states, so in state 0 a click does nothing.
     */
    private static final int SHOW_CONTENT_NONE_STATE = 0;
    private static final int SHRINK_UP_STATE = 1;
    private static final int SPREAD_STATE = 2;
    private static final int CONTENT_DESC_MAX_LINE = 3;  //默认显示的行数
    /**
     * Kept per activity, so each album opens with its description collapsed.
     */
    private int mState = SHRINK_UP_STATE;   //文本状态

    @Bind(R.id.show_more)
    RelativeLayout showMore;
    @Bind(R.id.more)
    TextView more;
    @Bind(R.id.memo)
    TextView memo;
    @Bind(R.id.tv_getbuy)
    TextView tvGetbuy;
    @Bind(R.id.albumid)
    TextView albumtitle;
    @Bind(R.id.recyclerview)
    RecyclerView recyclerview;
    private RecyclerAdapter<SoundDto> adapter;
    /**
     * Replaced in setData by a fixed-size list backed by the album's sound array.
     */
    private List<SoundDto> dto = new ArrayList<>();//是专辑音频列表的数据源
    private List<Boolean> booleanList = new ArrayList<>();
    @Bind(R.id.headpic)
    ImageView headpic;
    @Bind(R.id.authorname)
    TextView authorname;
    @Bind(R.id.title)
    TextView title;
    @Bind(R.id.menu_img)
    ImageView menuImg;
    @Bind(R.id.collect)
    TextImageLayout collect;
    @Bind(R.id.share)
    TextImageLayout share;
    @Bind(R.id.album_price)
    TextView albumPrice;
    @Bind(R.id.back_img)
    ImageView backImg;
    @Bind(R.id.iv_morepic)
    ImageView ivMorepic;
    /**
     * Login token and user id read from preferences; they stay null and 0 when no user is stored,
     * and are passed unchanged to the presenter's buy and collect calls.
     */
    private String verf;
    private int albumid = 0;
    private int userid = 0;
    /**
     * Mirrors the album's collected flag; the collect button sends its negation, and the back
     * button returns it to the caller.
     */
    private boolean isCollect;
    /**
     * Same RecyclerView as the bound recyclerview field, found again by id in initView; this
     * reference is the one that gets the layout manager and the adapter.
     */
    private RecyclerView recyclerView;
    private AlbumListContract.Presenter presenter;
    /**
     * The value 0 is the same as Activity.RESULT_CANCELED, so the caller receives that code
     * together with the isCollect extra.
     */
    private final int RESULT_CODE = 0;
    private final String DATA_MATRIX = "datamatrix";
    /**
     * Indexes into dto3's sound array of the sounds the user may play, in list order; rebuilt by
     * judgePlaylist and searched by getposition.
     */
    private List<Integer> positionlist = new ArrayList<>();
    private IWXAPI api;
    private AlbumDto3 dto3;

    /**
     * Creates the WeChat API handle used by both share methods and registers the app id with it;
     * onCreate runs it first so api is set before any share click.
     */
    public void regToWx() throws Exception {
        api = WXAPIFactory.createWXAPI(this, "YOUR_WX_APP_ID");
        api.registerApp("YOUR_WX_APP_ID");
    }

    /**
     * Builds a web-page message from dto3's share URL, title and memo with the app icon as
     * thumbnail, and sends it to the timeline scene; the current time in milliseconds serves as
     * the request's transaction string.
     */
    public void shareToWxpengyouquan() throws Exception {
        WXWebpageObject webpage = new WXWebpageObject();
        webpage.webpageUrl = dto3.getShareUrl();
        WXMediaMessage msg = new WXMediaMessage(webpage);
        msg.title = dto3.getTitle();
        msg.description = dto3.getMemo();
        Bitmap thumb = BitmapFactory.decodeResource(getResources(), R.mipmap.appicon);
        msg.thumbData = BitmapUtils.bitmap2Bytes(thumb);
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.transaction = String.valueOf(System.currentTimeMillis());
        req.message = msg;
        req.scene = SendMessageToWX.Req.WXSceneTimeline;
        api.sendReq(req);
    }

    /**
     * Same message as shareToWxpengyouquan, but sent to the chat session scene instead of the
     * timeline.
     */
    public void shareToWxhaoyou() throws Exception {
        WXWebpageObject webpage = new WXWebpageObject();
        webpage.webpageUrl = dto3.getShareUrl();
        WXMediaMessage msg = new WXMediaMessage(webpage);
        msg.title = dto3.getTitle();
        msg.description = dto3.getMemo();
        Bitmap thumb = BitmapFactory.decodeResource(getResources(), R.mipmap.appicon);
        msg.thumbData = BitmapUtils.bitmap2Bytes(thumb);
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.transaction = String.valueOf(System.currentTimeMillis());
        req.message = msg;
        req.scene = SendMessageToWX.Req.WXSceneSession;
        api.sendReq(req);
    }

    @Override
    public void setPresenter(AlbumListContract.Presenter presenter) {
        this.presenter = presenter;
    }

    /**
     * Order matters: the album id and user fields must be read before getAlbumDetail uses them,
     * and the views are configured before listeners are attached. All steps share one try, so an
     * exception in any step skips the rest and is only logged.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.albumlist_act);
        // Fills the @Bind fields through the generated view binder; the bound views are usable
        // only after this call.
        ButterKnife.bind(this);
        try {
            regToWx();
            initView();
            initBack();
            initText("专辑详情");
            getAlbumId();
            getUserIdandVerf();
            // The presenter is built here with this view, replacing any presenter set earlier
            // through setPresenter.
            presenter = new AlbumListPresenter(this);
            presenter.getAlbumDetail(albumid, userid);
            initAction();
            initAdapter();
            recyclerView.setAdapter(adapter);
        } catch (Exception e) {
            L.e(TAG, e.toString());
        }
    }


    /**
     * Called by the presenter with the loaded album; the album is stored before setData because
     * setData and later clicks read dto3.
     */
    @Override
    public void showAlbumDto3(AlbumDto3 dto3) {
        try {
            this.dto3 = dto3;
            setData();
        } catch (Exception e) {
            L.e(TAG, e.toString());
        }
    }

    /**
     * Gives the collect and share buttons their default label and icon; the collect pair is
     * changed later by setCollectedText.
     */
    public void initView() throws Exception {
        collect.setText("收藏");
        collect.setResouce(R.drawable.xqwk_collect);
        share.setText("分享");
        share.setResouce(R.drawable.xqwk_share);
        recyclerView = (RecyclerView) findViewById(R.id.recyclerview);
        recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
    }

    public void initAdapter() throws Exception {
        adapter = new RecyclerAdapter<SoundDto>(this, new int[]{R.layout.albumlist_item}) {
            @Override
            protected void convert(RecyclerAdapterHelper helper, SoundDto item) {
                // The row position is captured when the row is bound and is read later by the
                // click listener.
                final int position = helper.getAdapterPosition();
                helper.setText(R.id.classname, item.getTitle());
                helper.setText(R.id.length, DateUtils.formatIntTime(item.getLength()));
                helper.setText(R.id.tv_date, item.getUploadTime());
                // BigDecimal.equals compares scale as well as value, so only a price equal to 0.00
                // with scale 2 shows as free; a zero of another scale, such as 0 or 0.0, takes the
                // formatted-price branch.
                if (item.getPrice().equals(new BigDecimal(0.0).setScale(2,
                        BigDecimal.ROUND_HALF_DOWN))) {
                    helper.setText(R.id.tv_price, "免费");
                } else {
                    helper.setText(R.id.tv_price, getString(R.string.album_price, item.getPrice()));
                }
                helper.getItemView().setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // judgePlaylist must run first because it rebuilds positionlist, which
                        // getposition then searches. Example: with sounds [free, unbought paid,
                        // bought] in an unbought album, positionlist is [0, 2]. Tapping row 2
                        // gives j = 1 and plays index 1 of [sound 0, sound 2], while tapping row 1
                        // gives -1 and the not-bought toast.
                        SoundDto[] arr = judgePlaylist();
                        int j = getposition(position);
                        if (j == -1) {
                            T.showShort(BaseAppCompatActivity.getActivity(), "该声音未购买");
                        } else {
                            setPlayData(arr, j);
                        }
                    }
                });
            }
        };
    }

    public void initAction() throws Exception {
        collect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Collecting needs a logged-in user; buying is sent without this check.
                if (!isLogin()) {
                    T.showShort(BaseAppCompatActivity.getActivity(), "请先登录");
                } else {
                    // Requests the opposite of the current state; isCollect itself changes only
                    // when the presenter calls setIsCollect.
                    presenter.collectAlbum(verf, userid, albumid, !isCollect);
                }
            }
        });
        tvGetbuy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                presenter.buyAlbum(verf, userid, albumid);
            }
        });
        showMore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Collapsing limits memo to three lines and flips the arrow and label; expanding
                // lifts the limit with Integer.MAX_VALUE.
                if (mState == SPREAD_STATE) {
                    // 文本处于展开状态，需要进行收起
                    memo.setMaxLines(CONTENT_DESC_MAX_LINE);
                    memo.requestLayout();
                    ivMorepic.setImageResource(R.drawable.btn_down);
                    mState = SHRINK_UP_STATE;
                    more.setText("更多");
                } else if (mState == SHRINK_UP_STATE) {
                    // 文本处于收起状态，需要进行展开
                    memo.setMaxLines(Integer.MAX_VALUE);
                    memo.requestLayout();
                    ivMorepic.setImageResource(R.drawable.btn_up);
                    more.setText("收起");
                    mState = SPREAD_STATE;
                }
            }
        });

        share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    // The share dialog's options read dto3, so they act on the album only after
                    // showAlbumDto3 has run.
                    showsharedialog();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });


    }

    @Override
    public void showToast(String text) {
        Toast.makeText(this, text, Toast.LENGTH_SHORT).show();
    }

    /**
     * albumid stays 0 when the intent has no AlbumId extra.
     */
    public void getAlbumId() throws Exception {
        Intent intent = getIntent();
        if (intent != null) {
            albumid = intent.getIntExtra("AlbumId", 0);
        }
    }

    /**
     * Both values come from the stored login user only when the user key exists in preferences;
     * otherwise userid stays 0 and verf stays null.
     */
    public void getUserIdandVerf() throws Exception {
        if (SPUtils.contains(this, "user")) {
            userid = getLoginUser().getUserId();
            verf = getLoginUser().getVerify();
        }
    }

    public void setData() throws Exception {
        albumtitle.setText(dto3.getTitle());
        authorname.setText(dto3.getAuthor().getNickName() + "的专辑");
        // The cover is loaded only when its URL is not null; otherwise headpic keeps what the
        // layout gives it.
        if (dto3.getCoverImgUrl() != null) {
            ImageLoader.getInstance().displayImage(dto3.getCoverImgUrl(), headpic);
        }
        isCollect = dto3.getCollected();
        memo.setText(dto3.getMemo());
        setCollectedText();
        albumPrice.setText(getString(R.string.album_price, dto3.getPrice()));
        // The adapter rows now follow the album's sound array order, which is the order
        // judgePlaylist indexes.
        dto = Arrays.asList(dto3.getSoundList());
        adapter.replaceAll(dto);
    }

    public void setCollectedText() throws Exception {
        if (isCollect) {
            collect.setText("已收藏");
            collect.setResouce(R.drawable.xqkw_collected);
        } else {
            collect.setText("收藏");
            collect.setResouce(R.drawable.xqwk_collect);
        }
    }

    public void setBuyedText() throws Exception {
        if(dto3.getBuyed()) {

        }

    }

    /**
     * Updates dto3's buyed flag, which judgePlaylist reads on the next row tap, so after a
     * purchase every sound becomes playable.
     */
    @Override
    public void setIsBuyed(boolean isBuyed) {
        dto3.setBuyed(isBuyed);
    }

    @Override
    public void setIsCollect(boolean collected) {
        //收藏或取消收藏
        try {
            isCollect = collected;
            setCollectedText();
        } catch (Exception e) {
            L.e(TAG, e.toString());
        }
    }

    @Override
    public void initBack() {
        try {
            backImg.setVisibility(View.VISIBLE);
            // Returns isCollect to the calling activity so it can update its own state for the
            // album, then closes this screen.
            backImg.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent();
                    intent.putExtra("isCollect", isCollect);
                    setResult(RESULT_CODE, intent);
                    finish();
                }
            });
        } catch (Exception e1) {
            L.e(TAG, e1.toString());
        }
    }

    @Override
    public void showError(String errorCode, String errorMessage) {
        ExceptionHandle.handleError(this, errorCode, errorMessage);
    }

    /**
     * Turns the playable sounds into player songs numbered from 1, each sharing one Album named
     * after dto3's title and an artist named from its author's nickname. Length is multiplied by
     * 1000, so a sound of length 90 gets a duration of 90000, and size is a fixed 10000. position
     * is the index inside arr, not the row in the full list.
     */
    public void setPlayData(SoundDto[] arr, int position) {
        List<Song> array = new ArrayList<>();
        Album album = new Album();
        album.setName(dto3.getTitle());
        for (int i = 0; i < arr.length; i++) {
            Song song = new Song();
            song.setId(i + 1);
            song.setName(arr[i].getTitle());
            song.setDisplayName(arr[i].getTitle() + ".mp3");
            song.setNetUrl(arr[i].getFileUrl());
            song.setDurationTime(arr[i].getLength() * 1000);
            song.setSize(10000);
            Artist artist = new Artist();
            artist.setName(dto3.getAuthor().getNickName());
            song.setArtist(artist);
            song.setAlbum(album);
            array.add(song);
        }

        Intent intent = new Intent(this, ListMainActivity.class);
        // ArrayList is Serializable, which lets the whole song list travel as one extra.
        intent.putExtra(Constant.PARAM_LISTMAIN_SONGLIST, (Serializable) array);
        intent.putExtra("onClick", position);
        startActivity(intent);
    }

    /**
     * The dialog is shown before its window content is set, so the custom layout replaces the
     * content the AlertDialog builds when shown. Each of the three options dismisses the dialog
     * before acting.
     */
    public void showsharedialog() {
        final AlertDialog dialog = new AlertDialog.Builder(getActivity()).create();
        dialog.show();
        Window window = dialog.getWindow();
        window.setContentView(R.layout.albumshare_dialog);
        LinearLayout ll_pengyouquan = (LinearLayout) window.findViewById(R.id.ll_pengyouquan);
        ll_pengyouquan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    dialog.dismiss();
                    shareToWxpengyouquan();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        LinearLayout ll_haoyou = (LinearLayout) window.findViewById(R.id.ll_haoyou);
        ll_haoyou.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    dialog.dismiss();
                    shareToWxhaoyou();
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        });
        LinearLayout ll_erweima = (LinearLayout) window.findViewById(R.id.ll_erweima);
        ll_erweima.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();

                Intent intent = new Intent(BaseAppCompatActivity.getActivity(), DataMatrixActivity.class);
                // Passes the album's share URL to the code screen under the datamatrix key.
                intent.putExtra(DATA_MATRIX, dto3.getShareUrl());
                startActivity(intent);
            }
        });

    }

    //该方法用于判断本专辑是否购买，从而获得播放列表
    public SoundDto[] judgePlaylist() {
        // For a bought album every sound is playable and the sound array itself is returned.
        // Otherwise only sounds priced at 0.00 with scale 2, or bought one by one, are kept in
        // their original order. Either way positionlist ends up listing the kept original indexes.
        int size = dto3.getSoundList().length;
        SoundDto[] dtoarr;
        positionlist.clear();
        if (dto3.getBuyed()) {
            for (int i = 0; i < dto3.getSoundList().length; i++) {
                positionlist.add(i);
            }
            dtoarr = dto3.getSoundList();
        } else {
            BigDecimal zeroDecimal = (new BigDecimal(0.0)).setScale(2, BigDecimal.ROUND_HALF_DOWN);
            for (int i = 0; i < size; i++) {
                if ((zeroDecimal.equals(dto3.getSoundList()[i].getPrice())) ||
                        (dto3.getSoundList()[i].isBuyed())) {
                    positionlist.add(i);
                }
            }
            int arraysize = positionlist.size();
            dtoarr = new SoundDto[arraysize];
            for (int i = 0; i < arraysize; i++) {
                dtoarr[i] = dto3.getSoundList()[positionlist.get(i)];
            }
        }
        return dtoarr;
    }

    /**
     * Linear search that returns the index, in the playable array, of a full-list row, or -1 when
     * that row is not playable. The Integer from positionlist is unboxed for the == against an
     * int, so the values compare numerically.
     */
    public int getposition(int position) {
        int i;
        for (i = 0; i < positionlist.size(); i++) {
            if (positionlist.get(i) == position) {
                return i;
            }
        }
        return -1;
    }


}
