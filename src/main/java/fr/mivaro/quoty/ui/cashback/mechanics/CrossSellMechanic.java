package fr.mivaro.quoty.ui.cashback.mechanics;

import android.content.Context;
import android.view.View;

import fr.mivaro.quoty.R;
import fr.mivaro.quoty.data.model.cashback.CashBack;
import fr.mivaro.quoty.data.model.cashback.CrossSell;
import fr.mivaro.quoty.data.remoting.request.cashback.CashBackRequest;
import fr.mivaro.quoty.utils.PrefUtils;

public class CrossSellMechanic extends BaseMechanic {

    private CrossSell crossSellNow;
    private int crossQuantity, crossSellJump, numarGrupe;

    public CrossSellMechanic(Context context, CashBack cb) {
        super(context, cb);
    }

    @Override
    public void setup() {
        crossSellJump = 0;
        numarGrupe = 0;

        // Sums all group minimums. For example, minimums 2, 1, 3 give 6, and canContinue needs
        // exactly that many products.
        for (CrossSell cs : cashback.getCrossSells()) {
            crossQuantity = crossQuantity + cs.getMinimumQuantity();
            numarGrupe++;
        }
        // Needs at least one cross sell; the first group is the current one at start.
        crossSellNow = cashback.getCrossSells()[0];
    }

    /**
     * numbers on these labels come from the min quantity needed for every cross sell
     * we have to add them up
     */
    @Override
    public String[] getProgressBarLabels() {
        // Cumulative end of each group. For minimums 2, 1, 3 the labels are "0", "2", "3", "6".
        int curent = 0;
        int[] points = new int[numarGrupe]; //cumulative quantity at the end of each cross sell group

        for (int i = 0; i < numarGrupe; i++) {
            points[i] = curent + cashback.getCrossSells()[i].getMinimumQuantity();
            curent += cashback.getCrossSells()[i].getMinimumQuantity();
        }

        String[] labels = new String[numarGrupe + 1];
        labels[0] = "0";

        for (int i = 0; i < numarGrupe; i++) {
            labels[i + 1] = String.valueOf(points[i]);
        }

        return labels;
    }

    @Override
    public String getGroupName() {
        return crossSellNow.getCSName();
    }

    /**
     * For this, we use to our crossSellJump, that counts in what cross sell jump we are
     */
    @Override
    public int getProgressBarCompletedPosition() {
        // Counts completed groups, which matches the index of the last label reached.
        return crossSellJump;
    }

    @Override
    public int canContinue() {
        if (getEans().size() == 0) {
            return View.GONE;
        }

        if (getProductsCount() != crossQuantity) {
            return View.GONE;
        }
        return View.VISIBLE;
    }

    /**
     * Relies on the cross sells being in order.
     * <p>
     * here we find the index of the current cross sell, to check if we own the number
     * needed, and if yes, managing to copy the ean and get the new group, taking in
     * consideration that if we are in the last group, we have no more groups to show so
     * we just keep the current cross sell
     */
    @Override
    public void doMechanicSpecific() {
        CrossSell[] crossSells = cashback.getCrossSells();
        int index = 0;
        int previousSum = 0;

        // Sums minimums up to and including the current group, and index ends one past it. The
        // match is by reference, so crossSellNow must be an element of this array.
        for (int i = 0; i < crossSells.length; i++) {
            previousSum += crossSells[i].getMinimumQuantity();
            index++;
            if (crossSells[i] == crossSellNow) {
                break;
            }
        }

        //we are checking here the quantity that we already have
        if (previousSum == getProductsCount()) {
            //save the eans of the completed group
            for (int i = 0; i < getEans().size(); i++) {
                saveEan(getEans().get(i).getCode());
            }
            //time to increase in the next cross sell
            //before here we have to do check, if crosssell exists
            if (crossSells.length > index) {
                crossSellNow = cashback.getCrossSells()[index];
            }
            crossSellJump++;
        }
    }

    @Override
    public String getPromoValue() {
        if (cashback.getValue_text() != null && cashback.getValue_text().length() > 0) {
            return cashback.getValue_text();
        } else {
            if (cashback.getCrossSellValueType().equals("percentage")) {
                return (int) cashback.getCrossSellValue() + "%";
            } else {
                return context.getString(R.string.cb_percent, cashback.getCrossSellValue(), PrefUtils.getCurrency(context));
            }
        }
    }

    /**
     * In the cross sell case, we have to put even the cross sell id
     */
    @Override
    public CashBackRequest processCodeRequest(String justScanned) {
        CashBackRequest request = new CashBackRequest(context);
        // Tags the scan with the group being filled, so doMechanicSpecific must advance the group
        // before the next scan.
        request.setCrossSellID(crossSellNow.getCSid());
        request.setEan(justScanned);
        request.setCashbackId(cashback.getCashbackId());

        return request;
    }

    @Override
    public int canShowProgressBar() {
        return View.VISIBLE;
    }

    @Override
    public boolean hasEans() {
        return true;
    }
}
