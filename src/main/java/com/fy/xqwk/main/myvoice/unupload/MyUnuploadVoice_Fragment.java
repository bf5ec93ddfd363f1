/*
 * Shows the current user's local recordings in a vertical list and offers upload, play and delete
 * for the tapped row. onCreateView binds the views, builds the adapter, reads userid, then asks
 * the presenter to scan the user's folder. The presenter calls back getVoiceTitle, which passes
 * the entries through Dao.find and fills the adapter. The list dto and the clicked index
 * albumposition are shared by the popup actions and onActivityResult, and each removal updates
 * dto, the file on disk and the Dao row. Upload hands off to PublishActivity and play to
 * ListMainActivity.
 */
package com.fy.xqwk.main.myvoice.unupload;

import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.fy.xqwk.R;
import com.fy.xqwk.main.base.BaseAppCompatActivity;
import com.fy.xqwk.main.base.BaseFragment;
import com.fy.xqwk.main.bean.VoiceInfo;
import com.fy.xqwk.main.components.PhotoPopupWindows;
import com.fy.xqwk.main.components.pacificadapter.HorizontalItemDecoration;
import com.fy.xqwk.main.constant.Constant;
import com.fy.xqwk.main.database.Dao;
import com.fy.xqwk.main.publish.PublishActivity;
import com.fy.xqwk.main.scheme.ExceptionHandle;
import com.fy.xqwk.main.utils.DateUtils;
import com.fy.xqwk.main.utils.L;
import com.fy.xqwk.main.utils.MD5Utils;
import com.fy.xqwk.player.activity.ListMainActivity;
import com.fy.xqwk.player.entity.Album;
import com.fy.xqwk.player.entity.Artist;
import com.fy.xqwk.player.entity.Song;
import com.pacific.adapter.RecyclerAdapter;
import com.pacific.adapter.RecyclerAdapterHelper;

