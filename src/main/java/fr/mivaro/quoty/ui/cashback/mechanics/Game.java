/*
 * Mechanic for a game cashback that needs a minimum product count, with an optional maximum taken
 * straight from the cashback (0 means none). setup must run first. The labels, the one- or
 * two-step bar position and the continue check all compare the caller-set product count with these
 * limits. The promo value is the backend text, or else a percentage or currency amount from the
 * simple value.
 */
package fr.mivaro.quoty.ui.cashback.mechanics;

import android.content.Context;
import android.view.View;

import fr.mivaro.quoty.R;
import fr.mivaro.quoty.data.model.cashback.CashBack;
import fr.mivaro.quoty.utils.PrefUtils;

public class Game extends BaseMechanic {

    /**
     * Unlike the full-refund mechanic, the maximum here is not multiplied by the participations
     * left.
     */
    private int minim, maxim;

    public Game(Context context, CashBack cb) {
        super(context, cb);
    }

    @Override
    public void setup() {
        maxim = cashback.getMaximumQuantity();
        minim = cashback.getMinimum_quantity();
    }

    @Override
    public String[] getProgressBarLabels() {
        String[] labels = {};

        // A maximum below the minimum, for example 2 against 5, is rejected with an exception when
        // the labels are built.
        if (maxim > 0 && maxim < minim) {
            throw new IllegalArgumentException("maxim must be greater than minim");
        }

        // no maximum: 0, minim (only when minim > 1)
        // different maximum: 0, minim, maxim
        // same maximum: 0, minim

        if (maxim == 0) {
            // With no maximum, labels appear only when more than one product is needed, for
            // example "0" and "3".
            if (minim > 1) {
                labels = new String[2];
                labels[0] = "0";
                labels[1] = String.valueOf(minim);
            }
        } else if (maxim != minim) {
            labels = new String[3];
            labels[0] = "0";
            labels[1] = String.valueOf(minim);
            labels[2] = String.valueOf(maxim);
        } else {
            labels = new String[2];
            labels[0] = "0";
            labels[1] = String.valueOf(minim);
        }

        return labels;
    }

    @Override
    public int canShowProgressBar() {
        // The bar is hidden only for a one-product minimum with a maximum of 0 or 1.
        return (minim == 1 && (maxim == 0 || maxim == 1)) ? View.GONE : View.VISIBLE;
    }

    @Override
    public int getProgressBarCompletedPosition() {
        // Without a wider range the bar has two states and reaches 1 when the count meets the
        // minimum.
        if (minim < 1 || maxim <= 1 || minim == maxim) {
            return getProductsCount() >= minim ? 1 : 0;
        }

        // With minimum 3 and maximum 5: a count of 2 gives 0, 3 or 4 give 1, and 5 or more give 2.
        if (getProductsCount() == minim) {
            return 1;
        } else if (getProductsCount() >= maxim) {
            return 2;
        } else if (getProductsCount() >= minim) {
            return 1;
        }

        return 0;
    }

    @Override
    public int canContinue() {
        if (getEans().size() == 0) {
            return View.GONE;
        }

        // A zero minimum keeps the button hidden whatever the count.
        if (minim == 0) {
            return View.GONE;
        }

        if (getProductsCount() < minim) {
            return View.GONE;
        }

        // A maximum of 0 puts no upper limit on the count; a nonzero maximum rejects any count
        // above it.
        if (maxim > 0 && getProductsCount() > maxim) {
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
        if (cashback.getValue_text() != null && cashback.getValue_text().length() > 0) {
            return cashback.getValue_text();
        } else {
            if (cashback.getSimpleValueType().equals("percentage")) {
                return (int) cashback.getSimpleValue() + "%";
            } else {
                return context.getString(R.string.cb_percent, cashback.getSimpleValue(), PrefUtils.getCurrency(context));
            }
        }
    }

    @Override
    public void doMechanicSpecific() {
    }

    @Override
    public boolean hasEans() {
        return true;
    }
}
