package fr.mivaro.quoty.data.model.cards;

import fr.mivaro.quoty.data.model.shoppinglist.SMedia;

/**
 * A loyalty card image: the same url holder as SMedia.
 */
public class CardsMedia extends SMedia {
}
