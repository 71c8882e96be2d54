package fr.mivaro.quoty.ui.base;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentTransaction;

import fr.mivaro.quoty.QuotyApp;
import fr.mivaro.quoty.R;
import fr.mivaro.quoty.data.TranslationsRepository;
import fr.mivaro.quoty.data.remoting.QuotyClient;
import fr.mivaro.quoty.utils.Utils;

import ru.alexbykov.nopermission.PermissionHelper;

/**
 * A screen of the app: its own app bar, the progress dialog, the error alert and the moves to
 * other screens.
 */
public class BaseFragment extends Fragment {

    protected String TAG = getClass().getSimpleName();
    /** Shown in the app bar; set in onCreate, before setupActionBar runs. */
    protected String title;
    protected boolean showBackArrow;
    protected TextView mTitle3;
    protected ProgressDialog mProgressDialog;
    protected QuotyClient client = QuotyApp.client;
    protected PermissionHelper permissionHelper;

    public FragmentActivity getLifecycleActivity() {
        return getActivity();
    }

    /** Every screen that inflates a menu shows it; a screen without one may turn this off. */
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);
    }

    /**
     * Installs the toolbar of this screen's layout as the activity's action bar, with the title
     * and, when showBackArrow is set, the up arrow.
     */
    protected void setupActionBar(View root) {
        mTitle3 = root.findViewById(R.id.title3);
        Toolbar toolbar = root.findViewById(R.id.toolbar);
        if (toolbar == null || !(getLifecycleActivity() instanceof AppCompatActivity)) {
            return;
        }
        AppCompatActivity activity = (AppCompatActivity) getLifecycleActivity();
        activity.setSupportActionBar(toolbar);
        ActionBar actionBar = activity.getSupportActionBar();
        if (actionBar != null) {
            actionBar.setTitle(title);
            actionBar.setDisplayHomeAsUpEnabled(showBackArrow);
        }
    }

    protected void showProgressDialog() {
        mProgressDialog = Utils.showProgressDialog(getLifecycleActivity(), mProgressDialog);
    }

    protected void hideProgressDialog() {
        Utils.hideProgressDialog(mProgressDialog);
    }

    /** The screen's progress dialog goes with its view. */
    @Override
    public void onDestroyView() {
        hideProgressDialog();
        super.onDestroyView();
    }

    /**
     * The error alert: the error code's translation, or the generic error when there is no code.
     */
    public void onFailed(String message) {
        hideProgressDialog();
        if (getLifecycleActivity() == null) {
            return;
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(getLifecycleActivity())
                .setTitle(TranslationsRepository.getTranslation("alert.title.error"));
        if (message != null) {
            builder.setMessage(TranslationsRepository.getTranslation(message));
        } else {
            builder.setMessage(R.string.general_error);
        }
        builder.setPositiveButton(R.string.ok, null).show();
    }

    /** Shows the fragment in place of this screen; back returns here. */
    protected void openFragment(Fragment fragment) {
        requireActivity().getSupportFragmentManager().beginTransaction()
                .replace(R.id.container, fragment)
                .setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE)
                .addToBackStack(null)
                .commit();
    }

    /** Shows the fragment in place of this screen, which is left behind. */
    protected void changeFragment(Fragment fragment) {
        requireActivity().getSupportFragmentManager().beginTransaction()
                .replace(R.id.container, fragment)
                .setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE)
                .commit();
    }
}
