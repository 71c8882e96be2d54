/*
 * Turns a cashback's quantity limits into a product-count window: minim is the count needed, and
 * maxim is an upper bound where 0 means none. The window drives the progress bar labels, the
 * completed position and whether the continue button is shown. setup fills both fields from the
 * cashback, so it has to run before the other methods; until then both are 0.
 */
package fr.mivaro.quoty.ui.cashback.mechanics;

import android.content.Context;
import android.view.View;

import fr.mivaro.quoty.R;
import fr.mivaro.quoty.data.model.cashback.CashBack;
import fr.mivaro.quoty.utils.PrefUtils;

public class SimpleMechanic extends BaseMechanic {
    private int minim;
    private int maxim;

    public SimpleMechanic(Context context, CashBack cashBack) {
        super(context, cashBack);
    }

    @Override
    public void setup() {
        // The per-participation maximum is multiplied by the participations left, e.g. 3 × 2 gives
        // 6. If either factor is 0 the product is 0, which the rest of the class treats as no
        // upper bound.
        maxim = cashback.getMaximumQuantity() * cashback.getMaxParticipationsLeft();
        minim = cashback.getMinimum_quantity();
    }

    @Override
    public String getGroupName() {
        return null;
    }

    @Override
    public String[] getProgressBarLabels() {
        // Throws only when an upper bound exists and is below the minimum; a zero maxim never
        // throws here.
        if (maxim > 0 && maxim < minim) {
            throw new IllegalArgumentException("maxim must be greater than minim");
        }
        // With no upper bound, a minimum of 2 gives {"0", "2"}, while a minimum of 0 or 1 gives no
        // labels at all.
        if (maxim == 0) {
            if (minim > 1) {
                return new String[]{"0", String.valueOf(minim)};
            } else {
                return new String[]{};
            }
        } else {
            // Example: minim 2 and maxim 6 give {"0", "2", "6"}; equal bounds such as 3 and 3
            // collapse to {"0", "3"}.
            if (maxim != minim) {
                return new String[]{"0", String.valueOf(minim), String.valueOf(maxim)};
            } else {
                return new String[]{"0", String.valueOf(minim)};
            }
        }
    }

    @Override
    public int getProgressBarCompletedPosition() {
        // These positions index the three labels built above. With minim 2 and maxim 6: a count of
        // 1 gives 0, a count of 2 or 4 gives 1, and a count of 6 or more gives 2.
        if (minim >= 1 && maxim > 1 && minim != maxim) {
            if (getProductsCount() == minim) {
                return 1;
            } else if (getProductsCount() >= maxim) {
                return 2;
            } else if (getProductsCount() >= minim) {
                return 1;
            } else {
                return 0;
            }
        } else {
            // With two labels or fewer, position 1 is reached once the count hits minim. If minim
            // is 0, every count gives 1.
            if (getProductsCount() >= minim) {
                return 1;
            } else {
                return 0;
            }
        }
    }

    @Override
    public void doMechanicSpecific() {

    }

    @Override
    public int canContinue() {

        // Check for any products
        int eansCount = getEans().size();
        if (eansCount == 0) {
            return View.GONE;
        }
        // A zero minimum blocks continuing even when products are present.
        if (minim == 0) {
            return View.GONE;
        }

        // If selected products count is lower than minim -> return View.GONE
        if (getProductsCount() < minim) {
            return View.GONE;
        }

        // If any maxim exists and selected products count is greater than maxim -> return View.GONE
        if (maxim > 0 && getProductsCount() > maxim) {
            return View.GONE;
        }

        return View.VISIBLE;
    }

    @Override
    public boolean hasEans() {
        return true;
    }

    @Override
    public String getPromoValue() {
        if (cashback.getValue_text() != null && cashback.getValue_text().length() > 0) {
            return cashback.getValue_text();
        }
        // Percentage values are truncated to an int, e.g. 12.7 shows as "12%". Other value types
        // go through the cb_percent string resource together with the user's currency.
        if (cashback.getSimpleValueType().equals("percentage")) {
            return (int) cashback.getSimpleValue() + "%";
        } else {
            return context.getString(R.string.cb_percent, cashback.getSimpleValue(), PrefUtils.getCurrency(context));
        }
    }

    @Override
    public int canShowProgressBar() {
        // The bar is hidden only when one product is enough and there is no higher limit; any
        // larger minimum or maximum shows it.
        if (minim == 1 && (maxim == 0 || maxim == 1)) {
            return View.GONE;
        } else {
            return View.VISIBLE;
        }
    }
}
