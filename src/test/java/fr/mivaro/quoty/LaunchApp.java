package fr.mivaro.quoty;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import fr.mivaro.quoty.backend.QuotyBackend;
import fr.mivaro.quoty.ui.splash.SplashActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

/**
 * The start (README): the replacement backend, then the app from its launcher intent, or from the
 * link of system property quoty.uri when given (to the activity whose filter takes it), logged in
 * as the seed user of system property quoty.user when given. Prints the screens left open under
 * the one it settles on (STACK), that screen and its texts, the permissions its open request asks
 * for (PERMISSION; answered instead with quoty.permissions=granted or denied), and draws it to
 * target/screenshots/start.png. Not part of the test suite (run by name).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class LaunchApp {

    @Test
    public void launch() throws Exception {
        QuotyBackend.shared();
        String user = System.getProperty("quoty.user", "");
        if (!user.isEmpty()) {
            AppDriver.logIn(user);
        }
        Intent intent = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
        String uri = System.getProperty("quoty.uri", "");
        if (!uri.isEmpty()) {
            intent = new Intent(Intent.ACTION_VIEW, Uri.parse(uri));
        }
        // A link goes to the activity whose filter takes it, as the system sends it.
        intent.setClass(RuntimeEnvironment.getApplication(), SplashActivity.class);
        if (!uri.isEmpty()) {
            intent.setComponent(null).setPackage(RuntimeEnvironment.getApplication().getPackageName());
            ActivityInfo target = RuntimeEnvironment.getApplication().getPackageManager()
                    .queryIntentActivities(intent.addCategory(Intent.CATEGORY_BROWSABLE), 0).get(0).activityInfo;
            intent.setClassName(target.packageName, target.name);
        }
        Activity activity = AppDriver.follow(Robolectric.buildActivity(
                Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent).setup().get(), 3000, 60000);
        List<Activity> opened = new ArrayList<>(AppDriver.stack);
        // With quoty.permissions, a request the app leaves open is answered as a user would on the
        // system's dialog, and the app goes on.
        String answer = System.getProperty("quoty.permissions", "");
        for (int i = 0; i < 5 && !answer.isEmpty() && openRequest(activity).length > 0; i++) {
            answer(activity, answer.equals("granted"));
            activity = AppDriver.follow(activity, 3000, 60000);
            opened.addAll(AppDriver.stack.subList(1, AppDriver.stack.size()));
        }

        for (Activity open : opened) {
            if (!open.isFinishing() && open != activity) {
                System.out.println("STACK " + open.getClass().getName());
            }
        }
        System.out.println("SCREEN " + activity.getClass().getName());
        View root = activity.getWindow().getDecorView();
        printTexts(root);
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog != null && dialog.isShowing()) {
            System.out.println("DIALOG");
            printTexts(dialog.getWindow().getDecorView());
        }
        // The system's permission dialog, over the screen while the request is open.
        for (String permission : openRequest(activity)) {
            System.out.println("PERMISSION " + permission);
        }

        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File out = new File("target/screenshots/start.png");
        out.getParentFile().mkdirs();
        try (OutputStream os = new FileOutputStream(out)) {
            assertTrue(bitmap.compress(Bitmap.CompressFormat.PNG, 100, os));
        }
        System.out.println("SCREENSHOT " + out.getAbsolutePath());
    }

    /** The permissions of the request the activity left open; none when it has none open. */
    private static String[] openRequest(Activity activity) {
        boolean open = ReflectionHelpers.getField(activity, "mHasCurrentPermissionsRequest");
        return open ? shadowOf(activity).getLastRequestedPermission().requestedPermissions : new String[0];
    }

    /**
     * The user's answer on the system's dialog: the permissions granted or denied (denied once, so
     * the app may explain why it asks), then the result handed to the activity as the system hands it.
     */
    public static void answer(Activity activity, boolean granted) {
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        int[] results = new int[request.requestedPermissions.length];
        Arrays.fill(results, granted ? PackageManager.PERMISSION_GRANTED : PackageManager.PERMISSION_DENIED);
        for (String permission : request.requestedPermissions) {
            if (granted) {
                shadowOf(activity.getApplication()).grantPermissions(permission);
            } else {
                shadowOf(activity.getPackageManager()).setShouldShowRequestPermissionRationale(permission, true);
            }
        }
        Intent data = new Intent().putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_NAMES", request.requestedPermissions)
                .putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_RESULTS", results);
        ReflectionHelpers.callInstanceMethod(Activity.class, activity, "dispatchRequestPermissionsResult",
                ClassParameter.from(int.class, request.requestCode), ClassParameter.from(Intent.class, data));
    }

    private static void printTexts(View view) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println("TEXT " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                printTexts(group.getChildAt(i));
            }
        }
    }
}
