/*
 * Shows the barcode passed in the mycode extra, both as text and as a rendered image. A 13-digit
 * or 8-digit numeric code whose check digit validates is drawn as EAN-13 or EAN-8. Every other
 * code is drawn as Code 128, including numeric codes that fail the check. Each make method encodes
 * the stored barcode with ZXing into a 1080 by 600 bit matrix and puts the resulting bitmap in the
 * image view.
 */
package fr.mivaro.quoty.ui.cards;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.util.Log;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.MultiFormatWriter;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.journeyapps.barcodescanner.BarcodeEncoder;

import fr.mivaro.quoty.R;

public class CardBarcodeActivity extends AppCompatActivity {
    private String barcode;
    private ImageView barcodeIV;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.card_barcode_layout);

        barcodeIV = (ImageView) findViewById(R.id.imageBarcode);

        Intent i = getIntent();
        barcode = i.getStringExtra("mycode");

        TextView code_tv = (TextView) findViewById(R.id.barcode_tv);
        code_tv.setText(barcode);


        // calcChecksum returns 0 for a valid EAN-13 because the check digit is part of the
        // weighted sum, so a valid code's total is a multiple of 10.
        if(barcode.matches("^[0-9]*$") && barcode.length() == 13 ){
            if(calcChecksum(barcode) == 0){
                makeCode13();
            } else {
                makeCode128();
            }
        } else if(barcode.matches("^[0-9]*$") && barcode.length() == 8){
            // Unlike the EAN-13 helper, calcCheckSum_ean8 returns 1 on a match and 0 otherwise.
            if(calcCheckSum_ean8(barcode) == 1){
                makeCode8();
            } else {
                makeCode128();
            }
        } else {
            makeCode128();
        }
    }



    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();

    }





    public void makeCode13() {
        MultiFormatWriter multiFormatWriter = new MultiFormatWriter();
        try {
            BitMatrix bitMatrix = multiFormatWriter.encode(barcode, BarcodeFormat.EAN_13, 1080, 600);
            BarcodeEncoder barcodeEncoder = new BarcodeEncoder();
            Bitmap bitmap = barcodeEncoder.createBitmap(bitMatrix);
            barcodeIV.setImageBitmap(bitmap);
        } catch (WriterException e) {
            e.printStackTrace();
        }
    }


    public void makeCode8() {
        MultiFormatWriter multiFormatWriter = new MultiFormatWriter();
        try {
            BitMatrix bitMatrix = multiFormatWriter.encode(barcode, BarcodeFormat.EAN_8, 1080, 600);
            BarcodeEncoder barcodeEncoder = new BarcodeEncoder();
            Bitmap bitmap = barcodeEncoder.createBitmap(bitMatrix);
            barcodeIV.setImageBitmap(bitmap);
        } catch (WriterException e) {
            e.printStackTrace();
        }
    }

    public void makeCode128() {
        MultiFormatWriter multiFormatWriter = new MultiFormatWriter();
        try {
            BitMatrix bitMatrix = multiFormatWriter.encode(barcode, BarcodeFormat.CODE_128, 1080, 600);
            BarcodeEncoder barcodeEncoder = new BarcodeEncoder();
            Bitmap bitmap = barcodeEncoder.createBitmap(bitMatrix);
            barcodeIV.setImageBitmap(bitmap);
        } catch (WriterException e) {
            e.printStackTrace();
        }
    }




    /**
     * Weights the digits 1, 3, 1, 3 from the left across every character, then returns 10 minus
     * the last digit of the total, with 10 mapped to 0. For 4006381333931 the weighted total is 90
     * and the rest is 0, so 10 becomes 0 and the code passes.
     */
    private int calcChecksum(String codeText){
        char[] toch = codeText.toCharArray();
        int[] iarr = {1, 3};

        // gewichtete Quersumme
        int sum = 0;
        for (int i = 0; i < toch.length; i++) {
            sum += (Character.getNumericValue(toch[i]) * iarr[i % 2]);
        }
        // rechnerische Zusatzregeln
        final int rest = sum % 10;
        sum = 10 - rest;
        if (sum == 10) sum = 0;

        return sum;
    }





    /**
     * Computes the EAN-8 check digit from the first seven digits, tripling those at even indexes,
     * and compares it with the last digit. For 96385074, the odd indexes give 6+8+0=14 and the
     * even indexes give (9+3+5+7)*3=72. The total of 86 leaves 6, and 10-6=4 equals the last
     * digit, so the method returns 1.
     */
    private int calcCheckSum_ean8(String codeText) {

        char[] toch = codeText.toCharArray();
        int len = toch.length;
        int sum1, sum2, sum3;

        // ungerade Stellen
        sum1 = (Character.getNumericValue(toch[1]) + Character.getNumericValue(toch[3]) + Character.getNumericValue(toch[5]));
        Log.d("sum1 : ", String.valueOf(sum1));
        // gerade Stellen
        sum2 = (Character.getNumericValue(toch[0]) + Character.getNumericValue(toch[2]) + Character.getNumericValue(toch[4])
                + Character.getNumericValue(toch[6])) * 3;
        Log.d("sum2 : ", String.valueOf(sum2) );
        sum3 = 10 - (sum1 + sum2) % 10;
        return (sum3 == 10 ? 0 : sum3) ==
                Character.getNumericValue(toch[len - 1]) ? 1 : 0;
    }

}
