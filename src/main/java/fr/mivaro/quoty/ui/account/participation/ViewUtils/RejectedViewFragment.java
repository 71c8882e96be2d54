/*
 * Fills the detail screen of a rejected participation. setupRejected hides the product block for
 * samples, builds the reversed EAN list and hides the single EAN and quantity fields, then calls
 * show with the activity. show writes the texts, the translated rejection reason and the
 * type-specific status, and offers a button that reopens the cashback when it has not expired. The
 * EAN list is never hidden on this screen, whatever the type.
 */
package fr.mivaro.quoty.ui.account.participation.ViewUtils;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.facebook.FacebookSdk;

import fr.mivaro.quoty.R;
import fr.mivaro.quoty.data.TranslationsRepository;
import fr.mivaro.quoty.data.model.account.Participation;
import fr.mivaro.quoty.ui.account.participation.ParticipationViewModel;
import fr.mivaro.quoty.ui.cashback.details.CashbackDetailsActivity;
import fr.mivaro.quoty.utils.Utils;

public class RejectedViewFragment extends UtilsFunc {

    /**
     * The activity is passed on to show, where the button's click listener captures it to start
     * the details screen.
     */
    public static void setupRejected(View root, ParticipationViewModel participationViewModel, Activity activity) {
        TextView  cashbackEan                = root.findViewById(R.id.cashback_ean);
        TextView  cashbackQuantity           = root.findViewById(R.id.cashback_quantity);

        String cashbackType = participationViewModel.selectedItem.getCashback().getCashbackType();
        // Only the product block is hidden for samples; a null type throws a NullPointerException
        // here because isSample calls equals on it.
        if(isSample(cashbackType)){
            root.findViewById(R.id.productHolder).setVisibility(View.GONE);
        }

        // Same reversed fill as the other screens: EANs A, B, C become rows [C, B, A], each the
        // EAN string, a space and the quantity formatted with that entry's quantity.
        int i = participationViewModel.selectedItem.getEans().length;
        String[] eans = new String[participationViewModel.selectedItem.getEans().length];
        for(Participation.EAN ean: participationViewModel.selectedItem.getEans()){
            eans[i-1] = FacebookSdk.getApplicationContext().getString(R.string.participation_ean, ean.ean)+ " "+ String.format(participationViewModel.getTranslation("account.participation.quantity"), ean.quantity);
            i--;
        }

        // Hidden so EANs appear only in the list; show fills these fields later but leaves them
        // hidden.
        setViewGone(cashbackEan);
        setViewGone(cashbackQuantity);

        final ArrayAdapter<String> adapter = new ArrayAdapter<>(FacebookSdk.getApplicationContext(), R.layout.eans_list, eans);
        ListView listView = root.findViewById(R.id.listaEans);
        listView.setDividerHeight(0);
        listView.setAdapter(adapter);

        show(root, participationViewModel, activity);

    }
    public static void show(View root, ParticipationViewModel participationViewModel, Activity activity) {
        TextView  request_date               = root.findViewById(R.id.request_date);
        TextView  name                       = root.findViewById(R.id.name);
        TextView  status                     = root.findViewById(R.id.status);
        TextView  reason                     = root.findViewById(R.id.reason);
        TextView  refoundedDate              = root.findViewById(R.id.refounded);
        TextView  participationId            = root.findViewById(R.id.participation_id);
        TextView  cashbackName               = root.findViewById(R.id.cashback_name);
        TextView  cashbackEan                = root.findViewById(R.id.cashback_ean);
        TextView  cashbackQuantity           = root.findViewById(R.id.cashback_quantity);
        Button    participate                = root.findViewById(R.id.participate_bt);
        TextView  gameMecTxt                 = root.findViewById(R.id.gameMecText);


        String cashbackType = participationViewModel.selectedItem.getCashback().getCashbackType();
        String participationText = String.format(TranslationsRepository.getTranslation("account.participation.participation_id"), participationViewModel.selectedItem.getParticipationId());
        // The rejection description is used as a translation key, so the reason shown is the text
        // looked up under that key rather than the raw value.
        String reasonText = participationViewModel.getTranslation(participationViewModel.selectedItem.getRejectedDescription());
        String status_text = participationViewModel.selectedItem.getDescription();
        String request_dateText = String.format(participationViewModel.getTranslation("account.participation.requested.on"), participationViewModel.selectedItem.getRequestedDate());
        String nameText = participationViewModel.selectedItem.getName();
        String cashbackEanText = FacebookSdk.getApplicationContext().getString(R.string.participation_ean, participationViewModel.selectedItem.getEan());
        String cashbackQty = String.format(participationViewModel.getTranslation("account.participation.quantity"), participationViewModel.selectedItem.getQuantity());

        setViewGone(gameMecTxt);
        setViewText(participationId, participationText);
        participationId.setVisibility((participationViewModel.selectedItem.getParticipationId() != null) ? View.VISIBLE : View.GONE);
        // The status set from the description here may be overwritten by the type branch below.
        setViewText(status, status_text);
        setViewText(reason, reasonText);
        setViewText(request_date, request_dateText);
        setViewText(name, nameText);
        setViewText(cashbackName, nameText);
        setViewText(cashbackEan, cashbackEanText);
        setViewText(cashbackQuantity, cashbackQty);
        // A rejected entry has no refund date, so its view is hidden.
        setViewGone(refoundedDate);

        // Games pass the id, name and refund date views to Utils.setGone and show the game status
        // and optional info text; barcodes replace the status only when a barcode status text
        // exists, keeping the description otherwise.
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
                if (participationViewModel.selectedItem.getCashback().getBarcodeStatusText() != null)
                    status.setText(participationViewModel.selectedItem.getCashback().getBarcodeStatusText());
            } else {
                status.setText(participationViewModel.selectedItem.getDescription());
            }
        }


        // The check uses the view model's own cashback, not the one on selectedItem; when it has
        // expired the button's visibility is not touched and stays as the layout set it.
        if(!participationViewModel.getCashback().isExpired()){
            participate.setText(participationViewModel.getTranslation("account.participation.bt.request_again"));
            participate.setVisibility(View.VISIBLE);
            // The listener reads the cashback id when tapped, not when set, and opens
            // CashbackDetailsActivity with that id under CASHBACK_ID.
            participate.setOnClickListener(v -> {
                Intent intent = new Intent(activity, CashbackDetailsActivity.class);
                intent.putExtra(CashbackDetailsActivity.CASHBACK_ID, participationViewModel.getCashback().getCashbackId());
                activity.startActivity(intent);
            });
        }
    }
}
