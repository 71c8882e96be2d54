/*
 * Shows one loyalty card, with its name, number, image and a barcode rendered from the number, and
 * offers edit, delete and full-screen barcode actions. onCreate reads the card fields from the
 * fragment arguments and the translated labels from the activity-scoped view model. onCreateView
 * then fills the views and picks EAN-8, EAN-13 or Code 128 from the number's length and check
 * digit. Deletion runs from deleteDialog through deleteCard to onRequestComplete, which finishes
 * the host activity with RESULT_OK on success.
 */
package fr.mivaro.quoty.ui.cards;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProvider;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.MultiFormatWriter;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.journeyapps.barcodescanner.BarcodeEncoder;
import com.squareup.picasso.Picasso;

import fr.mivaro.quoty.R;
import fr.mivaro.quoty.data.remoting.request.cards.DeleteCardRequest;
import fr.mivaro.quoty.data.remoting.response.BaseResponse;
import fr.mivaro.quoty.ui.base.BaseFragment;
import fr.mivaro.quoty.ui.base.TranslationViewModel;
import fr.mivaro.quoty.ui.cards.editCard.EditCardActivity;
import fr.mivaro.quoty.utils.PrefUtils;

import retrofit2.Call;
import retrofit2.Response;

public class UserCardDetailFragment extends BaseFragment {

    /**
     * Holds the barcode image; it must be assigned before any makeCode method runs, since those
     * write into it.
     */
    private ImageView cardCardBar;
    private ImageView cardImage;
    private String userCardBarcode;
    private int userCardID;
    private String userCardName;
    private String userCardImage;
    private CardTranslationsViewModel mViewModel;
    /**
     * Translated menu labels are read in onCreate and applied later in onCreateOptionsMenu.
     */
    private String menuEdit;
    private String menuDelete;
    private String menuShowFull;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Requires arguments to be set; UserCardDetailsActivity supplies these four keys.
        userCardName = getArguments().getString("USER_CARD_NAME");
        userCardID = getArguments().getInt("USER_CARD_ID");
        userCardImage = getArguments().getString("USER_CARD_IMAGE");
        userCardBarcode = getArguments().getString("USER_CARD_BARCODE");
        mViewModel = new ViewModelProvider(requireActivity()).get(CardTranslationsViewModel.class);
        title = mViewModel.getLCdetailsTitle();

        menuEdit = mViewModel.getTranslation("loyalty_cards.details.button.edit_card");
        menuDelete = mViewModel.getTranslation("loyalty_cards.details.button.delete_card");
        menuShowFull = mViewModel.getTranslation("loyalty_cards.details.button.show_barcode_in_fullscreen");

