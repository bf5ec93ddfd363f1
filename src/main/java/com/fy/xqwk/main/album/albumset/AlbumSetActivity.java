/*
 * Screen for editing an album's title, summary, price and cover image, which also lists the
 * album's sounds. onCreate binds the views, builds the adapter and attaches it to the
 * RecyclerView, and fills the fields from the AlbumDto intent extra. It then creates the
 * presenter, which registers itself through setPresenter and fetches the sound list into
 * setGetSoundListResult. The confirm button packs the fields into the shared AlbumEditDto and
 * sends it with the user id and verify token. Cover pictures from the camera or gallery, and sound
 * edits returned from SoundSetActivity, arrive through onActivityResult.
 */
package com.fy.xqwk.main.album.albumset;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.fy.xqwk.R;
import com.fy.xqwk.main.album.soundset.SoundSetActivity;
import com.fy.xqwk.main.base.BaseAppCompatActivity;
import com.fy.xqwk.main.bean.AlbumDto;
import com.fy.xqwk.main.bean.AlbumEditDto;
import com.fy.xqwk.main.bean.FileUploadDto;
import com.fy.xqwk.main.bean.SoundDto;
import com.fy.xqwk.main.components.update.PhotoPopupWindows;
import com.fy.xqwk.main.constant.Constant;
import com.fy.xqwk.main.scheme.ExceptionHandle;
import com.fy.xqwk.main.utils.BitmapUtils;
import com.fy.xqwk.main.utils.ExternalDataManager;
import com.fy.xqwk.main.utils.FileUtils;
import com.fy.xqwk.main.utils.L;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.pacific.adapter.RecyclerAdapter;
import com.pacific.adapter.RecyclerAdapterHelper;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

