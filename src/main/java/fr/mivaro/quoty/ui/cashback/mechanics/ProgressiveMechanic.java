package fr.mivaro.quoty.ui.cashback.mechanics;

import android.content.Context;
import android.view.View;

import fr.mivaro.quoty.data.TranslationsRepository;
import fr.mivaro.quoty.data.model.cashback.CashBack;
import fr.mivaro.quoty.data.model.cashback.ProgressiveRule;
import fr.mivaro.quoty.utils.PrefUtils;

/**
 * Progressive cashback: the offer's rules set product-count thresholds, and each threshold has its
 * own refund value.
 */
public class ProgressiveMechanic extends BaseMechanic {
    private int minimQuantityProgressiv;
    private int maximumQuantityProgressiv;

    public ProgressiveMechanic(Context context, CashBack cashBack) {
        super(context, cashBack);
    }

    @Override
    public void setup() {
        // The array has one slot per rule, and all slots are included in the scan below.
        int[] tab = new int[cashback.getProgressiveRules().length];
        int i = 0;
        for (ProgressiveRule rule : cashback.getProgressiveRules()) {
            tab[i] = rule.getSourceNumber();
            i++;
        }
        // The maximum starts at 1, so it is at least 1 even when there are no rules; the minimum
        // starts at the first rule's threshold, or 1 when there are no rules.
        // Example: source numbers 2 and 4 give tab {2, 4}, so the minimum is 2 and the maximum
        // is 4.
        minimQuantityProgressiv = tab.length > 0 ? tab[0] : 1;
        maximumQuantityProgressiv = 1;
        for (int j : tab) {
            if (j < minimQuantityProgressiv) {
                minimQuantityProgressiv = j;
            }
            if (j > maximumQuantityProgressiv) {
                maximumQuantityProgressiv = j;
            }
        }
    }

    @Override
    public String getGroupName() {
        return null;
    }

    @Override
    public String[] getProgressBarLabels() {
        double tab[] = cashback.progressiveRulesValues();
        String ret[] = new String[tab.length];
        for (int i = 0; i < tab.length; i++) {
            // Any value type other than "fixed" or "percentage" leaves a null label at that index.
            if (cashback.getProgressiveValueType().equals("fixed")) {
                ret[i] = String.format("%.2f %s", tab[i], PrefUtils.getCurrency(context));
            } else if (cashback.getProgressiveValueType().equals("percentage")) {
                // Percentages are truncated to whole numbers, so 12.9 shows as "12 %".
                ret[i] = String.format("%d %s", (int) tab[i], "%");
            }
        }
        return ret;
    }

    @Override
    public int getProgressBarCompletedPosition() {
        int tab[] = cashback.progressiveRulesNumbers();
        // This scans from the highest threshold down and returns the index of the first one
        // reached. With thresholds {2, 4, 6}, a count of 5 gives 1. When no threshold is reached,
        // it also returns 0.
        for (int i = tab.length; i >= 1; i--) {
            if (getProductsCount() >= tab[i - 1]) {
                return i - 1;
            }
        }
        return 0;
    }

    @Override
    public void doMechanicSpecific() {

    }

    @Override
    public int canContinue() {
        // It can not continue if it does not have products
        if (getEans().size() == 0)
            return View.GONE;

        // It can not continue if it has incorrect quantity of products
        if (getProductsCount() < minimQuantityProgressiv || getProductsCount() > maximumQuantityProgressiv) {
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
        // A non-empty value_text always takes priority over the computed refund value.
        if (cashback.getValue_text() != null && cashback.getValue_text().length() > 0) {
            return cashback.getValue_text();
        }
        if (cashback.getProgressiveValueType().equals("percentage")) {
            return String.format(TranslationsRepository.getTranslation("cashback.returns"), (int) cashback.getMaxProgressiveValue() + "%");
        } else {
            return String.format(TranslationsRepository.getTranslation("cashback.returns"), cashback.getMaxProgressiveValue() + PrefUtils.getCurrency(context));
        }
    }

    @Override
    public int canShowProgressBar() {
        return View.VISIBLE;
    }

}
