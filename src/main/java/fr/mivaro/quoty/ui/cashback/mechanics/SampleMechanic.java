/*
 * Describes a cashback that needs no product scanning: nothing is prepared in setup, continuing is
 * always allowed, the progress bar is hidden and has no labels, and hasEans reports false. The
 * promo value is the cashback's own value text when present, otherwise its prize name.
 */
package fr.mivaro.quoty.ui.cashback.mechanics;

import android.content.Context;
import android.view.View;

import fr.mivaro.quoty.data.model.cashback.CashBack;

public class SampleMechanic extends BaseMechanic {
    public SampleMechanic(Context context, CashBack cashBack) {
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
        // Only a non-null, non-empty value text is used; an empty string falls through to the
        // prize name.
        if (cashback.getValue_text() != null && cashback.getValue_text().length() > 0) {
            return cashback.getValue_text();
        }
        return cashback.getPrizeName();
    }

    @Override
    public int canShowProgressBar() {
        return View.GONE;
    }
}
