/*
 * Edit form for a loyalty card's name and barcode. onCreateView fills the fields from the shared
 * edit preferences, preferring a non-empty "StringBarcode" argument over the stored barcode. The
 * scan button hands off to EditScanActivity. The save button validates the barcode and sends an
 * EditCardRequest through client.updateUserCard. The asynchronous Retrofit result goes to
 * onRequestComplete, which finishes the host activity on success or passes the error to
 * BaseFragment's onFailed.
 */
package fr.mivaro.quoty.ui.cards.editCard;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.lifecycle.ViewModelProvider;

import com.facebook.FacebookSdk;

import fr.mivaro.quoty.R;
import fr.mivaro.quoty.data.remoting.request.cards.EditCardRequest;
import fr.mivaro.quoty.data.remoting.response.BaseResponse;
import fr.mivaro.quoty.ui.base.BaseFragment;
import fr.mivaro.quoty.ui.base.TranslationViewModel;
import fr.mivaro.quoty.ui.cards.CardTranslationsViewModel;
import fr.mivaro.quoty.utils.PrefUtils;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class EditCardFragment extends BaseFragment implements View.OnClickListener {

    private CardTranslationsViewModel mViewModel;
    private EditText userCardName;
    private EditText barCode_et;
    private SharedPreferences sharedpref;
    private String ScannerCode;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The view model is scoped to the hosting activity, so the fragment reads its translated
        // strings from the instance shared at activity level.
        mViewModel = new ViewModelProvider(requireActivity()).get(CardTranslationsViewModel.class);
        title = mViewModel.getLCeditCardTitle();
        showBackArrow = true;
        // Opens the same preferences file that EditCardActivity and EditScanActivity write to, so
        // their stored name, id and barcode are visible here.
        Context context = FacebookSdk.getApplicationContext();
        sharedpref = context.getSharedPreferences(EditCardActivity.globalPrefEdit, Context.MODE_PRIVATE);

        if (getArguments() != null) {
            // ScannerCode stays null when the argument is missing; onCreateView then uses the
            // stored barcode instead.
            ScannerCode = getArguments().getString("StringBarcode");

        }

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        /*inflate the layout*/
        View rootView = inflater.inflate(R.layout.fragment_edit_card, container, false);


        /*init UI*/
        setUI(rootView);
        // setUI has already run at this point, so userCardName and barCode_et are assigned before
        // they are filled below.
        Button saveCard = (Button) rootView.findViewById(R.id.saveCard_bt);
        saveCard.setOnClickListener(this);
        Button barcodescan = (Button) rootView.findViewById(R.id.scan_bt);
        barcodescan.setOnClickListener(this);

        /*set the data in the fragment*/
        String cardName = sharedpref.getString("CARD_NAME", null);
        // A missing stored name yields null, which leaves the name field empty.
        userCardName.setText((cardName));
        // A scanned code wins only when it is non-empty; a null or "" argument falls back to the
        // USER_BAR_CODE stored in the preferences.
        if (ScannerCode != null && !ScannerCode.equals("")) {
            barCode_et.setText((ScannerCode));
        } else {
            String barcode = sharedpref.getString("USER_BAR_CODE", null);
            barCode_et.setText((barcode));
        }


        setupActionBar(rootView);

        return rootView;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.saveCard_bt:
                verifyEan();
                break;
            case R.id.scan_bt:
                goToScanner();
                break;
            default:
                break;
        }
    }

    /*open the scanner and close the current edit screen*/
    public void goToScanner() {
        // The edit activity is finished, so after a scan EditScanActivity starts a fresh
        // EditCardActivity instead of returning to this one.
        Intent myIntent = new Intent(getLifecycleActivity(), EditScanActivity.class);
        startActivity(myIntent);
        requireActivity().finish();
    }


    /*
    verify if the barcode is not empty
     */
    public void verifyEan() {

        // Only a completely empty barcode is rejected; a code of spaces passes, and the card name
        // is not checked.
        if (barCode_et.getText().toString().equals("")) {
            /*if not*/
            Toast.makeText(getContext(), mViewModel.getLCEmptycode(), Toast.LENGTH_SHORT).show();
        } else {
            // The request carries the user token, the stored CARD_ID (0 when none was stored) and
            // the current text of both fields.
            showProgressDialog();
            /*user edit card Api*/
            editCard(
                    new EditCardRequest(
                            PrefUtils.getUserToken(getContext()),
                            sharedpref.getInt("CARD_ID", 0),
                            userCardName.getText().toString(),
                            barCode_et.getText().toString()
                    ),
                    onRequestComplete
            );
        }
    }


    public void editCard(EditCardRequest cardRequest, TranslationViewModel.OnRequestComplete onRequestComplete) {
        // enqueue runs the call asynchronously, and exactly one of onResponse or onFailure reports
        // the outcome to the given callback.
        client.updateUserCard(cardRequest).enqueue(new Callback<BaseResponse>() {
            @Override
            public void onResponse(@NonNull Call<BaseResponse> call, @NonNull Response<BaseResponse> response) {
                BaseResponse body = response.body();
                // An HTTP error status or an empty body counts as failure, and the raw response
                // description is passed to onFailed.
                if (!response.isSuccessful() || body == null) {
                    Log.e(TAG, "request failed or returned null");

                    if (onRequestComplete != null) {
                        onRequestComplete.onFailed(response.raw().toString());
                    }
                } else if (body.isSuccess()) {
                    // Success requires both a successful HTTP response and the body's own success
                    // flag.
                    if (onRequestComplete != null) {
                        onRequestComplete.onSucces();
                    }
                } else {
                    // The HTTP call succeeded but the server reported an error, and its message is
                    // forwarded to onFailed.
                    Log.e(TAG, body.getError());

                    if (onRequestComplete != null) {
                        onRequestComplete.onFailed(response.body().getError());
                    }
                }
            }

            @Override
            public void onFailure(@NonNull Call<BaseResponse> call, @NonNull Throwable t) {
                // Cancellation and transport errors differ only in log level; both report onFailed
                // with a null error.
                if (call.isCanceled()) {
                    Log.d(TAG, "request was cancelled");
                } else {
                    Log.e(TAG, "request failed: " + t.toString());
                }
                if (onRequestComplete != null) {
                    onRequestComplete.onFailed(null);
                }
            }
        });
    }

    /**
     * Shared completion handler for save requests: success closes the edit screen, and failure is
     * delegated to the outer fragment's onFailed.
     */
    private final TranslationViewModel.OnRequestComplete onRequestComplete = new TranslationViewModel.OnRequestComplete() {
        @Override
        public void onSucces() {
            EditCardFragment editCardFragment = EditCardFragment.this;
            editCardFragment.requireActivity().finish();
        }

        @Override
        public void onFailed(String errorType) {
            EditCardFragment.this.onFailed(errorType);
        }
    };

    /**
     * set the UI
     */
    public void setUI(View rootView) {
        ((TextView) rootView.findViewById(R.id.textView_cardname)).setText(mViewModel.getTranslation("loyalty_cards.scanner.cardname.label"));
        ((TextView) rootView.findViewById(R.id.textView_barcode_manually)).setText(mViewModel.getTranslation("loyalty_cards.scanner.inputmanually.label"));
        ((Button) rootView.findViewById(R.id.saveCard_bt)).setText(mViewModel.getTranslation("loyalty_cards.scanner.button.save"));
        ((Button) rootView.findViewById(R.id.scan_bt)).setText(mViewModel.getTranslation("loyalty_cards.scanner.button.scan"));
        // These fields are assigned here rather than in onCreateView, so setUI must run before
        // anything reads them.
        userCardName = (EditText) rootView.findViewById(R.id.name_et_card);
        barCode_et = (EditText) rootView.findViewById(R.id.bar_code_et);
    }

}