        showBackArrow = true;

    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater,
                             @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);

        View root = inflater.inflate(R.layout.fragment_user_card_details, container, false);
        // Without this call onCreateOptionsMenu is not invoked, and the edit, delete and
        // full-screen items never appear.
        setHasOptionsMenu(true);

        TextView cardName = root.findViewById(R.id.name_et_card);
        cardName.setText(userCardName);

        TextView userCardCode = root.findViewById(R.id.cardBarCode);
        userCardCode.setText(userCardBarcode);
        cardImage = root.findViewById(R.id.cardIV);
        // loadImageFromUrl writes into cardImage, so cardImage must be looked up first, as on the
        // line above.
        loadImageFromUrl(userCardImage);
        cardCardBar = root.findViewById(R.id.cardIVBar);

        cardCardBar.setOnClickListener(view -> sendCode(userCardBarcode));


        // Eight digits with a matching check digit give EAN-8. For example, "40123455" has its
        // final 5 confirmed by calcCheckSum_ean8. Thirteen digits whose full weighted sum is a
        // multiple of 10 give EAN-13. Everything else, including digit strings with a wrong check
        // digit, falls back to Code 128.
        if (userCardBarcode.matches("^[0-9]*$") && userCardBarcode.length() == 8 ){

            if(calcCheckSum_ean8(userCardBarcode)== 1){
                makeCode8();
            }else{
                makeCode128();
            }

        } else if (userCardBarcode.matches("^[0-9]*$") && userCardBarcode.length() == 13){
            // calcChecksum runs over all 13 digits, check digit included, so it returns 0 only for
            // a consistent number. For example, 4006381333931 sums to 90, and 10 - 0 maps to 0.
            if (calcChecksum(userCardBarcode)==0){
                makeCode13();
            }
            else
            {
                makeCode128();
            }
        }
            else
            {
                makeCode128();
            }
          setupActionBar(root);
        return root;
    }

    /**
     * A null URL is replaced by a translated image address. The card drawable shows while the
     * image loads and also if loading fails. Both Picasso callbacks are empty, so no extra
     * handling happens either way.
     */
    private void loadImageFromUrl(String url) {
        if(url == null) {
            url = mViewModel.getTranslation("loyalty_cards.card_with_no_image.image");
        }
        Picasso.with(getContext())
                .load(url)
                .placeholder(R.drawable.vector_ic_cards)
                .error(R.drawable.vector_ic_cards)
                .into(cardImage, new com.squareup.picasso.Callback() {
                    @Override
                    public void onSuccess() {

                    }

                    @Override
                    public void onError() {

                    }
                });

    }

    @Override
    public void onCreateOptionsMenu(final Menu menu, final MenuInflater inflater) {

        // Inflates the menu first, so the items exist when findItem looks them up to set their
        // translated titles.
        inflater.inflate(R.menu.card_details_menu, menu);
        super.onCreateOptionsMenu(menu, inflater);

        menu.findItem(R.id.editCard).setTitle(menuEdit);
        menu.findItem(R.id.deleteCard).setTitle(menuDelete);
        menu.findItem(R.id.fullBarcode).setTitle(menuShowFull);
    }



    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        switch (item.getItemId()) {

            case R.id.editCard:
               editCard();
                break;

            case R.id.deleteCard:
                deleteDialog();
                break;

            case R.id.fullBarcode:
                sendCode(userCardBarcode);
                break;
        }

        // Returns true for every item, so the selection is treated as consumed even when its id
        // matches no case.
        return true;
    }



    /**
     * On success, finishes the host activity with RESULT_OK, using its own launch intent as the
     * result data. On failure, shows a toast and passes the message to the inherited onFailed.
     */
    private final TranslationViewModel.OnRequestComplete onRequestComplete = new TranslationViewModel.OnRequestComplete() {
        @Override
        public void onSucces() {
            Intent returnIntent = requireActivity().getIntent();
            requireActivity().setResult(Activity.RESULT_OK,returnIntent);
            requireActivity().finish();
        }

        @Override
        public void onFailed(String result) {
            Toast.makeText(getContext(), "Failed",Toast.LENGTH_LONG).show();
            UserCardDetailFragment.this.onFailed(result);

        }
    };


    /**
     * client and TAG are inherited. The callback is skipped when null. The failure text is the
     * server's error, the raw response description for an HTTP error or empty body, or null for a
     * cancelled or failed call.
     */
    public void deleteCard(DeleteCardRequest r, final TranslationViewModel.OnRequestComplete onRequestComplete) {
        client.delUserCard(r).enqueue(new retrofit2.Callback<BaseResponse>() {
            @Override
            public void onResponse(Call<BaseResponse> call, Response<BaseResponse> response) {
                BaseResponse cardRes = response.body();
                if (response.isSuccessful() && cardRes != null) {
                    if (cardRes.isSuccess()) {
                        if (onRequestComplete != null) onRequestComplete.onSucces();
                    } else {
                        Log.e(TAG, cardRes.getError());
                        if (onRequestComplete != null) onRequestComplete.onFailed(response.body().getError());
                    }
                } else {
                    Log.e(TAG, "request failed or returned null");
                    if (onRequestComplete != null) onRequestComplete.onFailed(response.raw().toString());
                }
            }

            @Override
            public void onFailure(Call<BaseResponse> call, Throwable t) {
                if (call.isCanceled()) {
                    Log.d(TAG, "request was cancelled");
                } else {
                    Log.e(TAG, "request failed: " + t.toString());
                }
                if (onRequestComplete != null) onRequestComplete.onFailed(null);
            }
        });
    }

    public void deleteDialog(){

        AlertDialog.Builder alertDialog = new AlertDialog.Builder(getContext());
        alertDialog.setTitle(mViewModel.getLCdetailsConfirmationDeteleTitle());
        alertDialog.setMessage(mViewModel.getLCdetailsConfirmationDeteleText());

        alertDialog.setPositiveButton("YES",
                (dialog, which) -> {
                    showProgressDialog();
                    // The request carries the stored user token and this card's id. The dialog
                    // closes right away, and the result arrives later on onRequestComplete.
                    deleteCard(new DeleteCardRequest(PrefUtils.getUserToken(getContext()), userCardID), onRequestComplete);
                    showProgressDialog();
                    dialog.dismiss();
                });

        alertDialog.setNegativeButton("NO",
                (dialog, which) -> {
                    dialog.dismiss();
                });

        alertDialog.create().show();

    }

    /**
     * Used both by tapping the barcode image and by the full-screen menu item; the raw number is
     * passed under the "mycode" extra.
     */
    public void sendCode(String myBarcode) {

        Intent intent = new Intent(getLifecycleActivity(), CardBarcodeActivity.class);
        intent.putExtra("mycode", myBarcode);
        startActivity(intent);
    }

    /**
     * Encodes the number into an 800 by 400 bit matrix and turns it into a bitmap. On any
     * exception it only prints the stack trace and leaves the image view as it was.
     */
    public void makeCode13() {

        MultiFormatWriter multiFormatWriter = new MultiFormatWriter();

        try {
            BitMatrix bitMatrix = multiFormatWriter.encode(userCardBarcode, BarcodeFormat.EAN_13, 800, 400);
            BarcodeEncoder barcodeEncoder = new BarcodeEncoder();
            Bitmap bitmap = barcodeEncoder.createBitmap(bitMatrix);
            cardCardBar.setImageBitmap(bitmap);

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    public void makeCode8() {

        MultiFormatWriter multiFormatWriter = new MultiFormatWriter();

        try {

            BitMatrix bitMatrix = multiFormatWriter.encode(userCardBarcode, BarcodeFormat.EAN_8, 800, 400);
            BarcodeEncoder barcodeEncoder = new BarcodeEncoder();
            Bitmap bitmap = barcodeEncoder.createBitmap(bitMatrix);
            cardCardBar.setImageBitmap(bitmap);

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * An encoding or argument error replaces the barcode with the card drawable. Any other
     * exception is only printed.
     */
    public void makeCode128() {

        MultiFormatWriter multiFormatWriter = new MultiFormatWriter();

        try {

            BitMatrix bitMatrix = multiFormatWriter.encode(userCardBarcode, BarcodeFormat.CODE_128, 800, 400);
            BarcodeEncoder barcodeEncoder = new BarcodeEncoder();
            Bitmap bitmap = barcodeEncoder.createBitmap(bitMatrix);
            cardCardBar.setImageBitmap(bitmap);

        } catch (WriterException | IllegalArgumentException e) {
            e.printStackTrace();
            cardCardBar.setImageResource(R.drawable.vector_ic_cards);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Passes the name, id and number to the edit screen, then finishes the host activity so this
     * screen does not stay on the back stack.
     */
    public void editCard(){

        Intent intent = new Intent(getLifecycleActivity(), EditCardActivity.class);
        intent.putExtra("CARD_NAME", userCardName);
        intent.putExtra("CARD_ID", userCardID);
        intent.putExtra("USER_BAR_CODE",userCardBarcode);
        startActivity(intent);
        requireActivity().finish();
    }
    /**
     * Weights the digits 1, 3, 1, 3 by index parity (i & 1), starting at index 0. It returns 10
     * minus the total mod 10, with 10 mapped to 0.
     */
    private int calcChecksum( String input ) {

        char [] c = input.toCharArray();

        int [] weights = { 1, 3 };

        int total = 0;

        for ( int i = 0; i < c.length; i++ ) {

            total += Character.getNumericValue(c[i]) * weights[ i & 1 ];
        }

        int checksum = 10 - ( total % 10 );

        if ( checksum == 10 ) {
            checksum = 0;
        }

        return checksum;
    }


    /**
     * Returns 1 if the last character equals the check digit computed from the first seven, and 0
     * otherwise. Indices 0, 2, 4 and 6 weigh 3 and indices 1, 3 and 5 weigh 1. For "40123455": 13
     * * 3 + 6 = 45, so the check digit is 10 - 5 = 5, which matches. The caller guarantees exactly
     * eight digits, which covers every index read here.
     */
    private int calcCheckSum_ean8(String input){

        char [] c = input.toCharArray();
        int length = c.length;

        int oddsum = Character.getNumericValue(c[1])+
                Character.getNumericValue(c[3])+
                Character.getNumericValue(c[5]);
        int evensum = Character.getNumericValue(c[0])+
                Character.getNumericValue(c[2])+
                Character.getNumericValue(c[4])+
                Character.getNumericValue(c[6]);

        int checksum = 10-((evensum*3+oddsum)%10);

        if(checksum == 10){
            checksum = 0;
        }

        if( checksum != Character.getNumericValue(c[length-1])){

           return  0 ;

        }else{

            return  1;

        }

    }

}
