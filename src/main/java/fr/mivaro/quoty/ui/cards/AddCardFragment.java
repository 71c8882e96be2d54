/*
 * Collects a card name and barcode and submits them to the server as a new card. In onCreate it
 * opens the preferences file shared with AddCardActivity, which supplies the prefilled name and
 * the card and media IDs sent with the request. It also takes any scanned barcode from its
 * arguments. The save button goes through verifyEan and then addCard, and the response ends either
 * in the fragment's onFailed or in the host activity finishing with RESULT_OK. The scan button
 * opens the scanner and closes the host activity.
 */
package fr.mivaro.quoty.ui.cards;

import android.app.Activity;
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

import androidx.lifecycle.ViewModelProvider;

import com.facebook.FacebookSdk;

import fr.mivaro.quoty.R;
import fr.mivaro.quoty.data.remoting.request.cards.NewCardRequest;
import fr.mivaro.quoty.data.remoting.response.BaseResponse;
import fr.mivaro.quoty.ui.base.BaseFragment;
import fr.mivaro.quoty.ui.base.TranslationViewModel;
import fr.mivaro.quoty.ui.cards.cardScanner.CardScannerActivity;
import fr.mivaro.quoty.ui.cards.defaultCards.CardsDefaultViewModel;
import fr.mivaro.quoty.utils.PrefUtils;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import static fr.mivaro.quoty.ui.cards.CardsUtils.CARD_ID;
import static fr.mivaro.quoty.ui.cards.CardsUtils.CARD_NAME;
import static fr.mivaro.quoty.ui.cards.CardsUtils.MEDIA_ID;
import static fr.mivaro.quoty.ui.cards.CardsUtils.STRING_BARCODE;

public class AddCardFragment extends BaseFragment implements View.OnClickListener {

