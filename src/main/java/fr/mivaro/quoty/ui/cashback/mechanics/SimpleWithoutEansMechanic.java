/*
 * Describes a cashback that is claimed without scanning products: hasEans is false, setup does
 * nothing, continuing is always allowed, and the progress bar is hidden and has no labels. The
 * promo value is the cashback's value text when that is non-empty. Otherwise it comes from the
 * simple value, as a percentage or as an amount in the user's currency.
 */
package fr.mivaro.quoty.ui.cashback.mechanics;

import android.content.Context;
import android.view.View;

import fr.mivaro.quoty.R;
import fr.mivaro.quoty.data.model.cashback.CashBack;
import fr.mivaro.quoty.utils.PrefUtils;

public class SimpleWithoutEansMechanic extends BaseMechanic {

    public SimpleWithoutEansMechanic(Context context, CashBack cashBack) {
        super(context, cashBack);
    }

    @Override
    public void setup() {
    }

    @Override
    public String getGroupName() {
        return null;
    }

    @Override
    public String[] getProgressBarLabels() {
        return new String[0];
    }

    @Override
    public int getProgressBarCompletedPosition() {
        return 0;
    }

    @Override
    public void doMechanicSpecific() {

    }

    @Override
    public int canContinue() {
        return View.VISIBLE;
    }

    @Override
    public boolean hasEans() {
        return false;
    }

    @Override
    public String getPromoValue() {
        if (cashback.getValue_text() != null && cashback.getValue_text().length() > 0) {
            return cashback.getValue_text();
        }
        // A percentage is truncated to an int, e.g. 12.7 gives "12%"; any other type is formatted
        // with the cb_percent resource and the currency.
        if (cashback.getSimpleValueType().equals("percentage")) {
            return (int) cashback.getSimpleValue() + "%";
        } else {
            return context.getString(R.string.cb_percent, cashback.getSimpleValue(), PrefUtils.getCurrency(context));
        }
    }

    @Override
    public int canShowProgressBar() {
        return View.GONE;
    }
}
