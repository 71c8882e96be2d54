/*
 * Hosts a ZXing camera scanner as the whole screen and passes the first decoded barcode text to
 * AddCardActivity in the "ScannerCode" extra, then finishes. The camera runs only between onResume
 * and onPause, and this activity is registered as the result handler before the camera starts.
 * Pressing back sends an empty code to the same screen instead.
 */
package fr.mivaro.quoty.ui.cards.cardScanner;

import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.google.zxing.Result;

import fr.mivaro.quoty.ui.cards.AddCardActivity;

import me.dm7.barcodescanner.zxing.ZXingScannerView;

public class CardScannerActivity extends AppCompatActivity implements ZXingScannerView.ResultHandler{
    private ZXingScannerView scannerView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        scannerView = new ZXingScannerView(this);
        setContentView(scannerView);
    }

    public void trueEan(String text){
        Intent intent = new Intent(getApplicationContext(), AddCardActivity.class);
        intent.putExtra("ScannerCode", text);
        startActivity(intent);
        finish();
    }
    @Override
    public void onBackPressed() {
        Intent intent = new Intent(getApplicationContext(), AddCardActivity.class);
        intent.putExtra("ScannerCode", "");
        startActivity(intent);
        finish();
        super.onBackPressed();
    }

    @Override
    public void handleResult(Result result) {
        String type = result.getBarcodeFormat().toString();
        // A UPC_A result gets a leading zero, so a 12-digit code becomes its 13-digit EAN-13 form:
        // 036000291452 becomes 0036000291452.
        if (type.equals("UPC_A")) {
            trueEan("0" + result.getText());
        } else {
            trueEan(result.getText());
        }

    }

    @Override
    protected void onPause() {
        super.onPause();
        scannerView.stopCamera();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The handler must be set before startCamera so that decoded results reach handleResult
        // after each resume.
        scannerView.setResultHandler(this);
        scannerView.startCamera();
    }
}
