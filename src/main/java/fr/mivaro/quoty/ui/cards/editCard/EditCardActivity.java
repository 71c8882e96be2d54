/*
 * Hosts the card-edit screen. On first creation it reads the card name, id and user barcode from
 * the launching intent, copies them into a private SharedPreferences file that EditCardFragment
 * and EditScanActivity also open, then places an EditCardFragment in the container. The camera
 * permission is checked first and requested straight away, or after a rationale Snackbar when the
 * system says one should be shown. The fragment fills its fields from those preferences rather
 * than from its arguments, so the preference writes happen before the fragment transaction is
 * committed.
 */
package fr.mivaro.quoty.ui.cards.editCard;

import android.content.Context;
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

public class EditCardActivity extends BaseActivity {
    public String ScannerBarcode;
    /**
     * Name of the SharedPreferences file used as a shared store by this activity, EditCardFragment
     * and EditScanActivity for CARD_NAME, CARD_ID and USER_BAR_CODE.
     */
    public static String globalPrefEdit = "com.quoty.profile.edit.card";
    public String the_Card;
    public String userbarcode;
    public int cardID;


    @Override
    protected void onCreate(Bundle savedInstanceState) {

        // TAG is assigned before super.onCreate so it is already set while BaseActivity's onCreate
        // runs.
        TAG = EditCardActivity.class.getSimpleName();

        super.onCreate(savedInstanceState);

        // The permission check runs on every creation, including recreation, so a denied camera
        // permission is asked for again each time the screen is built.
        int rc = ActivityCompat.checkSelfPermission(this, android.Manifest.permission.CAMERA);
        if (rc != PackageManager.PERMISSION_GRANTED) {
            requestCameraPermission();
        }


        FragmentManager fragmentManager = getSupportFragmentManager();



            /*get the card name, card id and user barcode from the intent*/
        Bundle extras = getIntent().getExtras();
        // Only on a fresh start with extras: after recreation the FragmentManager restores the
        // existing fragment, and adding another would stack a duplicate. With no extras, no
        // fragment is added here at all.
        if (extras != null && savedInstanceState == null) {

        /*
        from get intent get string card_name and int card_id
         */

            the_Card = (String) extras.get("CARD_NAME");
            // getInt returns 0 when CARD_ID is absent, and the check below treats 0 as "no card
            // id".
            cardID = extras.getInt("CARD_ID");
            userbarcode = (String) extras.get("USER_BAR_CODE");

            /*get the sharedpref shared with EditScanActivity*/
            SharedPreferences sharedpref = getApplicationContext().getSharedPreferences(EditCardActivity.globalPrefEdit, Context.MODE_PRIVATE);
            SharedPreferences.Editor editor;
            editor = sharedpref.edit();



            /*if we have the params, put them in the sharedpref*/
            if ( the_Card != null &&  cardID  != 0 && userbarcode != null) {

                // The three values are stored only when the name, a nonzero id and the barcode are
                // all present; otherwise whatever an earlier launch stored is left in place and
                // shown.
                editor.putString("CARD_NAME", the_Card).apply();
                editor.putInt("CARD_ID", cardID).apply();
                editor.putString("USER_BAR_CODE", userbarcode).apply();

                editor.commit();


                /*put back the params in the fragment*/
                Bundle bundle = new Bundle();
                // The barcode argument is added only when ScannerBarcode is non-null; with an
                // empty bundle the fragment falls back to the stored USER_BAR_CODE.
                if (ScannerBarcode != null) {
                    bundle.putString("StringBarcode", ScannerBarcode);
                }

                Fragment fm = new EditCardFragment();
                fm.setArguments(bundle);
                fragmentManager.beginTransaction()
                        .replace(R.id.container, fm)
                        .commit();

            } else {
                /*if not*/
            /*put back the params in the fragment*/
                Bundle bundle = new Bundle();
                if (ScannerBarcode != null) {
                    bundle.putString("StringBarcode", ScannerBarcode);
                }

                // The form is still shown without new extras, filled from values already in the
                // preferences file.
                Fragment fm = new EditCardFragment();
                fm.setArguments(bundle);
                fragmentManager.beginTransaction()
                        .replace(R.id.container, fm)
                        .commit();
            }


        }


    }


    /**
     * Left empty because this activity adds its fragment directly in onCreate.
     */
    @Override
    protected void showSection() {

    }

    /**
     * Request code that identifies this camera request when the permission result comes back.
     */
    protected static final int RC_HANDLE_CAMERA_PERM = 2;

    /**
     * Handles the requesting of the camera permission.  This includes
     * showing a "Snackbar" message of why the permission is needed then
     * sending the request.
     */
    public void requestCameraPermission() {
        Log.w(TAG, "Camera permission is not granted. Requesting permission");

        final String[] permissions = new String[]{android.Manifest.permission.CAMERA};

        // When no rationale is needed, for example on the first request, the system dialog is
        // shown directly and no Snackbar appears.
        if (!ActivityCompat.shouldShowRequestPermissionRationale(this,
                android.Manifest.permission.CAMERA)) {
            ActivityCompat.requestPermissions(this, permissions, RC_HANDLE_CAMERA_PERM);
            return;
        }

        final EditCardActivity activity = this;

        View.OnClickListener listener = new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ActivityCompat.requestPermissions(activity, permissions,
                        RC_HANDLE_CAMERA_PERM);
            }
        };

        // LENGTH_INDEFINITE keeps the rationale on screen until the user taps OK, which sends the
        // same permission request.
        Snackbar.make(findViewById(R.id.container), R.string.permission_camera_rationale,
                Snackbar.LENGTH_INDEFINITE)
                .setAction(R.string.ok, listener)
                .show();
    }

}
