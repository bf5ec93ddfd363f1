/*
 * Collects a new album's title, summary, price and optional cover photo, and submits them through
 * the presenter as an album edit with id 0 and state 1. The cover comes from the camera or the
 * gallery through a popup, and onActivityResult stores its file path in imgUrl. On submit, that
 * file is shrunk, recompressed to JPEG and attached as a single-block upload. When the presenter
 * reports success, setIntentData returns an isdone flag to the caller and closes the screen.
 */
package com.fy.xqwk.main.album.albumnew;

import android.app.Activity;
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

import butterknife.Bind;
import butterknife.ButterKnife;

import com.fy.xqwk.R;
import com.fy.xqwk.main.base.BaseAppCompatActivity;
import com.fy.xqwk.main.bean.AlbumEditDto;
import com.fy.xqwk.main.bean.FileUploadDto;
import com.fy.xqwk.main.components.update.PhotoPopupWindows;
import com.fy.xqwk.main.constant.Constant;
import com.fy.xqwk.main.scheme.ExceptionHandle;
import com.fy.xqwk.main.utils.BitmapUtils;
import com.fy.xqwk.main.utils.ExternalDataManager;
import com.fy.xqwk.main.utils.FileUtils;
import com.fy.xqwk.main.utils.L;
import com.fy.xqwk.main.utils.T;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.math.BigDecimal;

public class AlbumNewActivity extends BaseAppCompatActivity implements AlbumNewContract.View {

    @Bind(R.id.album_name)
    EditText albumName;
    @Bind(R.id.album_summary)
    EditText albumSummary;
    @Bind(R.id.btn_sure)
    Button btnSure;
    @Bind(R.id.iv_pic)
    ImageView ivPic;
    @Bind(R.id.linear)
    LinearLayout linear;
    @Bind(R.id.album_price)
    EditText albumPrice;


    /**
     * PHOTO_CODE marks camera results and REQUEST_CODE marks gallery results. RESULT_CODE 1 is the
     * value the album list screen checks for.
     */
    private final int PHOTO_CODE = 1;
    private AlbumNewContract.Presenter mPresenter;
    private int userid;
    private String verf;
    /**
     * A single dto is reused across submit taps, and setAlbumData overwrites its fields each time.
     */
    private AlbumEditDto dto = new AlbumEditDto();
    private String imgUrl;
    private final int REQUEST_CODE = 2;
    private final int RESULT_CODE = 1;

