/*
 * Fills the detail screen of a participation that is still pending, reading everything from the
 * view model's selectedItem and writing it into views found under root. setupPending hides parts
 * that depend on the cashback type and turns the participation's EAN entries into a list adapter.
 * It then calls show, which sets the texts and picks the status line by type. The order matters:
 * setupPending hides the single EAN and quantity views before show writes text into them, and show
 * never makes them visible again, so that text stays hidden.
 */
package fr.mivaro.quoty.ui.account.participation.ViewUtils;

import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.facebook.FacebookSdk;

import fr.mivaro.quoty.R;
import fr.mivaro.quoty.data.TranslationsRepository;
import fr.mivaro.quoty.data.model.account.Participation;
import fr.mivaro.quoty.ui.account.participation.ParticipationViewModel;
import fr.mivaro.quoty.utils.Utils;

public class PendingViewFragment extends UtilsFunc {
    /**
     * Setup pending view
     */
    public static void setupPending(View root, ParticipationViewModel participationViewModel) {

        TextView  cashbackEan                = root.findViewById(R.id.cashback_ean);
        TextView  cashbackQuantity           = root.findViewById(R.id.cashback_quantity);
        String cashbackType = participationViewModel.selectedItem.getCashback().getCashbackType();

        // Sample cashbacks show neither the product block nor the EAN list; a null type throws a
        // NullPointerException here because isSample calls equals on it.
        if(isSample(cashbackType)){
            root.findViewById(R.id.productHolder).setVisibility(View.GONE);
            root.findViewById(R.id.listaEans).setVisibility(View.GONE);
        }

        // i starts at the array length and counts down, so entries are stored in reverse: EANs A,
        // B, C land as [C, B, A] and the list shows the last one first.
        int i = participationViewModel.selectedItem.getEans().length;
        String[] eans = new String[participationViewModel.selectedItem.getEans().length];
        for(Participation.EAN ean: participationViewModel.selectedItem.getEans()){
            // Each row is the EAN resource string, a space, then the quantity translation
            // formatted with that entry's own quantity.
            eans[i-1] = FacebookSdk.getApplicationContext().getString(R.string.participation_ean, ean.ean)+ " "+ String.format(participationViewModel.getTranslation("account.participation.quantity"), ean.quantity);
            i--;
        }

        // EANs appear only through the list, so the single EAN and quantity fields are hidden;
        // show fills them later but leaves them hidden.
        setViewGone(cashbackEan);
        setViewGone(cashbackQuantity);

        final ArrayAdapter<String> adapter = new ArrayAdapter<>(FacebookSdk.getApplicationContext(), R.layout.eans_list, eans);
        ListView listView = root.findViewById(R.id.listaEans);
        listView.setDividerHeight(0);
        listView.setAdapter(adapter);
        // The list is still filled for simple_without_eans and only then hidden, so for that type
        // the adapter is set but never seen.
        if(isSimpleWEan(cashbackType)){
            root.findViewById(R.id.listaEans).setVisibility(View.GONE);
        }
        show(root, participationViewModel);

    }
    /**
     * Sets the shared texts first and then lets the cashback type override them, so the type
     * branch decides the final status line and the game layout.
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
        TextView  gameMecTxt                 = root.findViewById(R.id.gameMecText);

        String cashbackType = participationViewModel.selectedItem.getCashback().getCashbackType();

        // Both the id and the date come from translation templates passed to String.format; when
        // the id is null the id view is hidden just below, so that text is never shown.
        String participationText = String.format(TranslationsRepository.getTranslation("account.participation.participation_id"), participationViewModel.selectedItem.getParticipationId());
        String request_dateText = String.format(participationViewModel.getTranslation("account.participation.requested.on"), participationViewModel.selectedItem.getRequestedDate());
        String nameText = participationViewModel.selectedItem.getName();
        String cashbackEanText = FacebookSdk.getApplicationContext().getString(R.string.participation_ean, participationViewModel.selectedItem.getEan());
        String cashbackQty = String.format(participationViewModel.getTranslation("account.participation.quantity"), participationViewModel.selectedItem.getQuantity());


        // The game text is hidden by default and only the game branch turns it back on.
        setViewGone(gameMecTxt);
        setViewText(participationId, participationText);
        participationId.setVisibility((participationViewModel.selectedItem.getParticipationId() != null) ? View.VISIBLE : View.GONE);
        setViewText(request_date, request_dateText);
        setViewText(name, nameText);
        // The refund date view keeps its place in the layout but shows an empty string.
        setEmpty(refoundedDate);
        setViewText(cashbackName, nameText);
        setViewText(cashbackEan, cashbackEanText);
        setViewText(cashbackQuantity, cashbackQty);



        // Games pass the id, name and refund date views to Utils.setGone and show the cashback's
        // game status; the info view keeps whatever text it had when getGameInfoText returns null.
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
                // For barcodes the status is replaced only when a barcode status text exists;
                // otherwise the status view keeps the text it already had.
                if (participationViewModel.selectedItem.getCashback().getBarcodeStatusText() != null)
                    status.setText(participationViewModel.selectedItem.getCashback().getBarcodeStatusText());
            } else {
                // Every other type shows the participation's description as its status.
                status.setText(participationViewModel.selectedItem.getDescription());
            }
        }



    }
}
