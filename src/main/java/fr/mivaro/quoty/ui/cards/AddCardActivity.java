/*
 * Hosts the add-card screen. It asks for camera access, reads the chosen card's name, IDs and
 * image from the launching intent, and shows AddCardFragment in the container. The card details
 * are written to the preferences file named by globalPref, and AddCardFragment reads the name and
 * IDs back from that file instead of from its arguments. Only the scanned barcode travels as a
 * fragment argument. The permission request does not hold back the rest of onCreate.
 */
package fr.mivaro.quoty.ui.cards;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.util.Log;
import android.view.View;

import androidx.core.app.ActivityCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.google.android.material.snackbar.Snackbar;

import fr.mivaro.quoty.R;
import fr.mivaro.quoty.ui.base.BaseActivity;

import static fr.mivaro.quoty.ui.cards.CardsUtils.CARD_ID;
import static fr.mivaro.quoty.ui.cards.CardsUtils.CARD_IMAGE;
import static fr.mivaro.quoty.ui.cards.CardsUtils.CARD_NAME;
import static fr.mivaro.quoty.ui.cards.CardsUtils.MEDIA_ID;
import static fr.mivaro.quoty.ui.cards.CardsUtils.STRING_BARCODE;

public class AddCardActivity extends BaseActivity {

    /**
     * Name of the preferences file shared with AddCardFragment, which opens the same file to
     * prefill the name and to submit the card IDs.
     */
    public static String globalPref = "com.quoty.profile";
    public String the_Card;
    public String cardImage;
    private Bundle extras;
    public int cardID;
    public int mediaID;
    public String ScannerBarcode;
    /**
     * Request code sent with each camera permission request from this activity.
     */
    protected static final int RC_HANDLE_CAMERA_PERM = 3;



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Set before super.onCreate so the tag is already in place while the base class runs its
        // own onCreate.
        TAG = AddCardActivity.class.getSimpleName();
        super.onCreate(savedInstanceState);
         Intent intent;
        FragmentManager fragmentManager = getSupportFragmentManager();
        int cameraPermissionStatus = ActivityCompat.checkSelfPermission(this, Manifest.permission.CAMERA);
        if (cameraPermissionStatus != PackageManager.PERMISSION_GRANTED) {
            requestCameraPermission();}
        intent = getIntent();
        if (intent != null) {
            // The literal key matches CardsUtils.SCANNER_CODE, and the value stays null when the
            // launcher sent no barcode.
            ScannerBarcode = intent.getStringExtra("ScannerCode");
            extras = intent.getExtras();
        }
        // When there are no extras, neither branch runs and this method puts no fragment in the
        // container.
        if (extras != null) {
            the_Card = (String) extras.get(CARD_NAME);
            cardID = extras.getInt(CARD_ID);
            mediaID = extras.getInt(MEDIA_ID);
            cardImage = (String) extras.get(CARD_IMAGE);
            SharedPreferences sharedpreferences = getApplicationContext().getSharedPreferences(globalPref, Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = sharedpreferences.edit();
            // Bundle.getInt yields 0 for an absent key, so the card is saved only when a name and
            // two nonzero IDs arrived. Otherwise the fragment shows whatever the file still holds
            // from an earlier launch.
            if (the_Card != null && cardID != 0 && mediaID != 0) {
                editor.putString(CARD_NAME, the_Card).apply();
                editor.putInt(CARD_ID, cardID).apply();
                editor.putInt(MEDIA_ID, mediaID).apply();
                // A null image removes the CARD_IMAGE key, because SharedPreferences treats
                // putString with null as a remove.
                editor.putString(CARD_IMAGE, cardImage).apply();
                editor.commit();
                Fragment fragment = new
                        AddCardFragment();
                Bundle bundle = new Bundle();
                // The argument is added only when a barcode arrived, so the fragment's lookup
                // returns null otherwise.
                if(ScannerBarcode != null)
                bundle.putString(STRING_BARCODE, ScannerBarcode);
                fragment.setArguments(bundle);
                fragmentManager.beginTransaction().replace(R.id.container, fragment).commit();

            } else {
                Fragment fragment = new
                        AddCardFragment();
                Bundle bundle = new Bundle();
                if(ScannerBarcode != null)
                    bundle.putString(STRING_BARCODE, ScannerBarcode);
                fragment.setArguments(bundle);
                fragmentManager.beginTransaction().replace(R.id.container, fragment).commit();
            }
        }


    }

    @Override
    protected void showSection() {
        Bundle bundle = new Bundle();
        Fragment fragment = new AddCardFragment();
        // The argument key is the current value of the_Card and the value is the intent's
        // cardsname extra, so the intent must carry extras here.
        bundle.putString(the_Card, getIntent().getExtras().getString("cardsname"));
        ((AddCardFragment) fragment).setArguments(bundle);
        getSupportFragmentManager().beginTransaction().replace(R.id.container, fragment).commit();
        setupNavigation(R.id.nav_cards);

    }

    public void requestCameraPermission() {
        Log.w(TAG, "Camera permission is not granted. Requesting permission");
        final String[] permissions = new String[]{Manifest.permission.CAMERA};
        // When no rationale is needed, the system dialog is requested straight away. Otherwise the
        // request waits until the user taps OK on the Snackbar.
        if (!ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.CAMERA)) {
            ActivityCompat.requestPermissions(this, permissions, RC_HANDLE_CAMERA_PERM);
            return;
        }
        // Captured because inside the anonymous listener, this refers to the listener and not to
        // the activity.
        final Activity thisActivity = this;
        View.OnClickListener listener = new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ActivityCompat.requestPermissions(thisActivity, permissions,
                        RC_HANDLE_CAMERA_PERM);
            }
        };
        Snackbar.make(findViewById(R.id.container), R.string.permission_camera_rationale,
                Snackbar.LENGTH_INDEFINITE)
                .setAction(R.string.ok, listener)
                .show();
    }
}
