/*
 * Publishes a locally recorded MP3 as a sound in one of the user's albums. The user first loads
 * the album list through the presenter and picks one from a popup. Pressing publish splits the
 * file into blocks: the first block travels with the initial file upload, and the rest wait in
 * blockData. The server's guid reply (setguid) stamps every waiting block and uploads it. Each
 * successful block calls count(), and when all blocks are in, publishSoundUpload sends the
 * metadata, with setResultData returning the outcome and closing the screen.
 */
package com.fy.xqwk.main.publish;

import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.fy.xqwk.R;
import com.fy.xqwk.main.base.BaseAppCompatActivity;
import com.fy.xqwk.main.bean.AlbumDto;
import com.fy.xqwk.main.bean.FileBlockUploadDto;
import com.fy.xqwk.main.bean.FileUploadDto;
import com.fy.xqwk.main.bean.SoundUploadDto;
import com.fy.xqwk.main.components.PhotoPopupWindows;
import com.fy.xqwk.main.constant.Constant;
import com.fy.xqwk.main.scheme.ExceptionHandle;
import com.fy.xqwk.main.utils.FileUtils;
import com.fy.xqwk.main.utils.L;
import com.fy.xqwk.main.utils.MD5Utils;
import com.fy.xqwk.main.utils.T;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