import java.io.File;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class MyUnuploadVoice_Fragment extends BaseFragment implements MyUnuploadVoice_Contract.View {
    @Bind(R.id.album)
    RecyclerView album;
    @Bind(R.id.ll_myunuploadvoice)
    LinearLayout llMyunuploadvoice;

    private RecyclerAdapter<VoiceInfo> adapter;
    private ArrayList<VoiceInfo> dto;

    /**
     * Row index captured when an item is clicked; the popup actions read dto at this index, so it
     * must be set before showPopupWindow runs.
     */
    private int albumposition = 0;

    private final int REQUEST_CODE = 0;

    private MyUnuploadVoice_Contract.Presenter mPresenter;
    /**
     * The presenter's constructor calls setPresenter with itself, so mPresenter is already set
     * when this assignment stores the same instance again.
     */
    public MyUnuploadVoice_Fragment() {
        mPresenter = new MyUnuploadVoice_Presenter(this);
    }

    /**
     * Filled by getUserId from the logged-in user; its MD5 hash names the folder that holds this
     * user's recordings.
     */
    private int userid;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.myunuploadvoice_frg, container, false);
        ButterKnife.bind(this,view);
        // Order matters: the adapter must exist and userid must be read before initData, because
        // the presenter reports back synchronously into getVoiceTitle. Any exception skips the
        // remaining steps and leaves the list empty.
        try {
            initView(view);
            initAdapter();
            getUserId();
            initData();
        }
        catch (Exception e){
            e.printStackTrace();
        }
        return view;
    }
    @Override
    public void setPresenter(MyUnuploadVoice_Contract.Presenter presenter) {
        mPresenter = presenter;
    }

    private void initView(View view) throws Exception {
        album.setLayoutManager(new LinearLayoutManager(getActivity(),LinearLayoutManager.VERTICAL,false));
        album.addItemDecoration(new HorizontalItemDecoration.Builder(getContext()).colorResId(R.color.gray_theme).sizeResId(R.dimen.height_explore_divider_1).build());
    }

    private void initAdapter() {
        adapter = new RecyclerAdapter<VoiceInfo>(getActivity(),new int[]{R.layout.myunuploadvoice_adp}) {
            @Override
            protected void convert(final RecyclerAdapterHelper helper, VoiceInfo item) {

                if(item!=null){
                    helper.setText(R.id.tv_name,item.getDate());
                    // With no length, the voice_length string is filled with an empty argument
                    // instead of a formatted time.
                    if(item.getLength()!=null){
                        String length = DateUtils.formatSecondTime(Integer.parseInt(item.getLength()));
                        helper.setText(R.id.length,getString(R.string.voice_length,length));
                    }
                    else {
                        helper.setText(R.id.length,getString(R.string.voice_length,""));
                    }
                }
                // A fresh listener is set each time a row is bound, and it reads the helper's
                // adapter position at click time rather than at bind time.
                helper.getItemView().setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        try {
                            albumposition = helper.getAdapterPosition();   //第几个播放
                            showPopupWindow();
                        }
                        catch (Exception e){
                            L.e(TAG,e.toString());
                        }
                    }
                });


            }
        };
        album.setAdapter(adapter);
    }

    private void initData(){
        mPresenter.getUploadFile(String.valueOf(userid));
    }
    public static MyUnuploadVoice_Fragment newInstance(){
        return new MyUnuploadVoice_Fragment();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);

    }

    @Override
    public void getVoiceTitle(ArrayList<VoiceInfo> voiceInfo) {
        // dto first holds the raw file list, then the list returned by Dao.find replaces it; that
        // returned list is what the adapter shows and what the popup actions index into.
        dto = voiceInfo;
        dto = queryData(voiceInfo);
        adapter.replaceAll(dto);
    }
    public ArrayList<VoiceInfo> queryData(ArrayList<VoiceInfo> lists){
        Dao dao = new Dao(getActivity());
        return dao.find(lists);
    }
    public void getUserId() throws Exception {
        userid = BaseAppCompatActivity.user.getUserId();
    }
    /**
     * Only an existing regular file is deleted; a missing path or a directory at that location is
     * left alone.
     */
    public void deletevoice(String date) throws Exception{

        File filepath = getFileName(date);
        if(filepath.exists()&&filepath.isFile()){
            filepath.delete();
        }

    }

    /**
     * Builds a recording's path from its date key: external storage root, then XQWK, then the MD5
     * of userid as the folder, then date plus ".mp3". For date "abc" the file is abc.mp3 in that
     * folder.
     */
    public File getFileName(String date) throws Exception{

        String filename=  Environment.getExternalStorageDirectory().getPath()+"/XQWK/"+ MD5Utils.encode(String.valueOf(userid)) + File.separator + date +".mp3";
        File filepath = new File(filename);
        return filepath;
    }

    @Override
    public void showError(String errorCode, String errorMessage) {
        //错误处理
        ExceptionHandle.handleError(getActivity(),errorCode,errorMessage);
    }

    private void showPopupWindow() {
        // The menu labels come from the unupload string array, and the position passed back
        // selects a case below, so the array's order must match cases 0 to 2.
        PhotoPopupWindows photoPopupWindows = new PhotoPopupWindows(getActivity(),llMyunuploadvoice, Arrays.asList(getResources().getStringArray(R.array.unupload)));
        photoPopupWindows.setOnPopItemClickListening(new PhotoPopupWindows.OnPopItemClickListening() {
            @Override
            public void PopItemClickListening(String str, int position) {

                switch (position){
                    case 0:   //上传
                        Intent intent = new Intent(getActivity(), PublishActivity.class);
                        // The returned "Voice" extra is what onActivityResult matches against each
                        // entry's date to find which one to drop.
                        intent.putExtra("Voice", dto.get(albumposition).getDate());
                        intent.putExtra("Length",dto.get(albumposition).getLength());
                        // REQUESTCODE_FROM_UNUPLOAD is matched in onActivityResult together with
                        // RESULTCODE_FROM_PUBLISH.
                        startActivityForResult(intent,Constant.REQUESTCODE_FROM_UNUPLOAD);
                        break;
                    case 1: //播放
                        playSound(dto.get(albumposition));
                        break;
                    case 2: //删除
                            // The file is deleted first; if that throws, the catch skips the Dao
                            // delete and the list removal.
                            try {
                                deletevoice(dto.get(albumposition).getDate());
                                Dao dao = new Dao(getActivity());
                                dao.delete(dto.get(albumposition).getDate());
                                // Removing by index shifts later entries up; replaceAll then
                                // redraws the rows from the updated dto.
                                dto.remove(albumposition);
                                adapter.replaceAll(dto);
                            }
                            catch (Exception e){
                                L.e(TAG,e.toString());
                            }
                        break;
                }
            }
        });

    }
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

        // RESULTCODE_FROM_PUBLISH with a "Voice" extra removes that recording, matched by date,
        // from the list, the disk and the Dao.
        if(requestCode==Constant.REQUESTCODE_FROM_UNUPLOAD&&resultCode==Constant.RESULTCODE_FROM_PUBLISH){
            if(data!=null){
                String timedate = data.getStringExtra("Voice");
                // The loop breaks right after remove, so the for-each never advances over the
                // modified list, which would throw ConcurrentModificationException. Only the first
                // entry with that date is removed.
                for(VoiceInfo i : dto){
                    if(i.getDate().equals(timedate)){
                        dto.remove(i);
                        break;
                    }
                }
                adapter.replaceAll(dto);
                try {
                    deletevoice(timedate);
                }
                catch (Exception e){
                    e.printStackTrace();
                }
                // The Dao row is deleted even when deleting the file above threw.
                Dao dao = new Dao(getActivity());
                dao.delete(timedate);
            }

        }
        super.onActivityResult(requestCode, resultCode, data);
    }
    /**
     * Starts ListMainActivity with a one-song list that points at the local .mp3, whose path is
     * built the same way as in getFileName.
     */
    public void playSound(VoiceInfo voiceinfo){

        try {
            List<Song> array = new ArrayList<>();
            // Builds a one-song list, so id 1 and onClick 0 both refer to this entry.
            Song song = new Song();
            song.setId(1);
            song.setName(voiceinfo.getDate());
            Artist artist = new Artist();
            artist.setName("未上传");
            song.setArtist(artist);
            Album album = new Album();
            album.setName("未上传");
            song.setAlbum(album);
            song.setDisplayName(voiceinfo.getDate()+".mp3");
            String filename = Environment.getExternalStorageDirectory().getPath() + "/XQWK/"+ MD5Utils.encode(String.valueOf(userid)) + File.separator + voiceinfo.getDate() +".mp3";
            song.setNetUrl(filename);
            // Integer.parseInt throws on a null or non-numeric length; the catch then prints the
            // trace and the player is not started.
            song.setDurationTime(Integer.parseInt(voiceinfo.getLength()));
            song.setSize(3484569);
            array.add(song);

            Intent intent = new Intent(getActivity(), ListMainActivity.class);
            // ArrayList implements Serializable, so the whole list travels as a single extra.
            intent.putExtra(Constant.PARAM_LISTMAIN_SONGLIST, (Serializable) array);
            intent.putExtra("onClick", 0);
            startActivity(intent);
        }
        catch (Exception e){
            e.printStackTrace();
        }

    }
}
