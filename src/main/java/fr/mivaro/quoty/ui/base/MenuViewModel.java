/*
 * Menu data: six buttons, each pairing a drawable with a title from the inherited getters. The
 * titles are read once, in this fixed order, while the field initializer runs during construction.
 */
package fr.mivaro.quoty.ui.base;

import fr.mivaro.quoty.R;
import fr.mivaro.quoty.data.model.ButtonItem;

public class MenuViewModel extends TranslationViewModel {

	public ButtonItem[] items = new ButtonItem[]{
		new ButtonItem(R.drawable.vector_ic_shoppinglist, getShoppingListTitle()),
		new ButtonItem(R.drawable.vector_ic_cashback, getCashbackTitle()),
		new ButtonItem(R.drawable.vector_ic_deals, getDealsTitle()),
		new ButtonItem(R.drawable.vector_ic_samples, getSamplesTitle()),
		new ButtonItem(R.drawable.vector_ic_cataloage, getLeafletsTitle()),
		new ButtonItem(R.drawable.vector_ic_cards, getCardsTitle())
	};
}
