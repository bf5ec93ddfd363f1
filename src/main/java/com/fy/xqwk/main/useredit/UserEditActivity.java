/*
 * Screen where the signed-in user edits nickname, summary and head image, acting as the view side
 * of UserEditContract. onCreate reads the id and verify token from the inherited user, creates the
 * presenter and asks it to load the current profile, which comes back through setUserInfo. Tapping
 * the head image opens a camera-or-gallery popup, and onActivityResult stores the chosen file path
 * in imageUrl and previews it. Commit copies the form into userEditDto and sends it; on success
 * the presenter calls setIntentData, which returns the edits to the caller and closes the screen.
 */
package com.fy.xqwk.main.useredit;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.fy.xqwk.R;
import com.fy.xqwk.main.base.BaseAppCompatActivity;
import com.fy.xqwk.main.bean.FileUploadDto;
import com.fy.xqwk.main.bean.UserDto2;
import com.fy.xqwk.main.bean.UserEditDto;
import com.fy.xqwk.main.components.update.PhotoPopupWindows;
import com.fy.xqwk.main.constant.Constant;
import com.fy.xqwk.main.scheme.ExceptionHandle;
import com.fy.xqwk.main.utils.BitmapUtils;
import com.fy.xqwk.main.utils.ExternalDataManager;
import com.fy.xqwk.main.utils.FileUtils;
import com.fy.xqwk.main.utils.L;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.orhanobut.logger.Logger;

import java.io.ByteArrayOutputStream;
import java.io.File;

/**
 * 个人信息修改UserEditActivity
 */
