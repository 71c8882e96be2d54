/*
 * Extends TranslationViewModel without new behaviour, adding only a fixed log tag.
 */
package fr.mivaro.quoty.ui.cards;

import fr.mivaro.quoty.ui.base.TranslationViewModel;

public class CardsUserViewModel extends TranslationViewModel {
    private static String TAG = "CardsUserViewModel";

    public CardsUserViewModel() {
    }

}
