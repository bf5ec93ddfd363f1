/*
 * Lets the user change the title and price of one sound passed in through the launching Intent,
 * saves the change through the presenter and hands the saved values back to the caller. onCreate
 * creates the presenter, whose constructor calls setPresenter on this activity. It then finds the
 * views, reads credentials from the shared static user, loads the SoundDto and list position, and
 * wires the confirm button. getIntentData fills the EditTexts, so it must run after initView. On a
 * tap, getInputData and modify build a SoundUploadDto; on success the presenter calls
 * setResultData, which ends the screen.
 */
package com.fy.xqwk.main.album.soundset;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.fy.xqwk.R;
import com.fy.xqwk.main.base.BaseAppCompatActivity;
import com.fy.xqwk.main.bean.SoundDto;
import com.fy.xqwk.main.bean.SoundUploadDto;
import com.fy.xqwk.main.scheme.ExceptionHandle;
import com.fy.xqwk.main.utils.T;

import java.math.BigDecimal;

public class SoundSetActivity extends BaseAppCompatActivity implements SoundSetContract.View {

    private Button btnsure;
    private SoundSetContract.Presenter mPresenter;
    private EditText et_name, et_price;

    private SoundDto dto;

    private BigDecimal price;
    private String name;
    private String verf;
    private int userid;

    /**
     * setResult reports this 5 as the result code instead of RESULT_OK.
     */
    private final int RESULT_CODE = 5;
    private int position;

    @Override
    protected void onCreate(Bundle savedInstanceState){
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.soundset_act);
        initBack();
        initText("课程编辑");

        // Any exception during setup is printed and swallowed, so the steps after the throwing one
        // do not run.
        try {
            mPresenter = new SoundSetPresenter(this);

            initView();
            getUserid();
            getIntentData();
            initAction();

        }catch (Exception e){
            e.printStackTrace();
        }


    }


    @Override
    public void setPresenter(SoundSetContract.Presenter presenter) {
        mPresenter = presenter;
    }

    @Override
    public void showError(String errorCode, String errorMessage) {
        ExceptionHandle.handleError(this, errorCode, errorMessage);
    }

    public void  getInputData(){
        // Empty fields fall back to the sound's current values
        if(!et_name.getText().toString().trim().isEmpty()){
            name = et_name.getText().toString().trim();
        }else{
            name =dto.getTitle();
        }
        if(!et_price.getText().toString().trim().isEmpty()){
            // new BigDecimal throws NumberFormatException on text such as "1,5", so the click
            // handler shows a toast and skips modify; "12.50" becomes 12.50 with scale 2.
            price =  new BigDecimal(et_price.getText().toString().trim()) ;
        }else{
            price =dto.getPrice();
        }
    }


    public void initView()throws Exception{
        et_name = (EditText)findViewById(R.id.sound_name);
        et_price =(EditText)findViewById(R.id.sound_price);

        btnsure = (Button)findViewById(R.id.btn_sure);

    }

    public void initAction(){
        btnsure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    getInputData();
                    modify();
                } catch (NumberFormatException e) {
                    T.showShort(SoundSetActivity.this, "价格格式不正确");
                }
            }
        });
    }

    public void getIntentData(){
        Intent intent = this.getIntent();
        dto = (SoundDto) intent.getSerializableExtra("SoundDto");
        // Position defaults to 0 when the caller did not supply it, and it is passed through
        // unchanged to setResultData.
        position = intent.getIntExtra("Position",0);
        et_name.setText(dto.getTitle());
        et_price.setText(String.valueOf(dto.getPrice()));
    }

    public void modify(){
        SoundUploadDto uploaddto = new SoundUploadDto();
        uploaddto.setTitle(name);
        uploaddto.setPrice(price);
        uploaddto.setSoundId(dto.getId());
        uploaddto.setAlbumId(dto.getAlbumId());

        // verf and userid were set by getUserid during onCreate, before the button could be
        // tapped.
        mPresenter.uploadSound(verf,userid,uploaddto,position);
    }

    public void getUserid(){
        userid = BaseAppCompatActivity.user.getUserId();
        verf = BaseAppCompatActivity.user.getVerify();
    }

    @Override
    public void setResultData(String name, BigDecimal price,int position) {
        Intent intent = new Intent();
        intent.putExtra("Sound_Name",name);
        // The price travels as a String extra, so the receiver must read it with getStringExtra
        // rather than as a BigDecimal.
        intent.putExtra("Sound_Price",String.valueOf(price));
        intent.putExtra("Position",position);
        setResult(RESULT_CODE,intent);
        finish();
    }
}