public class UserEditActivity extends BaseAppCompatActivity implements UserEditContract.View {
    @Bind(R.id.commit)
    Button commit;
    @Bind(R.id.teachername)
    EditText teachername;
    @Bind(R.id.teachersummary)
    EditText teachersummary;
    @Bind(R.id.back_img)
    ImageView backImg;
    @Bind(R.id.headerimg)
    ImageView headerimg;
    private UserEditContract.Presenter mPresenter;
    private UserDto2 dto2;
    /**
     * A userid of 0 or a null verf means no credentials were read, and getUserInfo then skips the
     * request.
     */
    private int userid=0;
    private String verf=null;
    /**
     * One instance is reused for every commit, so a head image set on an earlier commit stays in
     * it.
     */
    private UserEditDto userEditDto=new UserEditDto();
    @Bind(R.id.linear)
    LinearLayout linear;
    /**
     * Local file path of the picked or captured image. It stays null until onActivityResult sets
     * it, and while null no head image is added to the upload.
     */
    private String imageUrl;
    private final int RESULT_CODE = 0;
    @Override
    public void setPresenter(UserEditContract.Presenter presenter) {
        mPresenter=presenter;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.useredit_act);
        ButterKnife.bind(this);
        initBack();
        initText("个人资料修改");
        try {
            // Must run before getUserInfo, which needs userid and verf filled in. The
            // UserEditPresenter constructor also hands itself back through setPresenter.
            setEditUserData();
            mPresenter=new UserEditPresenter(this);
            ButterKnife.bind(this);
            getUserInfo();
            initAction();
        }catch (Exception e){
            L.e(TAG,e.toString());
        }
    }

    public void initAction(){
        commit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    // The DTO is rebuilt from the current field text right before sending. If this
                    // throws, for example while reading the image file, the exception is logged
                    // and no request is made.
                    createUserEditDto();
                    mPresenter.editUser(verf, userid, userEditDto);
                }catch (Exception e){
                    L.e(TAG,e.toString());
                }
            }
        });

        headerimg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showPopupWindow();
            }
        });

    }

    @Override
    public void showToast(String msg) {
        Toast.makeText(this,msg,Toast.LENGTH_SHORT).show();
    }

    public void setEditUserData()throws Exception{
        userid=user.getUserId();
        verf=user.getVerify();
    }

    public void createUserEditDto()throws Exception{
        if(teachername.getText().toString().trim()!=null){
            userEditDto.setNickName(teachername.getText().toString().trim());
        }
        if (teachersummary.getText().toString().trim()!=null){
            userEditDto.setMemo(teachersummary.getText().toString().trim());
        }
        if(imageUrl!=null){
            FileUploadDto headimg=new FileUploadDto();
            headimg.setBlockNum(1);
            // The file at imageUrl is shrunk and JPEG-encoded, passed through FileUtils.getCByte,
            // and sent as a single block with extension JPG.
            byte[] bitmapByte=savePhoto(imageUrl);
            headimg.setData(FileUtils.getCByte(bitmapByte));
            headimg.setExt("JPG");
            userEditDto.setHeadImg(headimg);
        }
    }

    private byte[] savePhoto(String tempPath)throws Exception{
        // The thumbnail is written to a fixed temp.JPEG under the external data path, replacing
        // the previous one. It is then read back and recompressed at JPEG quality 10 out of 100 to
        // keep the upload small.
        String thumbnailPath= ExternalDataManager.getPath()+"temp.JPEG";
        BitmapUtils.getPicThumbnail(tempPath, thumbnailPath);
        Bitmap bitmap = BitmapUtils.getLoacalBitmap(thumbnailPath);
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, 10, baos);
        return baos.toByteArray();
    }

    public void getUserInfo()throws Exception{
        if(userid!=0 && verf!=null){
            // The user's own id is passed as both caller and target, so this loads the signed-in
            // user's profile.
            mPresenter.getUserInfo(verf,userid,userid);
        }
    }
    @Override
    public void setUserInfo(UserDto2 dto) {
        try {
            dto2=dto;
            teachername.setText(dto2.getNickName());
            teachersummary.setText(dto2.getMemo());
            // The head image loads only when a URL is present; otherwise the layout's default
            // stays. A failure while filling the form is logged, and the fields keep whatever was
            // already set.
            if(dto2.getHeadImgUrl()!=null) {
                ImageLoader.getInstance().displayImage(dto2.getHeadImgUrl(), headerimg);
            }
        }catch (Exception e){
            Logger.e(e,TAG);
            e.printStackTrace();
        }
    }
    @Override
    public void setIntentData() {
        // The caller gets a bundle under the key useredit holding name, memo and the local headimg
        // path. That path is null when no new image was chosen.
        Intent intent=new Intent();
        Bundle bundle=new Bundle();
        bundle.putString("name",userEditDto.getNickName());
        bundle.putString("memo", userEditDto.getMemo());
        bundle.putString("headimg",imageUrl);
        intent.putExtra("useredit",bundle);
        setResult(Constant.RESULTCODE_FROM_USER_EDIT,intent);
        finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        // Gallery result: the content URI is resolved to a file path for upload, and the URI
        // itself feeds the preview. A cancelled pick lacks RESULT_OK, so nothing changes.
        if (requestCode == Constant.REQUESTCODE_UPLOADAVATAR_LOCATION && resultCode == RESULT_OK && null != data) {
            imageUrl = FileUtils.getSystemPhotoPath(data.getData(), this).trim();
            ImageLoader.getInstance().displayImage(data.getData().toString(), headerimg);
        }
        // Camera result: the capture intent carries no image data, so the photo is read from
        // temp.jpg under the external data directory.
        if (requestCode == Constant.REQUESTCODE_UPLOADAVATAR_CAMERA && resultCode == RESULT_OK) {
            imageUrl = ExternalDataManager.getPath() + "temp.jpg";
            Bitmap bitmap = BitmapFactory.decodeFile(imageUrl);
            headerimg.setImageBitmap(bitmap);

        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void showError(String errorCode, String msg) {
        ExceptionHandle.handleError(this,errorCode,msg);
    }
    private void showPopupWindow() {
        // The popup is anchored on the root linear layout. Both options start an activity for
        // result, which onActivityResult tells apart by request code.
        PhotoPopupWindows menuWindows = new PhotoPopupWindows(mContext,linear,0);
        menuWindows.setCameraOnclick(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                // EXTRA_OUTPUT makes the camera write the full-size photo to this file instead of
                // returning a small preview in the result intent.
                intent.putExtra(MediaStore.EXTRA_OUTPUT,
                        Uri.fromFile(new File(Environment
                                .getExternalStorageDirectory(), Constant.PHOTO_PATH_TEMP_STRING)));
                startActivityForResult(intent, Constant.REQUESTCODE_UPLOADAVATAR_CAMERA);
            }
        });
        menuWindows.setChooseOnclick(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(Intent.ACTION_PICK, null);
                intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                        "image/*");
                startActivityForResult(intent, Constant.REQUESTCODE_UPLOADAVATAR_LOCATION);
            }
        });
    }
}