    @Override
    public void setPresenter(AlbumNewContract.Presenter presenter) {
        mPresenter = presenter;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.albumnew_act);
        ButterKnife.bind(this);
        try {
            initText("新建专辑");
            initBack();
            // Constructing the presenter also calls setPresenter, which sets mPresenter.
            mPresenter = new AlbumNewPresenter(this);
            initAction();
            // The click handler reads userid and verf only when clicked, so it is enough that this
            // runs anywhere in onCreate.
            getUserIdandVerf();
        } catch (Exception e) {
            L.e(TAG, e.toString());
        }
    }

    /**
     * 初始化按钮功能
     */
    public void initAction() {
        btnSure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    setAlbumData();
                    mPresenter.editAlbum(verf,userid,dto);
                } catch (NumberFormatException e) {
                    showToast("价格格式不正确");
                } catch (Exception e) {
                    L.e(TAG, e.toString());
                }
                /**
                 * 当点确定时
                 * 1.上传专辑名，专辑简说，价格，图片
                 * 2.成功后返回刷新列表
                 */
            }
        });

        ivPic.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showPopupWindow();
            }
        });

    }

    /**
     * 获取用户id和令牌
     *
     * @throws Exception
     */
    public void getUserIdandVerf() throws Exception {
        userid = user.getUserId();
        verf = user.getVerify();
    }

    /**
     * 设置要上传的专辑信息
     *
     * @throws Exception
     */
    public void setAlbumData() throws Exception {
        // Id 0 and state 1 are fixed for every new album. The list screen uses the same EditAlbum
        // method with state -1 for deletion.
        dto.setId(0);
        dto.setState(1);
        // An empty or blank field falls back to a fixed default instead of blocking the submit.
        if (!albumName.getText().toString().trim().isEmpty()) {
            dto.setTitle(albumName.getText().toString().trim());
        }
        else {
            dto.setTitle("wkwk");
        }
        if (!albumSummary.getText().toString().trim().isEmpty()) {
            dto.setMemo(albumSummary.getText().toString().trim());
        }
        else {
            dto.setMemo("wksummary");
        }
        if (!albumPrice.getText().toString().trim().isEmpty()) {
            // The text is trimmed before parsing, so " 9.90 " becomes 9.90 with scale 2. An empty
            // price becomes 0.00.
            dto.setPrice(new BigDecimal(albumPrice.getText().toString().trim()));
        }
        else {
            dto.setPrice(new BigDecimal("0.00"));
        }


        // With no chosen photo, no cover is attached. Otherwise the photo is shrunk and compressed
        // in savePhoto, passed through FileUtils.getCByte, and sent as one block with extension
        // JPG.
        if(imgUrl != null) {
            FileUploadDto coverImg = new FileUploadDto();
            coverImg.setBlockNum(1);
            coverImg.setExt("JPG");
            coverImg.setData(FileUtils.getCByte(savePhoto(imgUrl)));
            dto.setCoverImg(coverImg);
        }

    }

    @Override
    public void showToast(String text) {
        T.showShort(this,text);
    }

    @Override
    public void setIntentData() {
        try {
            Intent intent = new Intent();
            Bundle bundle = new Bundle();
            bundle.putBoolean("isdone", true);
            intent.putExtra("bundle", bundle);
            setResult(RESULT_CODE, intent);
            finish();
        } catch (Exception e) {
            L.e(TAG, e.toString());
        }
    }

    @Override
    public void showError(String errorCode, String errorMessage) {
        ExceptionHandle.handleError(this,errorCode,errorMessage);
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onStop() {
        super.onStop();
    }


    /**
     * 弹出拍照或选择图片的pop
     */
    private void showPopupWindow() {
        // The popup is anchored to the linear layout and offers two choices: camera or gallery.
        PhotoPopupWindows popupWindows = new PhotoPopupWindows(
                mContext, linear, 0);
        popupWindows.setCameraOnclick(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                Intent intent = new Intent(
                        MediaStore.ACTION_IMAGE_CAPTURE);
                // The camera writes its image to a fixed temp file under external storage.
                // onActivityResult later reads ExternalDataManager.getPath() plus temp.jpg, so
                // both paths must name the same file.
                intent.putExtra(MediaStore.EXTRA_OUTPUT,
                        Uri.fromFile(new File(Environment
                                .getExternalStorageDirectory(),
                                Constant.PHOTO_PATH_TEMP_STRING)));
                startActivityForResult(intent, PHOTO_CODE);

            }
        });
        popupWindows.setChooseOnclick(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                //相册选择
                Intent intent = new Intent(Intent.ACTION_PICK, null);
                intent.setDataAndType(
                        MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
                startActivityForResult(intent, REQUEST_CODE);
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        try {
            // A gallery result carries a content URI. Its file path is resolved for the later
            // upload, while the preview loads straight from the URI. A camera result needs no
            // data, because its image is already in the temp file.
            if (requestCode == REQUEST_CODE && resultCode == Activity.RESULT_OK && null != data) {
                imgUrl = FileUtils.getSystemPhotoPath(data.getData(), this).trim();
                ImageLoader.getInstance().displayImage(data.getData().toString(), ivPic);
            }

            if (requestCode == PHOTO_CODE && resultCode == Activity.RESULT_OK) {
                imgUrl = ExternalDataManager.getPath()
                        + "temp.jpg";
                Bitmap bitmap = BitmapFactory.decodeFile(imgUrl);
                ivPic.setImageBitmap(bitmap);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // super runs after the handling and outside the try block, so it runs even when handling
        // fails.
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Writes a thumbnail of the source to a fixed temp path, reloads it as a bitmap, and
     * compresses it as JPEG at quality 10 of 100 to keep the upload small. Each call overwrites
     * the same temp file.
     */
    private byte[] savePhoto(String sorPath) throws Exception {
        String desPath;
        desPath = ExternalDataManager.getPath() + "temp.JPEG";

        BitmapUtils.getPicThumbnail(sorPath, desPath);
        Bitmap bitmap = BitmapUtils.getLoacalBitmap(desPath);
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, 10, baos);
        // 压缩为jpeg数据
        return baos.toByteArray();
    }

}
