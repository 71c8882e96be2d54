/*
 * Mechanic for a buy-one-get-one cashback that needs an exact number of products. setup must run
 * first to copy that number from the cashback. The progress bar, its completed position and the
 * continue check all compare it with the product count the caller set. The promo text falls back
 * to a translated template filled with the discount percentage.
 */
package fr.mivaro.quoty.ui.cashback.mechanics;

import android.content.Context;
import android.view.View;

import fr.mivaro.quoty.data.TranslationsRepository;
import fr.mivaro.quoty.data.model.cashback.CashBack;

public class Buy1Get1Mechanic extends BaseMechanic {

    /**
     * Number of products the offer needs, read in setup; it stays 0 until setup runs, which keeps
     * the bar hidden.
     */
    private int requireProducts;

    public Buy1Get1Mechanic(Context context, CashBack cb) {
        super(context, cb);
    }

    @Override
    public void setup() {
        requireProducts = cashback.getBuy1Get1Products();
    }

    @Override
    public String[] getProgressBarLabels() {
        String[] labels = {};

        // A bar appears only when more than one product is needed; with 3 required the labels are
        // "0" and "3", matching canShowProgressBar.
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
     * Only two positions: 1 once the counted products reach the requirement, else 0; with 3
     * required, a count of 2 gives 0 and a count of 3 gives 1.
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
     * Visible only when at least one EAN has been set and the count equals the requirement
     * exactly, so a count above it also hides the button.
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
        if (cashback.getValue_text() != null && cashback.getValue_text().length() > 0) {
            return cashback.getValue_text();
        } else {
            //this case is when we have discount (percentage)

            String rembourse = TranslationsRepository.getTranslation("cashback.returns");

            // The discount value gets a percent sign appended and is then put into the translated
            // template.
            return String.format(rembourse, cashback.getBuy1Get1Discount() + "%");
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
