/*
 * Scans a per-id folder on external storage, named by the MD5 of the id, and turns each file in it
 * into a VoiceInfo whose date is the file name without its extension. getUploadFile builds the
 * path and lists the folder, getVoicefile converts the files, and the result goes straight back to
 * the view through getVoiceTitle on the calling thread.
 */
package com.fy.xqwk.main.myvoice.unupload;

import android.os.Environment;

import com.fy.xqwk.main.base.BasePresenter;
import com.fy.xqwk.main.bean.SoundUploadDto;
import com.fy.xqwk.main.bean.VoiceInfo;
import com.fy.xqwk.main.utils.MD5Utils;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

public class MyUnuploadVoice_Presenter extends BasePresenter implements MyUnuploadVoice_Contract.Presenter {
    private final MyUnuploadVoice_Contract.View view;
    SimpleDateFormat dateformat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
    /**
     * Registers itself with the view right away, so the view can use this presenter as soon as the
     * constructor returns.
     */
    public MyUnuploadVoice_Presenter(MyUnuploadVoice_Contract.View v) {
        view = v;
        view.setPresenter(this);
    }

    @Override
    public void start() {

    }

    @Override
    public void collectedAlbums() {


        SoundUploadDto dto1 = new SoundUploadDto();
        dto1.setTitle("未上传1");
       SoundUploadDto dto2 = new SoundUploadDto();
        dto2.setTitle("未上传2");
        List<SoundUploadDto> list = new ArrayList<>();
        list.add(dto1);
        list.add(dto2);
    }

    @Override
    public void getUploadFile(String id) {

        // When storage is not mounted or the folder does not exist, the view is never called and
        // the list keeps what it showed before.
        if(Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)){
            String filename = Environment.getExternalStorageDirectory().getPath()+ File.separator+"XQWK"+File.separator+ MD5Utils.encode(id) + File.separator;
            File file = new File(filename);
            if(file.isDirectory()){
                    File[] files = file.listFiles();
                    getVoicefile(files);
            }

        }
    }


    public void  getVoicefile(File[] files){
        ArrayList<VoiceInfo> voiceinfo = new ArrayList<>();
        for(int i =0;i<files.length;i++){

            // Keeps the name up to the last dot, so "abc.mp3" becomes "abc". Subfolders and names
            // with no dot are skipped; every other file is included, whatever its extension.
            if (files[i].isDirectory() || files[i].getName().lastIndexOf(".") < 0) {
                continue;
            }
            String title = files[i].getName().substring(0,files[i].getName().lastIndexOf("."));
            VoiceInfo voice = new VoiceInfo();
            voice.setDate(title);
            voiceinfo.add(voice);
        }

        view.getVoiceTitle(voiceinfo);

    }

}
