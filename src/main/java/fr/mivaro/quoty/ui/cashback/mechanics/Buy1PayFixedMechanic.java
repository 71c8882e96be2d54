/*
 * Mechanic for a buy-one-pay-fixed cashback that needs an exact number of products. setup must run
 * first to read that number. The progress bar and the continue check compare it with the product
 * count the caller set. The promo value is the backend value text, with no fallback.
 */
package fr.mivaro.quoty.ui.cashback.mechanics;

import android.content.Context;
import android.view.View;

import fr.mivaro.quoty.data.model.cashback.CashBack;

public class Buy1PayFixedMechanic extends BaseMechanic {

    /**
     * Set in setup; while it is 0 or 1 there are no labels and the bar stays hidden.
     */
    private int requireProducts;

    public Buy1PayFixedMechanic(Context context, CashBack cb) {
        super(context, cb);
    }

    @Override
    public void setup() {
        requireProducts = cashback.getBuy1PayFixedProducts();
    }

    @Override
    public String[] getProgressBarLabels() {
        String[] labels = {};

        // For 4 required products the labels are "0" and "4".
        if (requireProducts > 1) {
            // progressbar  2 labels, 0/productsMax
            labels = new String[2];
            labels[0] = "0";
            labels[1] = String.valueOf(requireProducts);
        }

        return labels;
    }

    @Override
    public int canShowProgressBar() {
        return (requireProducts > 1) ? View.VISIBLE : View.GONE;
    }

    /**
     * Position 1 once the count is at or above the requirement, otherwise 0.
     */
    @Override
    public int getProgressBarCompletedPosition() {
        //already bought, so show 1
        if (getProductsCount() >= requireProducts) {
            return 1;
        }

        return 0;
    }

    /**
     * Needs at least one EAN and a count exactly equal to the requirement; both too few and too
     * many hide the button.
     */
    @Override
    public int canContinue() {
        if (getEans().size() == 0) {
            return View.GONE;
        }

        //check specific required number
        if (getProductsCount() != requireProducts) {
            return View.GONE;
        }

        return View.VISIBLE;
    }

    @Override
    public String getGroupName() {
        return null;
    }

    @Override
    public String getPromoValue() {
        //we assume we have a value text, that comes from the backend
        return cashback.getValue_text();
    }

    @Override
    public void doMechanicSpecific() {
    }

    @Override
    public boolean hasEans() {
        return true;
    }
}