public class PublishActivity extends BaseAppCompatActivity implements PublishContract.View{
    @Bind(R.id.publish)
    Button publish;
    @Bind(R.id.choosealbum)
    TextView choosealbum;
    @Bind(R.id.voicetitle)
    EditText voicetitle;
    @Bind(R.id.parentgroup)
    RelativeLayout parentgroup;
    @Bind(R.id.back_img)
    ImageView backImg;
    @Bind(R.id.title)
    TextView title;
    @Bind(R.id.soundprice)
    EditText soundprice;
    /**
     * Base file name taken from the "Voice" extra; it builds the file path and is returned in the
     * result intent.
     */
    private String voice;
    private PublishContract.Presenter mPresenter;
    private List<AlbumDto> dtos;
    /**
     * Album titles in the same order as dtos, so a popup position is also an index into dtos.
     */
    private List<String> strlist=new ArrayList<>();
    /**
     * Length string from the "Length" extra; publishSoundUpload parses it and integer-divides by
     * 1000, so "65400" is sent as 65.
     */
    private String voicelength;
    private String  allname;
    /**
     * Carries block 1's bytes and the total block count for the first upload, which returns the
     * guid.
     */
    private FileUploadDto filedto=new FileUploadDto();
    private SoundUploadDto dto;
    private int userid;
    private String verf;
    private long size;
    /**
     * Number of blocks the file was split into, rounded up; count() and setguid compare against
     * blockNum - 1.
     */
    private int blockNum;
    private String gUid;
    /**
     * Number of blocks after the first that the server has accepted; incremented only through
     * count().
     */
    public  int count=0;
    /**
     * Index into dtos of the chosen album; it stays 0 until the popup reports a click.
     */
    private int albumposition;
    /**
     * Blocks 2 to blockNum, each tagged with its 1-based index; the guid is added later in
     * setguid.
     */
    private List<FileBlockUploadDto> blockData=new ArrayList<>();
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.publish_act);
        ButterKnife.bind(this);
        // Any exception during setup is only logged, and the remaining setup steps are skipped.
        try {
            mPresenter=new PublishPresenter(this);
            initText("发布");
            initBack();
            // Must run before getIntentData, because the file path hashes userid; in the other
            // order userid would still be 0.
            getUserandVerf();
            getIntentData();
            initAction();
            }catch (Exception e){
            L.e(TAG,e.toString());
        }

    }
    /**
     * Called by the presenter for each block the server accepts. With blockNum 3 there are two
     * block uploads, and the second success makes count 2, which equals 3 - 1 and triggers
     * publishing.
     */
    public void count(){
        count++;
        if(count==blockNum-1) {
            publishSoundUpload();
        }
    }
    @Override
    protected void onResume() {
        super.onResume();
      }

    @Override
    public void setPresenter(PublishContract.Presenter presenter) {
        mPresenter = presenter;
    }

    public void initAction()throws Exception{
        publish.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    // dtos stays null until an album list has arrived, so publishing is refused
                    // until the list has been loaded at least once.
                    if (dtos == null) {
                        T.showShort(PublishActivity.this, "请选择专辑");
                        return;
                    }
                    T.showShort(PublishActivity.this,"上传中，请稍候...");
                    // Disabled before the upload starts, so another tap cannot split and send the
                    // file again while this upload is running.
                    publish.setEnabled(false);
                    // Must come first: publishFileUpload reads the blockNum and block-1 data that
                    // getFileBlockData fills in.
                    getFileBlockData();
                    publishFileUpload();
                }catch (Exception e){
                    L.e(TAG,e.toString());
                }
            }
        });
        choosealbum.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
              try {
                  // The reply arrives asynchronously through showAlbumList.
                  mPresenter.getAlbumList(userid);

            }catch (Exception e){
                  L.e(TAG,e.toString());
              }
            }
        });
    }

    @Override
    public void showToast(String s) {
        T.showShort(this,s);
    }

    @Override
    public void setguid(String guid) {
        // The guid links the later blocks and the final metadata to the file created by the first
        // upload.
        this.gUid=guid;
        if(!blockData.isEmpty()){
            Log.d("publishactivity","开始上传包a");
            for(FileBlockUploadDto dto :blockData){
                Log.d("publishactivity","开始上传包b");
                dto.setGuid(gUid);
              mPresenter.uploadBlockFile(dto);
            }
        }
        // For a single-block file blockData is empty, and count 0 equals blockNum - 1 = 0, so
        // publishing starts right away.
        if(count==blockNum-1){
            publishSoundUpload();
        }


        }

    @Override
    public void showAlbumList(List<AlbumDto> list) {
       try {
           this.dtos = list;
           setStrlist();
           }catch (Exception e){
           L.e(TAG,e.toString());
       }
    }

    /**
     * Rebuilds the title list from dtos each time, so repeated loads do not duplicate entries; an
     * empty list shows a "no album available" toast instead of the popup.
     */
    public void setStrlist(){
        strlist.clear();
        for(int i=0;i<dtos.size();i++){
            strlist.add(dtos.get(i).getTitle());
        }
        if(strlist.isEmpty()){
            T.showShort(this,"没有可用的专辑");
        }else {
            showPopupWindow();
        }
    }



    public void getUserandVerf()throws Exception{
            // The verify token and user id come from the inherited user object and are sent with
            // the publish request.
            verf=user.getVerify();
            userid=user.getUserId();
    }
    public void publishSoundUpload(){
        try {
            // soundId 0 is sent with a new sound record; the album id comes from dtos at
            // albumposition.
            dto =new SoundUploadDto();
            dto.setFileGuid(gUid);
            dto.setSoundId(0);
            dto.setLength(Integer.parseInt(voicelength)/1000);
            dto.setTitle(voicetitle.getText().toString().trim());
            dto.setAlbumId(dtos.get(albumposition).getId());
            // A blank price is sent as zero; text that BigDecimal cannot parse lands in the
            // NumberFormatException branch and shows a price-format toast.
            if(!soundprice.getText().toString().trim().isEmpty()) {
                dto.setPrice(new BigDecimal(soundprice.getText().toString().trim()));
            }
            else
            {
                dto.setPrice(new BigDecimal(0));
            }
            mPresenter.publish(verf,userid,dto);
        }catch (NumberFormatException e){
            showToast("价格格式不正确");
        }catch (Exception e){
            e.printStackTrace();
        }

    }
    public void publishFileUpload()throws Exception{
        // The data is already set by getFileBlockData; this adds only the extension and the total
        // block count.
        filedto.setExt(Constant.VOICE_TYPE_MP3);
        filedto.setBlockNum(blockNum);
        mPresenter.uploadFile(filedto);
    }
    public void getIntentData()throws Exception{
            Intent intent=this.getIntent();
            voice=intent.getStringExtra("Voice");
            voicelength=intent.getStringExtra("Length");
            // The path has the form <external storage>/XQWK/<MD5 of the user id>/<voice>.mp3.
            allname= Environment.getExternalStorageDirectory().getPath()+"/XQWK/"+ MD5Utils.encode(String.valueOf(userid))+File.separator+voice+".mp3";
    }

    @Override
    public void showError(String number, String errmsg) {
        ExceptionHandle.handleError(this,number,errmsg);
    }

    /**
     * 自定义popupwindow里面的button点击监听
     */
    public void showPopupWindow(){
            // The popup lists strlist, and its click handler stores the position and shows the
            // chosen title.
            PhotoPopupWindows photoPopupWindows=new PhotoPopupWindows(this,parentgroup,strlist);
            photoPopupWindows.setOnPopItemClickListening(new PhotoPopupWindows.OnPopItemClickListening() {
                @Override
                public void PopItemClickListening(String name,int position) {
                    albumposition=position;
                    choosealbum.setText(name);
                }
            });
        }


    @Override
     public void setResultData(){

          // Runs only after the server accepts the publish request, and returns the file name,
          // title and length taken from the sent dto.
          Intent intent = new Intent();
          intent.putExtra("Voice", voice);
          intent.putExtra("VoiceName", dto.getTitle());
          intent.putExtra("VoiceLength", dto.getLength());
          setResult(Constant.RESULTCODE_FROM_PUBLISH, intent);
          finish();
         }
    public void getFileBlockData(){
        File file=new File(allname);
        size=file.length();
        // Ceiling division: with a block size of 100, a 250-byte file gives (250 + 99) / 100 = 3
        // blocks.
        blockNum= (int) ((size+Constant.BLOCK_SIZE-1)/Constant.BLOCK_SIZE);

        try {

            byte[] b = new byte[Constant.BLOCK_SIZE];

            FileInputStream fis = new FileInputStream(file);
            ByteArrayOutputStream out=new ByteArrayOutputStream(Constant.BLOCK_SIZE);
            int [] data = null;
            int [] buffer= null;
            int length = 0;
            // A single block is read in one read call, and only the bytes actually read are copied
            // out.
            if(blockNum==1){

                length=fis.read(b);
              out.write(b,0,length);
                filedto.setData(FileUtils.getCByte(out.toByteArray()));
           }else{
                // The whole file is converted to an int array once, and every block is sliced from
                // it. Block 1 fills the first BLOCK_SIZE entries.
                data= FileUtils.getCByte(FileUtils.getByte(allname));
                buffer =new int[Constant.BLOCK_SIZE];
                for(int i=0;i<Constant.BLOCK_SIZE;i++){
                    buffer[i]=data[i];
                }
                filedto.setData(buffer);
                int[] buffer2=null;
                // Middle blocks run from j = 2 to blockNum - 1 and start at offset (j - 1) *
                // BLOCK_SIZE; with 100-byte blocks, block 2 covers bytes 100 to 199.
                for(int j=2;j<blockNum;j++){
                     buffer2 =new int[Constant.BLOCK_SIZE];
                    for(int k=0;k<Constant.BLOCK_SIZE;k++){
                            buffer2[k]=data[(j-1)*Constant.BLOCK_SIZE+k];
                    }
                    FileBlockUploadDto dto=new FileBlockUploadDto();
                    dto.setData(buffer2);
                    dto.setBlockIndex(j);
                    blockData.add(dto);
                }
                // The remainder goes to the last block: 250 - 2 * 100 = 50 bytes. When the size is
                // an exact multiple, the last block is a full BLOCK_SIZE.
                int lastBlockSize= (int) (size-(blockNum-1)*Constant.BLOCK_SIZE);
                int[] buffer3=new int[lastBlockSize];
                for(int q=0;q<lastBlockSize;q++){
                    buffer3[q]=data[(blockNum-1)*Constant.BLOCK_SIZE+q];
                }
                FileBlockUploadDto dto=new FileBlockUploadDto();
                dto.setData(buffer3);
                dto.setBlockIndex(blockNum);
                blockData.add(dto);

            }
            fis.close();

        } catch (Exception e) {
            e.printStackTrace();
        }

    }




}
