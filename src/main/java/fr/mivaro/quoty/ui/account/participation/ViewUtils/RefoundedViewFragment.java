/*
 * Fills the detail screen of a refunded participation from the view model's selectedItem.
 * setupRefounded first hides views per cashback type, builds the EAN list adapter and then calls
 * show. show writes the texts, the status line, the in-store barcode note, the barcode image and
 * the refunded value. Visibility set in setupRefounded is never undone by show: for barcode
 * entries the refund date gets its text but stays hidden, and the single EAN and quantity fields
 * are always hidden though show fills them.
 */
package fr.mivaro.quoty.ui.account.participation.ViewUtils;

import android.text.Html;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.facebook.FacebookSdk;

import fr.mivaro.quoty.R;
import fr.mivaro.quoty.data.TranslationsRepository;
import fr.mivaro.quoty.data.model.account.Participation;
import fr.mivaro.quoty.ui.account.participation.ParticipationViewModel;
import fr.mivaro.quoty.utils.PrefUtils;
import fr.mivaro.quoty.utils.Utils;

public class RefoundedViewFragment extends UtilsFunc {

    public static void setupRefounded(View root, ParticipationViewModel participationViewModel) {
        TextView refoundedDate               = root.findViewById(R.id.refounded);
        TextView  cashbackEan                = root.findViewById(R.id.cashback_ean);
        TextView  cashbackQuantity           = root.findViewById(R.id.cashback_quantity);
        ImageView barCodeImage               = root.findViewById(R.id.barcodeImage);

        String cashbackType = participationViewModel.selectedItem.getCashback().getCashbackType();

        // Switching on a null type throws a NullPointerException, and types not listed here hide
        // nothing. Barcode entries drop the EAN fields, the list and the refund date; simple-style
        // types drop the barcode image; sample drops the product block; game keeps everything.
        switch(cashbackType) {
            case "barcode":
                setViewGone(cashbackEan);
                setViewGone(cashbackQuantity);
                root.findViewById(R.id.listaEans).setVisibility(View.GONE);
                setViewGone(refoundedDate);
                break;
            case "game":
                break;
            case "simple":
            case "prime":
            case "buy1payfixed":
            case "cross_sell":
            case "progressive":
            case "simple_without_eans":
                setViewGone(barCodeImage);
                break;
            case "sample":
                root.findViewById(R.id.productHolder).setVisibility(View.GONE);
                break;

        }


        // Same reversed fill as the other screens: i counts down from the length, so EANs A, B, C
        // end up as rows [C, B, A], each the EAN string, a space and the formatted quantity.
        int i = participationViewModel.selectedItem.getEans().length;
        String[] eans = new String[participationViewModel.selectedItem.getEans().length];
        for(Participation.EAN ean: participationViewModel.selectedItem.getEans()){
            eans[i-1] = FacebookSdk.getApplicationContext().getString(R.string.participation_ean, ean.ean)+ " "+ String.format(participationViewModel.getTranslation("account.participation.quantity"), ean.quantity);
            i--;
        }

        // Hidden for every type, so the list is the only place EANs show; for barcode the list
        // itself was already hidden, so its adapter is set but not seen.
        setViewGone(cashbackEan);
        setViewGone(cashbackQuantity);
        final ArrayAdapter<String> adapter = new ArrayAdapter<String>(FacebookSdk.getApplicationContext(), R.layout.eans_list, eans);

        ListView listView = root.findViewById(R.id.listaEans);
        listView.setDividerHeight(0);
        listView.setAdapter(adapter);

        show(root, participationViewModel);
    }
    /**
     * Shared texts are set first, and the type branches afterwards override the status and hide
     * views for games and barcodes.
     */
    public static void show(View root, ParticipationViewModel participationViewModel) {
        TextView  request_date               = root.findViewById(R.id.request_date);
        TextView  name                       = root.findViewById(R.id.name);
        TextView  status                     = root.findViewById(R.id.status);
        TextView  refoundedDate              = root.findViewById(R.id.refounded);
        TextView  participationId            = root.findViewById(R.id.participation_id);
        TextView  cashbackName               = root.findViewById(R.id.cashback_name);
        TextView  cashbackEan                = root.findViewById(R.id.cashback_ean);
        TextView  cashbackQuantity           = root.findViewById(R.id.cashback_quantity);
        TextView  value                      = root.findViewById(R.id.value);
        TextView  disclaimer                 = root.findViewById(R.id.disclamer);
        ImageView barCodeImage               = root.findViewById(R.id.barcodeImage);
        TextView  usedBaCodeTxt              = root.findViewById(R.id.usedBarCode);
        TextView  gameMecTxt                 = root.findViewById(R.id.gameMecText);

        String participationText = String.format(TranslationsRepository.getTranslation("account.participation.participation_id"), participationViewModel.selectedItem.getParticipationId());
        String request_dateText = String.format(participationViewModel.getTranslation("account.participation.requested.on"), participationViewModel.selectedItem.getRequestedDate());
        String nameText = participationViewModel.selectedItem.getName();


        String cashbackEanText = FacebookSdk.getApplicationContext().getString(R.string.participation_ean, participationViewModel.selectedItem.getEan());
        String cashbackQty = String.format(participationViewModel.getTranslation("account.participation.quantity"), participationViewModel.selectedItem.getQuantity());
        String refoundedDateText = String.format(participationViewModel.getTranslation("account.participation.refunded.on"), participationViewModel.selectedItem.getRefoundedDate());
        String imageUrl = participationViewModel.selectedItem.getBarCodeUrlImage();

        setViewGone(gameMecTxt);
        setViewText(participationId, participationText);
        // The id view shows only when the participation id is not null, though the game branch
        // below hides it regardless.
        participationId.setVisibility((participationViewModel.selectedItem.getParticipationId() != null) ? View.VISIBLE : View.GONE);
        setViewText(request_date, request_dateText);
        setViewText(name, nameText);
        setViewText(cashbackName, nameText);
        setViewText(cashbackEan, cashbackEanText);
        setViewText(cashbackQuantity, cashbackQty);
        setViewText(refoundedDate, refoundedDateText);

        // Read before the branches because the in-store note further down depends on both this
        // flag and the cashback type.
        boolean userIdBarCode = participationViewModel.selectedItem.getBarcodeUsedInStore();
        String cashbackType = participationViewModel.selectedItem.getCashback().getCashbackType();


        // Games pass the id, name and refund date views to Utils.setGone, show the cashback's game
        // status, and set the info text only when it is not null, leaving the view as it was
        // otherwise.
        if (isGame(cashbackType))
        {
            Utils.setGone(participationId, name, refoundedDate);
            status.setText(participationViewModel.selectedItem.getCashback().getGameStatusText());
            setViewVisible(gameMecTxt);
            if(participationViewModel.selectedItem.getCashback().getGameInfoText() != null) {
                gameMecTxt.setText(participationViewModel.selectedItem.getCashback().getGameInfoText());
            }

        }else {
            if (isBarcode(cashbackType)) {
                // Barcode status is replaced only when a barcode status text exists, else the view
                // keeps its current text; all other types show the description.
                if (participationViewModel.selectedItem.getCashback().getBarcodeStatusText() != null)
                    status.setText(participationViewModel.selectedItem.getCashback().getBarcodeStatusText());
            } else {
                status.setText(participationViewModel.selectedItem.getDescription());
            }
        }


        // The used-in-store note is filled, rendered from its translation as HTML, only for
        // barcode entries whose flag is set, and hidden otherwise; nothing here sets it visible,
        // so in the first case it keeps the visibility it already had.
        if (userIdBarCode && isBarcode(cashbackType))
        {
            usedBaCodeTxt.setText(Html.fromHtml(TranslationsRepository.getTranslation("account.participations.barcode_used_in_store")));
        }else{
            setViewGone(usedBaCodeTxt);
        }
        // A null barcode URL hides the image; a non-null one is handed to Utils.loadImage with the
        // image view.
        if (imageUrl != null) {
            Utils.loadImage(imageUrl, barCodeImage, null);
        } else {
            setViewGone(barCodeImage);
        }

        // A value of exactly zero hides both the value and the disclaimer; otherwise the value
        // template is formatted with the value first and the currency from PrefUtils second, and
        // the disclaimer text comes from the view model.
        if (participationViewModel.selectedItem.getValue() == 0){
            setViewGone(value);
            setViewGone(disclaimer);

        }else{
            String valueText = String.format(participationViewModel.getTranslation("account.participation.value"), participationViewModel.selectedItem.getValue(), PrefUtils.getCurrency(FacebookSdk.getApplicationContext()));
            value.setText(valueText);
            disclaimer.setText(participationViewModel.getParticipationRefoundedDisclamer());
        }
    }
}
