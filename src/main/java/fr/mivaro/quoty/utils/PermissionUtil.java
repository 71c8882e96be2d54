package fr.mivaro.quoty.utils;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.util.Log;
import android.view.View;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.google.android.material.snackbar.Snackbar;

import fr.mivaro.quoty.R;

public abstract class PermissionUtil {

    /**
     * Request codes that come back in onRequestPermissionsResult to tell the requests apart.
     */
    public static final int REQUEST_FINE_LOCATION = 1;
    public static final int REQUEST_READ_STORAGE = 2;
    public static final int REQUEST_WRITE_STORAGE = 3;
    private static final String TAG = "PermissionUtil";


    /**
     * Return the state of the given permission, or -1 if it could not be checked.
     */
    public static int checkSelfPermission(Context context, String permission) {
        // A failed check returns -1, the same value as PackageManager.PERMISSION_DENIED, so
        // callers see it as denied.
        int permissionState;
        try {
            permissionState = ContextCompat.checkSelfPermission(context,
                    permission);
        } catch (RuntimeException e) {
            permissionState = -1;
        }
        return permissionState;
    }

    /**
     * Check that all given permissions have been granted by verifying that each entry in the
     * given array is of the value {@link PackageManager#PERMISSION_GRANTED}.
     */
    public static boolean verifyPermissions(int[] grantResults) {
        // At least one result must be checked.
        if (grantResults.length < 1) {
            // The arrays are empty when the permission request was cancelled, so an empty result
            // counts as not granted.
            return false;
        }
        // Verify that each required permission has been granted, otherwise return false.
        for (int result : grantResults) {
            if (result != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    /**
     * idString is the rationale text resource and v is the view the snackbar attaches to. The
     * answer arrives with REQUEST_READ_STORAGE.
     */
    public static void requestReadStoragePermission(final Activity activity, View v, final int idString){
        Log.i(TAG, "requestReadStoragePermission");
        // Provide an additional rationale to the user. This would happen if the user denied the
        // request previously, but didn't check the "Don't ask again" checkbox.
        if (ActivityCompat.shouldShowRequestPermissionRationale(activity, Manifest.permission.READ_EXTERNAL_STORAGE)) {
            Log.i(TAG, "shouldShowRequestPermissionRationale");
            // The indefinite snackbar stays until dismissed. The request is sent only if the user
            // taps OK.
            Snackbar.make(v, idString, Snackbar.LENGTH_INDEFINITE)
                    .setAction(R.string.ok, new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // Request permission
                            ActivityCompat.requestPermissions(activity, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, REQUEST_READ_STORAGE);
                        }
                    })
                    .show();

        } else {
            // no Explanation, request the permission
            Log.i(TAG, "requestPermissions");
            ActivityCompat.requestPermissions(activity, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, REQUEST_READ_STORAGE);
        }
    }
}
