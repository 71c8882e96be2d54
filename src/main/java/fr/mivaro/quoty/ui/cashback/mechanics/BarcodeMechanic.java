/*
 * Barcode cashback mechanic with no progress tracking: setup and doMechanicSpecific do nothing,
 * the progress bar is hidden and has no labels, and scanned EANs are not shown. The promo value is
 * the backend value text as given, with no fallback.
 */
package fr.mivaro.quoty.ui.cashback.mechanics;

import android.content.Context;
import android.view.View;

import fr.mivaro.quoty.data.model.cashback.CashBack;

public class BarcodeMechanic extends BaseMechanic {
    public BarcodeMechanic(Context context, CashBack cb) {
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
        // Returns VISIBLE whatever products or EANs have been gathered.
        return View.VISIBLE;
    }

    @Override
    public String getGroupName() {
        return null;
    }

    @Override
    public String getPromoValue() {
        return cashback.getValue_text();
    }

    @Override
    public void doMechanicSpecific() {
    }

    @Override
    public boolean hasEans() {
        return false;
    }
}