    private CardTranslationsViewModel mViewModel;
    /**
     * The same file AddCardActivity writes. It is opened in onCreate and read again when the card
     * is submitted.
     */
    private  SharedPreferences sharedpref ;
    private  EditText userCardName;
    private  EditText barCode_et;
    private SharedPreferences.Editor editor;
    private String ScannerCode;


/**
 * Failures go to the fragment's onFailed. On success the activity reports RESULT_OK and closes.
 */
private final TranslationViewModel.OnRequestComplete onRequestComplete = new TranslationViewModel.OnRequestComplete() {
    @Override
    public void onFailed(String message) {
        AddCardFragment.this.onFailed(message);
    }

    @Override
    public void onSucces() {
        // The fragment may be detached by the time the asynchronous response arrives, and in that
        // case nothing is done.
        Activity activity = getActivity();
        if (activity != null) {
            activity.setResult(Activity.RESULT_OK, activity.getIntent());
            activity.finish();
        }
    }
};


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        sharedpref = FacebookSdk.getApplicationContext().getSharedPreferences(AddCardActivity.globalPref, Context.MODE_PRIVATE);
        editor = sharedpref.edit();
        // Both view models are scoped to the host activity, so other fragments in that activity
        // share the same instances.
        mViewModel = new ViewModelProvider(requireActivity()).get(CardTranslationsViewModel.class);
        title = new ViewModelProvider(requireActivity()).get(CardsDefaultViewModel.class).getLCscannerAddTitle();
        Bundle bundle = this.getArguments();
        if (bundle != null) {
            // Null when the argument was not set, and onCreateView then leaves the barcode field
            // empty.
            ScannerCode = bundle.getString(STRING_BARCODE);
        }
        showBackArrow = true;

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);

        final View view = inflater.inflate(R.layout.fragment_cards__new_add, container, false);
        // Only the inflated view is needed to apply the translated labels, so this runs before the
        // input fields are looked up.
        setUI(view);
        userCardName = (EditText) view.findViewById(R.id.name_et_card);
        barCode_et  = (EditText) view.findViewById(R.id.bar_code_et);

        Button addCard_bt = (Button) view.findViewById(R.id.addCard_bt);
        addCard_bt.setOnClickListener(this);

        Button scan_bt = (Button) view.findViewById(R.id.scan_bt);
        scan_bt.setOnClickListener(this);
        setupActionBar(view);
        // Prefilled from the stored CARD_NAME, which may come from an earlier launch if this
        // launch did not save a card.
        userCardName.setText(sharedpref.getString(CARD_NAME, null));
        if(ScannerCode != null)
            barCode_et.setText(ScannerCode);
        else
            barCode_et.setText("");
        return view;
    }


    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.addCard_bt:
                verifyEan();
                break;

            case R.id.scan_bt:
                goToScanner();
                break;
        }
    }



    /**
     * Sends the request asynchronously with Retrofit and, when a callback is given, maps each
     * outcome to one callback. A successful HTTP response whose body reports success calls
     * onSucces, and a body reporting failure passes its error text to onFailed. A non-2xx status
     * or an empty body passes the raw response description. A network failure or a cancellation
     * passes null.
     */
    public void addCard(NewCardRequest request, final TranslationViewModel.OnRequestComplete onRequestComplete){
        Call<BaseResponse> call = client.addNewCard(request);
        call.enqueue(new Callback<BaseResponse>() {
            @Override
            public void onResponse(Call<BaseResponse> call, Response<BaseResponse> response) {
                BaseResponse result = response.body();
                if (response.isSuccessful() && result != null) {
                    if (!result.isSuccess()) {
                        Log.e(TAG, response.body().getError());
                        if (onRequestComplete != null)
                            onRequestComplete.onFailed(response.body().getError());
                    } else {
                        if (onRequestComplete != null)
                            onRequestComplete.onSucces();
                    }
                } else {
                    Log.e(TAG, "request failed or returned null");
                    if (onRequestComplete != null)
                        onRequestComplete.onFailed(response.raw().toString());
                }
            }

            @Override
            public void onFailure(Call<BaseResponse> call, Throwable t) {
                // A cancellation is only logged at debug level, but the caller is still told the
                // request failed.
                if (call.isCanceled())
                    Log.d(TAG, "request was cancelled");
                else
                    Log.e(TAG, "request failed: " + t.toString());
                if (onRequestComplete != null)
                    onRequestComplete.onFailed(null);
            }
        });
    }

    /**
     * The host activity is finished after the scanner starts, so leaving the scanner does not
     * return to this form.
     */
    public void goToScanner() {
        Intent intent = new Intent(getLifecycleActivity(), CardScannerActivity.class);
        startActivity(intent);
        requireActivity().finish();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    public void verifyEan() {

        // Only emptiness is checked here, and any non-empty text is sent as the barcode.
        if (barCode_et.getText().toString().equals("")) {
            Toast.makeText(getContext(), mViewModel.getLCEmptycode(), Toast.LENGTH_SHORT).show();
        } else {
            showProgressDialog();
            // Card and media IDs missing from the preferences are sent as 0.
            addCard(new NewCardRequest(PrefUtils.getUserToken(getContext()),barCode_et.getText().toString(),
                            userCardName.getText().toString(),
                            sharedpref.getInt(CARD_ID, 0),
                            sharedpref.getInt(MEDIA_ID, 0)), onRequestComplete);
            // Cleared as soon as the request is queued, before the server has answered.
            editor.putString("SCANNER_BARCODE", "").apply();
            // The activity reports RESULT_OK and closes once the server confirms the card.
        }

    }

    public void setUI(View view) {

        TextView textView_cardname  = (TextView)view.findViewById(R.id.textView_cardname);
        // Each label's text is the view model's translation for the given key.
        textView_cardname.setText(mViewModel.getTranslation("loyalty_cards.scanner.cardname.label"));
        TextView textView_barcode_manually = view.findViewById(R.id.textView_barcode_manually);
        textView_barcode_manually.setText(mViewModel.getTranslation("loyalty_cards.scanner.inputmanually.label"));

        Button save_button = view.findViewById(R.id.addCard_bt);
        save_button.setText(mViewModel.getTranslation("loyalty_cards.scanner.button.save"));

        Button scanner_button = view.findViewById(R.id.scan_bt);
        scanner_button.setText(mViewModel.getTranslation("loyalty_cards.scanner.button.scan"));

    }


}
