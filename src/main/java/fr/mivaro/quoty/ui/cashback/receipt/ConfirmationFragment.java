/*
 * Shows the final screen after a cashback submission and sends the user back to the cashback
 * screen when the screen is left. createInstance stores the texts, type, image and id in the
 * arguments bundle, and onCreate and onCreateView read them back with the same keys. The layout
 * depends on the type: "game" shows only the HTML text, "barcode" can show an image, and any other
 * type hides the image. The close button and a detach that is not a configuration change both lead
 * to goToCashback.
 */
package fr.mivaro.quoty.ui.cashback.receipt;

import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.text.Spanned;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.adjust.sdk.Adjust;
import com.adjust.sdk.AdjustEvent;
import com.facebook.FacebookSdk;
import com.urbanairship.UAirship;

import fr.mivaro.quoty.R;
import fr.mivaro.quoty.ui.base.BaseFragment;
import fr.mivaro.quoty.ui.cashback.CashbackActivity;
import fr.mivaro.quoty.utils.Utils;

public class ConfirmationFragment extends BaseFragment {
    private static final String BCIMAGE = "image";
    private static final String TITLE= "title";
    private static final String TEXT = "text";
    private static final String SUBTITLE = "subtitle";
    private static final String CBTYPE = "cbtype";
    private static final String CASHID = "cashbacktheid";
    /**
     * Set by goToCashback and read in onDetach, so finishing the activity from goToCashback does
     * not start CashbackActivity a second time.
     */
    private boolean cashbackStarted;

    public static ConfirmationFragment createInstance(String title, String subtitle, String text, String cbtype, String img, int cashbacktheid) {
        ConfirmationFragment fragment = new ConfirmationFragment();
        Bundle args = new Bundle();
        args.putString(TITLE, title);
        args.putString(SUBTITLE, subtitle);
        args.putString(TEXT, text);
        args.putString(CBTYPE, cbtype);
        args.putString(BCIMAGE, img);
        args.putInt(CASHID, cashbacktheid);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // These are inherited fields, set here before onCreateView runs setupActionBar.
        showBackArrow = true;
        if (getArguments() != null) {
            title = getArguments().getString(TITLE);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_receipt_confirmation, container, false);
        setupActionBar(rootView);

        rootView.findViewById(R.id.close_bt).setOnClickListener(v -> goToCashback());
        Adjust.trackEvent(new AdjustEvent("rxntgk"));

        ImageView imageView = rootView.findViewById(R.id.barcodeImage);
        TextView subtitle = rootView.findViewById(R.id.subtitle);
        final TextView text = rootView.findViewById(R.id.text);
        TextView gameText = rootView.findViewById(R.id.gameText);
        View bgLine = rootView.findViewById(R.id.bgLine);
        if (getArguments() != null) {
            ((TextView) rootView.findViewById(R.id.subtitle)).setText(getArguments().getString(SUBTITLE));
            ((TextView) rootView.findViewById(R.id.text)).setText(getArguments().getString(TEXT));
            // For "game" the TEXT argument is parsed as HTML into gameText, and the plain
            // subtitle, text and bgLine views are hidden.
            if (getArguments().getString(CBTYPE).equals("game")) {
                Spanned spanned = Html.fromHtml(getArguments().getString(TEXT), android.text.Html.FROM_HTML_MODE_LEGACY);
                subtitle.setVisibility(View.GONE);
                text.setVisibility(View.GONE);
                bgLine.setVisibility(View.GONE);
                gameText.setText(spanned);
            }else {
                gameText.setVisibility(View.GONE);
                if (getArguments().getString(CBTYPE).equals("barcode")) {
                    // A barcode confirmation without an image URL leaves imageView at its layout
                    // visibility. InsertReceiptFragment passes null here.
                    if(getArguments().getString(BCIMAGE) != null) {
                        imageView.setVisibility(View.VISIBLE);
                        Utils.loadImage(getArguments().getString(BCIMAGE), imageView, null);
                    }
                }
                else {
                    imageView.setVisibility(View.GONE);
                }
            }

            int catId = getArguments().getInt(CASHID);

            //Add tag
            UAirship.shared().getNamedUser().editAttributes().setAttribute("cashback_"+catId, catId).apply();
            UAirship.shared().getChannel().editTags().addTag("cashback_" + catId).apply();
        }

        return rootView;
    }

    public void goToCashback() {
        cashbackStarted = true;
        // The application context only names the target component. startActivity still launches
        // from this fragment's host, which is then finished so Back does not return here.
        Intent intent = new Intent(FacebookSdk.getApplicationContext(), CashbackActivity.class);
        startActivity(intent);
        requireActivity().finish();
    }

    @Override
    public void onDetach()
    {
        super.onDetach();
        Log.d("FRAG", "onDetach");
        // isChangingConfigurations skips the redirect during a rotation, when the fragment is
        // detached only to be recreated.
        if (!cashbackStarted && getActivity() != null && !getActivity().isChangingConfigurations()) {
            goToCashback();
        }
    }
}
