/*
 * Club cashback mechanic with no product counting: the bar is hidden, continuing is always allowed
 * and no EANs are shown. The only logic is the promo value, which uses the backend text when
 * present and otherwise a percentage or a currency amount built from the simple value.
 */
package fr.mivaro.quoty.ui.cashback.mechanics;

import android.content.Context;
import android.view.View;

import fr.mivaro.quoty.R;
import fr.mivaro.quoty.data.model.cashback.CashBack;
import fr.mivaro.quoty.utils.PrefUtils;

public class Club extends BaseMechanic {
    public Club(Context context, CashBack cb) {
        super(context, cb);
    }

    @Override
    public void setup() {
    }

    @Override
    public String[] getProgressBarLabels() {
        return new String[0];
    }

    @Override
    public int canShowProgressBar() {
        return View.GONE;
    }

    @Override
    public int getProgressBarCompletedPosition() {
        return 0;
    }

    @Override
    public int canContinue() {
        return View.VISIBLE;
    }

    @Override
    public String getGroupName() {
        return null;
    }

    @Override
    public String getPromoValue() {
        if (cashback.getValue_text() != null && cashback.getValue_text().length() > 0) {
            return cashback.getValue_text();
        } else {
            // The value type must be non-null here; any type other than "percentage" takes the
            // currency branch.
            if (cashback.getSimpleValueType().equals("percentage")) {
                // The cast to int drops any fractional part before the percent sign is added.
                return (int) cashback.getSimpleValue() + "%";
            } else {
                // Formats the value with the user's currency through the cb_percent string
                // resource.
                return context.getString(R.string.cb_percent, cashback.getSimpleValue(), PrefUtils.getCurrency(context));
            }
        }
    }

    @Override
    public void doMechanicSpecific() {

    }

    @Override
    public boolean hasEans() {
        return false;
    }
}
