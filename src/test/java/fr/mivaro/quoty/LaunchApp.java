package fr.mivaro.quoty;

import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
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

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

/**
 * The start (README): the replacement backend, then the app from its launcher intent, or from the
 * link of system property quoty.uri when given (to the activity whose filter takes it), logged in
 * as the seed user of system property quoty.user when given. Prints the screens left open under
 * the one it settles on (STACK), that screen and its texts, and draws it to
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

        for (Activity open : AppDriver.stack) {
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

        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File out = new File("target/screenshots/start.png");
        out.getParentFile().mkdirs();
        try (OutputStream os = new FileOutputStream(out)) {
            assertTrue(bitmap.compress(Bitmap.CompressFormat.PNG, 100, os));
        }
        System.out.println("SCREENSHOT " + out.getAbsolutePath());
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
