/*
 * Contract for a component that handles a back press and reports a boolean result.
 */
package fr.mivaro.quoty.ui.cashback;

public interface IOnBackPressed {
    boolean onBackPressed();
}
