/*
 * Stand-in for the NoPermission library (not served by any registry here), written from the app's
 * calls: checks the real permission state, asks for what is missing, and reports the answer to the
 * success, denied or never-ask-again action.
 */
package ru.alexbykov.nopermission;

import android.app.Activity;
import android.content.pm.PackageManager;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

public class PermissionHelper {

    private static final int REQUEST_CODE = 98;

    private final Activity activity;
    private final Fragment fragment;
    private String[] permissions;
    private Runnable onSuccess;
    private Runnable onDenied;
    private Runnable onNeverAskAgain;

    public PermissionHelper(Activity activity) {
        this.activity = activity;
        this.fragment = null;
    }

    public PermissionHelper(Fragment fragment) {
        this.activity = null;
        this.fragment = fragment;
    }

    public PermissionHelper check(String... permissions) {
        this.permissions = permissions;
        return this;
    }

    public PermissionHelper onSuccess(Runnable action) {
        onSuccess = action;
        return this;
    }

    public PermissionHelper onDenied(Runnable action) {
        onDenied = action;
        return this;
    }

    public PermissionHelper onNeverAskAgain(Runnable action) {
        onNeverAskAgain = action;
        return this;
    }

    public void run() {
        if (onSuccess == null || onDenied == null) {
            throw new RuntimeException("onSuccess and onDenied actions must be set before run()");
        }
        Activity host = host();
        boolean granted = true;
        for (String permission : permissions) {
            granted &= ContextCompat.checkSelfPermission(host, permission) == PackageManager.PERMISSION_GRANTED;
        }
        if (granted) {
            onSuccess.run();
        } else if (fragment != null) {
            fragment.requestPermissions(permissions, REQUEST_CODE);
        } else {
            activity.requestPermissions(permissions, REQUEST_CODE);
        }
    }

    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (requestCode != REQUEST_CODE || onSuccess == null) {
            return;
        }
        // An empty result is an interrupted request, no grant.
        Runnable result = grantResults.length == 0 ? onDenied : onSuccess;
        for (int i = 0; i < grantResults.length; i++) {
            if (grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                boolean rationale = host().shouldShowRequestPermissionRationale(permissions[i]);
                result = !rationale && onNeverAskAgain != null ? onNeverAskAgain : onDenied;
                break;
            }
        }
        onSuccess = onDenied = onNeverAskAgain = null;
        result.run();
    }

    private Activity host() {
        return fragment != null ? fragment.requireActivity() : activity;
    }
}
