/*
 * Screen that shows a QR code image built from a string passed in the launching Intent under the
 * key "datamatrix", and sets it on the bound image view when the activity is created.
 */
package com.fy.xqwk.main.datamatrix;

import android.os.Bundle;
import android.widget.ImageView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.fy.xqwk.R;
import com.fy.xqwk.main.base.BaseAppCompatActivity;
import com.fy.xqwk.main.utils.ZXingUtils;

public class DataMatrixActivity extends BaseAppCompatActivity {
    private final String DATA_MATRIX ="datamatrix";
    @Bind(R.id.datamatrix)
    ImageView datamatrix;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.datamatrix_act);
        initText("二维码");
        initBack();
        // Binding runs after setContentView so that the datamatrix view exists to be found;
        // codeUrl is null if the extra was not supplied.
        ButterKnife.bind(this);
        String codeUrl = getIntent().getStringExtra(DATA_MATRIX);
        datamatrix.setImageBitmap(ZXingUtils.generateQRCode(codeUrl));

    }
}
