/*
 * Base activity for scanner screens that makes sure the camera permission is requested. On
 * creation it asks for the permission if it is missing, first showing a Snackbar with the reason
 * when the system says a rationale is due. The result callback only logs a grant. A denial shows a
 * dialog whose OK button finishes the activity. The activity also maps the toolbar home button to
 * back and supplies the scanner layout.
 */
package fr.mivaro.quoty.ui.cashback.scanner;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;

import com.google.android.material.snackbar.Snackbar;

import fr.mivaro.quoty.R;
import fr.mivaro.quoty.ui.base.BaseActivity;

public abstract class BaseScannerActivity extends BaseActivity {

    protected static final String TAG = "ScannerActivity";

    /**
     * Request code that ties the permission request to its answer in onRequestPermissionsResult.
     * Results with any other code go to the superclass.
     */
    protected static final int RC_HANDLE_CAMERA_PERM = 2;

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // EligibilityScannerActivity calls this before adding its fragment, so the request starts
        // first.
        if (ActivityCompat.checkSelfPermission(this, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
            requestCameraPermission();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        //noinspection SimplifiableIfStatement
        if (id == android.R.id.home) {
            onBackPressed();
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    /**
     * Handles the requesting of the camera permission.  This includes
     * showing a "Snackbar" message of why the permission is needed then
     * sending the request.
     */
    public void requestCameraPermission() {
        Log.w(TAG, "Camera permission is not granted. Requesting permission");

        final String[] permissions = new String[]{Manifest.permission.CAMERA};

        // No rationale is due on a first request, or after the user chose not to be asked again,
        // so the system request is sent straight away.
        if (!ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.CAMERA)) {
            ActivityCompat.requestPermissions(this, permissions, RC_HANDLE_CAMERA_PERM);
            return;
        }

        final Activity activity = this;

        // The request is sent only once the user taps OK, and the indefinite Snackbar stays until
        // then.
        View.OnClickListener listener = view -> ActivityCompat.requestPermissions(activity, permissions,
                RC_HANDLE_CAMERA_PERM);

        // Anchored on the container view, which the scanner layout has to provide.
        Snackbar.make(findViewById(R.id.container), R.string.permission_camera_rationale,
                Snackbar.LENGTH_INDEFINITE).setAction(R.string.ok, listener).show();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        if (requestCode != RC_HANDLE_CAMERA_PERM) {
            Log.d(TAG, "Got unexpected permission result: " + requestCode);
            super.onRequestPermissionsResult(requestCode, permissions, grantResults);
            return;
        }

        // An empty result array, as from an interrupted request, falls through and is treated as a
        // denial.
        if (grantResults.length != 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            Log.d(TAG, "Camera permission granted - initialize the camera source");
            return;
        }

        // Logs the first result code, or "(empty)" when the array has none.
        Log.e(TAG, "Permission not granted: results len = " + grantResults.length +
                " Result code = " + (grantResults.length > 0 ? grantResults[0] : "(empty)"));

        // Without the camera the screen cannot scan, so OK closes the activity.
        DialogInterface.OnClickListener listener = new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {
                finish();
            }
        };

        AlertDialog.Builder builder = new AlertDialog.Builder(this)
                .setTitle(getString(R.string.barcode_alert_title))
                .setMessage(R.string.no_camera_permission)
                .setPositiveButton(R.string.ok, listener);
        builder.show();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_scanner;
    }
}
