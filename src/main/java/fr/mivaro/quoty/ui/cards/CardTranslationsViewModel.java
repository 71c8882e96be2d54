/*
 * Adds nothing to TranslationViewModel. AddCardFragment obtains it to translate its labels.
 */
package fr.mivaro.quoty.ui.cards;

import fr.mivaro.quoty.ui.base.TranslationViewModel;

public class CardTranslationsViewModel extends TranslationViewModel {
}
