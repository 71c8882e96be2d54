/*
 * Runs a full-screen ZXing camera scanner for the card-edit flow. Each decoded barcode is stored
 * as USER_BAR_CODE in the shared edit preferences, and a new EditCardActivity is started whose
 * fragment shows that stored value. The camera runs only between onResume and onPause.
 */
package fr.mivaro.quoty.ui.cards.editCard;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.google.zxing.Result;

import me.dm7.barcodescanner.zxing.ZXingScannerView;

public class EditScanActivity extends AppCompatActivity implements ZXingScannerView.ResultHandler {
    private ZXingScannerView scannerView;
    private SharedPreferences.Editor editor;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        scannerView = new ZXingScannerView(this);
        setContentView(scannerView);

        Context context = getApplicationContext();
        SharedPreferences sharedPreferences = context.getSharedPreferences(EditCardActivity.globalPrefEdit, Context.MODE_PRIVATE);
        editor = sharedPreferences.edit();
    }

    /**
     * Stores the code, opens a new edit screen and finishes the scanner, so the scanner is not
     * left in the back stack.
     */
    public void trueEan(String ean) {
        Intent myIntent = new Intent(getApplicationContext(), EditCardActivity.class);

        /* set the shared pref with ean*/
        editor.putString("USER_BAR_CODE", ean).apply();

        myIntent.putExtra("ScannerCode", ean);
        startActivity(myIntent);
        finish();
    }

    @Override
    public void onBackPressed() {
        Intent myIntent = new Intent(getApplicationContext(), EditCardActivity.class);

        // Back reopens the edit screen with an empty code, so the barcode already in the
        // preferences is shown.
        myIntent.putExtra("ScannerCode", "");
        startActivity(myIntent);
        finish();
        super.onBackPressed();
    }

    @Override
    public void handleResult(Result rawResult) {
        // UPC-A results get a leading 0 to become 13 digits, so "012345678905" is stored as
        // "0012345678905"; other formats are kept as decoded.
        if (rawResult.getBarcodeFormat().toString().equals("UPC_A")) {
            trueEan("0" + rawResult.getText());
        } else {
            trueEan(rawResult.getText());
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
        // The result handler is registered again on every resume, before the camera starts.
        scannerView.setResultHandler(this);
        scannerView.startCamera();
    }

}
