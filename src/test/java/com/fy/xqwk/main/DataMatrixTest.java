/*
 * Builds DataMatrixActivity with a link in its datamatrix extra, then reads the QR code back from
 * the ImageView's bitmap with ZXing's QRCodeReader. This checks the text the image encodes rather
 * than its pixels, and also checks the screen's title.
 */
package com.fy.xqwk.main;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.widget.ImageView;

import com.fy.xqwk.R;
import com.fy.xqwk.main.datamatrix.DataMatrixActivity;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The QR screen that the album's share dialog opens. */
@RunWith(RobolectricTestRunner.class)
public class DataMatrixTest {

    @Test
    public void showsAQrCodeOfTheLinkItGets() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DataMatrixActivity.class)
                .putExtra("datamatrix", "http://app.example/album/1");
        DataMatrixActivity activity = Robolectric.buildActivity(DataMatrixActivity.class, intent).setup().get();

        ImageView image = activity.findViewById(R.id.datamatrix);
        // Assumes the activity sets the code as a BitmapDrawable. Any other drawable type fails
        // the cast.
        Bitmap bitmap = ((BitmapDrawable) image.getDrawable()).getBitmap();
        int[] pixels = new int[bitmap.getWidth() * bitmap.getHeight()];
        // Copies the pixels as ARGB ints row by row, with the stride equal to the width, which is
        // the layout RGBLuminanceSource expects.
        bitmap.getPixels(pixels, 0, bitmap.getWidth(), 0, 0, bitmap.getWidth(), bitmap.getHeight());
        // HybridBinarizer turns luminance into black and white for the reader. decode throws if it
        // finds no code.
        BinaryBitmap code = new BinaryBitmap(new HybridBinarizer(
                new RGBLuminanceSource(bitmap.getWidth(), bitmap.getHeight(), pixels)));
        assertEquals("http://app.example/album/1", new QRCodeReader().decode(code).getText());
        assertEquals("二维码", ((android.widget.TextView) activity.findViewById(R.id.title)).getText().toString());
    }
}
