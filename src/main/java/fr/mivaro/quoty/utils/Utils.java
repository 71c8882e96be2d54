/*
 * Static helpers shared by screens, covering several areas: seconds-based timestamps and email
 * checks, network and intent queries, HTML text, starting activities with or without transitions,
 * font scale capping and background file deletion. The three Glide loaders share one listener
 * shape that hides an optional progress view on success or failure, and they log errors only while
 * a network is up. showProgressDialog creates a dialog once, hides the keyboard and returns the
 * dialog so the caller can reuse it and later pass it to hideProgressDialog. The remaining helpers
 * read customer fields from the named preference file customerSharedPref, apply gray or plain
 * color filters to images, and report screen sizes.
 */
package fr.mivaro.quoty.utils;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.AsyncTask;
import android.os.Build;
import android.text.Html;
import android.text.Spanned;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.util.Patterns;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;
import androidx.core.app.ActivityOptionsCompat;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import java.io.File;
import java.util.List;

import fr.mivaro.quoty.R;
import wfx.glide.CircleTransform;

public class Utils {

    /**
     * Multiplying by 0.001 and casting truncates to whole seconds: 12345 ms becomes 12.345 and
     * then 12.
     */
    public static long getMysqlTimestamp() {
        // time is returned in ms, we want it in sec
        return (long) (System.currentTimeMillis() * 0.001);
    }

    public static boolean isValidEmail(CharSequence target) {
        // A null target gives false; otherwise the whole text must match the platform email
        // pattern, not just contain an address.
        return target != null && Patterns.EMAIL_ADDRESS.matcher(target).matches();
    }

    public static boolean networkConnected(Context context) {
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // getActiveNetworkInfo needs the ACCESS_NETWORK_STATE permission and returns null when no
        // network is active, which counts as offline here. A network that is still connecting
        // counts as connected.
        NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
        return networkInfo != null && networkInfo.isConnectedOrConnecting();
    }