public class AlbumSetActivity extends BaseAppCompatActivity implements AlbumSetContract.View{
    @Bind(R.id.btn_sure)
    Button btnSure;
    @Bind(R.id.album_name)
    EditText albumName;
    @Bind(R.id.album_summary)
    EditText albumSummary;
    @Bind(R.id.iv_head)
    ImageView ivHead;
    @Bind(R.id.album_price)
    EditText albumPrice;
    @Bind(R.id.linear)
    LinearLayout linear;
    @Bind(R.id.recyc_soundlist)
    RecyclerView recycSoundlist;
    private AlbumSetContract.Presenter presenter;
    private String verf;
    private int userid;
    private AlbumEditDto dto= new AlbumEditDto();
    private RecyclerAdapter<SoundDto> adapter;
    private List<SoundDto> list=new ArrayList<>();
    private AlbumDto albumDto;
    private String imgUrl;
    private final int SOUNDSET_REQUEST=1;
    private final int SOUNDSET_RESULT=5;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.albumset_act);
        ButterKnife.bind(this);
        try {
            initText("专辑修改");
            initBack();
            // initAdapter has to run before initView, because initView hands the adapter to the
            // RecyclerView.
            initAdapter();         //适配器
            initView();            //界面
            // Sets the albumDto field that the next two lines read. If this throws, the catch
            // below skips the presenter and all click listeners.
            getIntentData();       //获取数据
            presenter=new AlbumSetPresenter(this);
            presenter.getSoundList(albumDto.getId());
            initAction();
            // userid and verf are only read here, after the listeners are attached. A click is
            // handled after onCreate returns, so both values are in place by then.
            getUserIdandVerf();
        } catch (Exception e) {
            L.e(TAG,e.toString());
        }
    }
    @Override
    public void setPresenter(AlbumSetContract.Presenter presenter) {
        this.presenter=presenter;
    }
    public void initAction(){
        btnSure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    // The dto is rebuilt on every click, so edits made since the last submit are
                    // picked up.
                    setAlbumEditDtoData();
                    presenter.editAlbum(verf,userid,dto);

                } catch (NumberFormatException e) {
                    showToast("价格格式不正确");
                } catch (Exception e) {
                    L.e(TAG,e.toString());
                }
            }
        });

           ivHead.setOnClickListener(new View.OnClickListener() {
               @Override
               public void onClick(View v) {
                   try {
                       showPopupWindow();
                   } catch (Exception e) {
                       e.printStackTrace();
                   }
               }
           });

    }


    /**
     * 展示声音列表
     * @param list
     */
    @Override
    public void setGetSoundListResult(List<SoundDto> list) {
       // A null list leaves the current rows and the stored list unchanged.
       if (null!=list){
           // Keeps the same list shown by the adapter, so onActivityResult can change a sound by
           // its row position.
           this.list=list;
           adapter.replaceAll(list);
       }
    }

    @Override
    public void showToast(String msg) {
        Toast.makeText(getApplicationContext(),msg,Toast.LENGTH_SHORT).show();
    }
    /**
     * Reads from the static user held by BaseAppCompatActivity, not from the intent.
     */
    public void getUserIdandVerf() throws Exception {
        this.userid=BaseAppCompatActivity.user.getUserId();
        this.verf=BaseAppCompatActivity.user.getVerify();
    }

    /**
     * 数据打包
     * @throws Exception
     */
    public void setAlbumEditDtoData() throws Exception {
        Intent intent=getIntent();
        AlbumDto albumDto=null;
        if (null!=intent){
            albumDto=(AlbumDto)intent.getSerializableExtra("AlbumDto");
        }
        dto.setId(albumDto.getId());
        dto.setCoverImgUrl(albumDto.getCoverImgUrl());
        // This price is always replaced by the price branch below.
        dto.setPrice(albumDto.getPrice());
        dto.setState(1);
        if (!albumName.getText().toString().trim().isEmpty()){
            dto.setTitle(albumName.getText().toString().trim());
        }else {
            dto.setTitle(albumDto.getTitle());
        }
        if (!albumSummary.getText().toString().trim().isEmpty()){
            dto.setMemo(albumSummary.getText().toString().trim());
        }else {
            dto.setMemo(albumDto.getMemo());
        }
        if (!albumPrice.getText().toString().trim().isEmpty()){
            // For example, "12.50" becomes BigDecimal 12.50. Text that is not a number throws
            // NumberFormatException, which is handled by the confirm button's listener.
            BigDecimal price=new BigDecimal(albumPrice.getText().toString().trim());
            dto.setPrice(price);
        }else {
            dto.setPrice(new BigDecimal("0.00"));
        }
        // imgUrl is set only in onActivityResult after a picture is taken or chosen. Without one,
        // no cover upload is attached and only coverImgUrl is sent.
        if (imgUrl!=null){
            FileUploadDto fileUploadDto=new FileUploadDto();
            fileUploadDto.setBlockNum(1);
            // Reads the whole image file from imgUrl and sends it as a single block.
            fileUploadDto.setData(FileUtils.getCByte(FileUtils.getBytesFromFile(imgUrl)));
            fileUploadDto.setExt("JPG");
            dto.setCoverImg(fileUploadDto);
        }

    }
    /**
     * 获取从intent传来的数据
     */
    public void getIntentData() throws Exception {
        Intent intent=getIntent();
        if (null!=intent){
            albumDto=(AlbumDto)intent.getSerializableExtra("AlbumDto");
            albumName.setText(albumDto.getTitle());
            albumSummary.setText(albumDto.getMemo());
            ImageLoader.getInstance().displayImage(albumDto.getCoverImgUrl(),ivHead);
            albumPrice.setText(String.valueOf(albumDto.getPrice()));
        }
    }
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        try {
            // For a gallery pick, the content Uri is turned into a file path for the upload, and
            // the Uri itself is used for the preview.
            if (requestCode==Constant.REQUESTCODE_TAKE_LOCAL&&resultCode == RESULT_OK){
                if (data!=null){
                    Uri uri=data.getData();
                    imgUrl= FileUtils.getSystemPhotoPath(uri,this).trim();
                    ImageLoader.getInstance().displayImage(uri.toString(),ivHead);
                }

            }
            if (requestCode == Constant.REQUESTCODE_TAKE_CAMERA && resultCode == RESULT_OK) {
                // The camera intent writes to getExternalStorageDirectory() plus
                // Constant.PHOTO_PATH_TEMP_STRING. This path must name the same file, or the
                // decode finds no picture.
                imgUrl=ExternalDataManager.getPath()+"temp.jpg";
                Bitmap bitmap = BitmapFactory.decodeFile(imgUrl);
                ivHead.setImageBitmap(bitmap);
            }
            // Result from SoundSetActivity. Position defaults to 0 when absent. The edited price
            // and title are written into the shared list, and the adapter is refreshed from it.
            if (requestCode==SOUNDSET_REQUEST&&resultCode==SOUNDSET_RESULT){
                int soundpoistion=data.getIntExtra("Position",0);
                // A missing or malformed price string throws here. The catch below logs it and
                // leaves the list unchanged.
                BigDecimal soundprice=new BigDecimal(data.getStringExtra("Sound_Price"));
                String soundname= data.getStringExtra("Sound_Name");
                list.get(soundpoistion).setPrice(soundprice);
                list.get(soundpoistion).setTitle(soundname);
                adapter.replaceAll(list);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        super.onActivityResult(requestCode, resultCode, data);


    }

    @Override
    public void showError(String CustomCode, String CustomMessage) {
        ExceptionHandle.handleError(this,CustomCode,CustomMessage);
    }
    /**
     * Shows the photo popup anchored on the layout. Its two buttons start the camera or the
     * gallery, and onActivityResult tells them apart by their request codes.
     */
    private void showPopupWindow() {
        PhotoPopupWindows popupWindows = new PhotoPopupWindows(mContext, linear, 0);
        popupWindows.setCameraOnclick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                // The camera saves the full-size picture to this file and returns no data Intent
                // content; the file is read back in onActivityResult.
                intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(new File(Environment
                        .getExternalStorageDirectory(), Constant.PHOTO_PATH_TEMP_STRING)));
                startActivityForResult(intent, Constant.REQUESTCODE_TAKE_CAMERA);

            }
        });
        popupWindows.setChooseOnclick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(Intent.ACTION_PICK,null);
                intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
                startActivityForResult(intent, Constant.REQUESTCODE_TAKE_LOCAL);
            }
        });
    }
    /**
     * Shrinks the image at img into a thumbnail at temp.JPEG, reloads it, and re-encodes it as
     * JPEG at quality 10. The result is returned as bytes.
     */
    private byte[] savePhoto(String img) throws Exception{
        String path=ExternalDataManager.getPath() + "temp.JPEG";
        BitmapUtils.getPicThumbnail(img,path);
        Bitmap bitmap=BitmapUtils.getLoacalBitmap(path);

        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, 10, baos);
        return baos.toByteArray();
    }

    /**
     * 初始化界面
     */
    public void initView(){
        recycSoundlist.setLayoutManager(new LinearLayoutManager(this,LinearLayoutManager.VERTICAL,false));
        recycSoundlist.setAdapter(adapter);
    }

    /**
     * 声音列表适配器
     */
    public void initAdapter(){
        // Each row shows the sound's title and price through format strings. Tapping a row opens
        // SoundSetActivity with the sound and its row position, under request code
        // SOUNDSET_REQUEST.
        adapter=new RecyclerAdapter<SoundDto>(AlbumSetActivity.this,new int[]{R.layout.albumset_adp_item}) {
            @Override
            protected void convert(final RecyclerAdapterHelper helper, final SoundDto item) {
                helper.setText(R.id.tv_soundname,getString(R.string.sound_name,item.getTitle()));
                helper.setText(R.id.tv_soundprice,getString(R.string.sound_price,item.getPrice()));

                helper.getItemView().setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent=new Intent(BaseAppCompatActivity.getActivity(),SoundSetActivity.class);
                        intent.putExtra("SoundDto",item);
                        // The position is read at click time, so it matches the row's current
                        // index in list.
                        intent.putExtra("Position",helper.getAdapterPosition());
                        startActivityForResult(intent,SOUNDSET_REQUEST);
                    }
                });

            }
        };
    }
}