    /**
     * Check if there is any app that support this intent
     * <p>
     * use Intent.ACTION_DIAL instead of Intent.ACTION_CALL if you just want open the phone and not calling
     */
    public static boolean isIntentAvailable(Context context, final String action) {
        final PackageManager packageManager = context.getPackageManager();
        final Intent intent = new Intent(action);
        // Only activities in the default category match, which is what startActivity resolves for
        // an implicit intent. An empty list means no installed app handles the action.
        List<ResolveInfo> list = packageManager.queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY);
        return list.size() > 0;
    }

    public static int getWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    /**
     * @param string String to convert to html
     * @return converted text
     */
    public static Spanned getHtml(String string) {
        if (string == null) return null;
        // FROM_HTML_MODE_LEGACY needs API 24, so older versions use the one-argument form. Raw
        // newlines collapse in HTML, so "a\nb" becomes "a<br>b" to show on two lines.
        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            return Html.fromHtml(string.replace("\n", "<br>"), Html.FROM_HTML_MODE_LEGACY);
        } else {
            //noinspection deprecation
            return Html.fromHtml(string.replace("\n", "<br>"));
        }
    }

    /**
     * Check if a TextInputLayout is empty and set the according error, return false if it's empty and true otherwise
     */
    public static boolean checkText(TextInputLayout mTextInputLayout, TextInputEditText mEditText, String errorStringRes) {
        // TextUtils.isEmpty treats null and zero-length text as empty; text made only of spaces
        // passes.
        if (TextUtils.isEmpty(mEditText.getText())) {
            mTextInputLayout.setError(errorStringRes);
            return false;
        } else {
            // setErrorEnabled(false) clears any earlier error together with the space reserved for
            // it.
            mTextInputLayout.setErrorEnabled(false);
        }
        return true;
    }

    /* ***************************************************************************** */
    /* ****                            Open Activity                            **** */
    /* ***************************************************************************** */

    public static void openIntent(Activity from, Intent intent) {
        // From API 21 the target starts with a scene transition from the current activity; below
        // that it starts plainly.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            ActivityCompat.startActivity(from, intent, ActivityOptionsCompat.makeSceneTransitionAnimation(from).toBundle());
        } else {
            from.startActivity(intent);
        }
    }

    /**
     * Start activity in a new task, clearing the existing one
     */
    public static void openIntentAtTop(Activity from, Intent intent) {
        // setFlags replaces any flags already on the intent. NEW_TASK with CLEAR_TASK finishes the
        // activities of the existing task, so Back cannot return to them.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        from.startActivity(intent);
    }

    /**
     * Specify an option set from outside
     */
    public static void openIntent(Activity from, Intent intent, ActivityOptionsCompat options) {
        // options is read only from API 21, so it must be non-null there and is ignored on older
        // versions.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            ActivityCompat.startActivity(from, intent, options.toBundle());
        } else {
            from.startActivity(intent);
        }
    }

    /**
     * Start activity by intent from class
     */
    public static void openActivity(Context from, Class<?> to) {
        Intent intent = new Intent(from, to);
        from.startActivity(intent);
    }

    /**
     * Start activity on top of stack
     */
    public static void openActivityAtTop(Context from, Class<?> to) {
        Intent intent = new Intent(from, to);
        // SINGLE_TOP reuses the target only when it is already at the top of the stack, delivering
        // the intent to its onNewIntent. Otherwise a new instance starts as usual.
        intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        from.startActivity(intent);
    }

    /* ******************************************************************************** */
    /* ****                               Visibility                               **** */
    /* ******************************************************************************** */

    /**
     * Useful on small resolution android device, reduce the screen font size
     */
    public static void adjustFontScale(Configuration configuration, Context context) {
        // Acts only above 1.0. For example, with fontScale 1.3 and density 2.0, scaledDensity
        // becomes 2.0 instead of 2.6, so sp text renders at normal size. The passed configuration
        // is changed in place and pushed to the context's resources.
        if (configuration.fontScale > 1.0) {
            configuration.fontScale = (float) 1.0;
            DisplayMetrics metrics = context.getResources().getDisplayMetrics();
            WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
            // Reloads the metrics object from the default display before scaledDensity is
            // recomputed from it.
            wm.getDefaultDisplay().getMetrics(metrics);
            metrics.scaledDensity = configuration.fontScale * metrics.density;
            context.getResources().updateConfiguration(configuration, metrics);
        }
    }

    /**
     * Delete the file in background
     */
    public static void deleteFile(final File file) {
        // Returns at once and deletes on AsyncTask's default background executor. The caller gets
        // no result back.
        new AsyncTask<Void, Void, Void>() {
            @Override
            public Void doInBackground(Void... arg0) {
                Log.i("Utils", "deleting file");
                if (file.exists()) {
                    file.delete();
                }
                return null;
            }
        }.execute();
    }

    /**
     * Set TextView to gone
     */
    public static void setGone(TextView a, TextView b, TextView c) {
        a.setVisibility(View.GONE);
        b.setVisibility(View.GONE);
        c.setVisibility(View.GONE);
    }

    /* ********************************************************************************** */
    /* ****                         Loading picture - glide                        **** */
    /* ********************************************************************************** */

    public static void loadImage(final String path, final ImageView image, final View p_bar) {
        // Targets the full display width and height in pixels.
        DisplayMetrics displayMetrics = image.getContext().getResources().getDisplayMetrics();
        loadImage(path, image, p_bar, displayMetrics.widthPixels, displayMetrics.heightPixels);
    }

    /**
     * Unlike the other two loaders, this one does not make p_bar visible first; it only hides it
     * when the load ends. override asks Glide for exactly width by height pixels.
     */
    public static void loadImage(final String path, final ImageView image, final View p_bar, int width, int height) {
        Log.i("ImageLoader", "loading " + path + " " + width + "x" + height);
        // SOURCE keeps the original downloaded data on disk, so later requests at other sizes can
        // be decoded without fetching again.
        Glide.with(image.getContext())
                .load(path)
                .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                .error(R.drawable.vector_ic_broken_image)
                .listener(new RequestListener<String, GlideDrawable>() {
                    @Override
                    public boolean onException(Exception e, String model, Target<GlideDrawable> target, boolean isFirstResource) {
                        // Returning false lets Glide carry on with its default handling and show
                        // the error drawable. Failures are logged only while a network is
                        // connected.
                        if (p_bar != null) {
                            p_bar.setVisibility(View.GONE);
                        }
                        if (e != null && networkConnected(image.getContext())) {
                            Log.e("LoadImage", e.toString() + "\n" + path);
                        }
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(GlideDrawable resource, String model, Target<GlideDrawable> target, boolean isFromMemoryCache, boolean isFirstResource) {
                        if (p_bar != null) {
                            p_bar.setVisibility(View.GONE);
                        }
                        // Returning false lets Glide set the drawable on the view itself.
                        return false;
                    }
                })
                .override(width, height)
                .into(image);
    }

    public static void loadImageCenterCrop(final String path, final ImageView image, final View p_bar) {
        if (p_bar != null) {
            p_bar.setVisibility(View.VISIBLE);
        }
        // Uses the same listener and cache as loadImage. centerCrop scales the image to fill the
        // view and cuts off the overflow.
        Glide.with(image.getContext())
                .load(path)
                .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                .error(R.drawable.vector_ic_broken_image)
                .listener(new RequestListener<String, GlideDrawable>() {
                    @Override
                    public boolean onException(Exception e, String model, Target<GlideDrawable> target, boolean isFirstResource) {
                        if (p_bar != null) {
                            p_bar.setVisibility(View.GONE);
                        }
                        if (e != null && networkConnected(image.getContext())) {
                            Log.e("LoadImage", e.toString() + "\n" + path);
                        }
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(GlideDrawable resource, String model, Target<GlideDrawable> target, boolean isFromMemoryCache, boolean isFirstResource) {
                        if (p_bar != null) {
                            p_bar.setVisibility(View.GONE);
                        }
                        return false;
                    }
                })
                .centerCrop()
                .into(image);
    }

    public static void loadCircleImage(final String path, final ImageView image, final View p_bar) {
        if (p_bar != null) {
            p_bar.setVisibility(View.VISIBLE);
        }
        // The error drawable here is the avatar placeholder, and a CircleTransform built from the
        // image's context is applied to the result.
        Glide.with(image.getContext())
                .load(path)
                .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                .error(R.drawable.avatar)
                .transform(new CircleTransform(image.getContext()))
                .listener(new RequestListener<String, GlideDrawable>() {
                    @Override
                    public boolean onException(Exception e, String model, Target<GlideDrawable> target, boolean isFirstResource) {
                        if (p_bar != null) {
                            p_bar.setVisibility(View.GONE);
                        }
                        if (e != null && Utils.networkConnected(image.getContext())) {
                            Log.e("LoadImage", e.toString() + "\n" + path);
                        }
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(GlideDrawable resource, String model, Target<GlideDrawable> target, boolean isFromMemoryCache, boolean isFirstResource) {
                        if (p_bar != null) {
                            p_bar.setVisibility(View.GONE);
                        }
                        return false;
                    }
                })
                .into(image);
    }


    /* ********************************************************************************** */
    /* ****                            Progress Dialog                             **** */
    /* ********************************************************************************** */

    /**
     * Display loading progress dialog when loading data
     */
    public static ProgressDialog showProgressDialog(Activity activity, ProgressDialog progress) {
        // Prepare the loading progress dialog
        if (progress == null) {
            // A dialog is created only when none is passed in, and these settings are applied
            // once. Being non-cancelable, it is not closed by Back or by outside taps. A passed-in
            // dialog keeps its own settings.
            progress = new ProgressDialog(activity);
            progress.setMessage(activity.getString(R.string.loading));
            progress.setIndeterminate(true);
            progress.setCancelable(false);
        }
        // The keyboard is hidden before the dialog is shown. The returned dialog is the one to
        // keep for the next call and for hideProgressDialog.
        hideKeyboard(activity);
        progress.show();
        return progress;
    }

    /**
     * Hide loading progress dialog
     */
    public static void hideProgressDialog(ProgressDialog progress) {
        // Does nothing for a null dialog or one that is already hidden.
        if (progress != null && progress.isShowing()) {
            progress.dismiss();
        }
    }

    /**
     * Hide the soft keyboard if a view has focus
     */
    public static void hideKeyboard(Activity activity) {
        if (activity == null) return;
        // Without a focused view there is no window token to pass, so the keyboard is left as it
        // is.
        View view = activity.getCurrentFocus();
        if (view != null) {
            InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
            if (imm != null) {
                imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
            }
        }
    }

    public static String getCustomerId (Context context, String sharedPrefName) {
        // Reads from the named preference file given by sharedPrefName, which EventsHelper passes
        // as customerSharedPref. This file is not the default store that PrefUtils uses. Returns
        // null when the key is absent.
        return context.getSharedPreferences(sharedPrefName, Context.MODE_PRIVATE).getString("user_customer_id", null);
    }

    public static String getCountryCode (Context context, String sharedPrefName) {
        // Uses the same file and the same null fallback as getCustomerId.
        return context.getSharedPreferences(sharedPrefName, Context.MODE_PRIVATE).getString("user_country_code", null);
    }

    public static void grayImage(ImageView iv){
        ColorMatrix matrix = new ColorMatrix();
        // Saturation 0 turns every pixel into a shade of gray.
        matrix.setSaturation(0);
        ColorMatrixColorFilter filter = new ColorMatrixColorFilter(matrix);
        iv.setColorFilter(filter);
    }
    public static void colorImage(ImageView iv){
        ColorMatrix matrix = new ColorMatrix();
        matrix.setSaturation(0);
        // reset restores the identity matrix and undoes the saturation step. The filter then
        // leaves colors unchanged and replaces any gray filter set earlier.
        matrix.reset();
        ColorMatrixColorFilter filter = new ColorMatrixColorFilter(matrix);
        iv.setColorFilter(filter);
    }

    public static int getScreenWidth() {
        // Resources.getSystem() gives system-wide display metrics that are not tied to an app
        // context, so the value can differ from getWidth.
        return Resources.getSystem().getDisplayMetrics().widthPixels;
    }

    public static int getScreenHeight() {
        return Resources.getSystem().getDisplayMetrics().heightPixels;
    }

    private static final int widthValue = -1;

    /**
     * Name of the preference file that getCustomerId and getCountryCode read when EventsHelper
     * builds events.
     */
    public static String customerSharedPref = "com.quoty.profile";

}
