package fr.mivaro.quoty.data.model.catalog;

import fr.mivaro.quoty.data.model.shoppinglist.SMedia;

/**
 * A catalogue image: the same url holder as SMedia.
 */
public class CMedia extends SMedia {
}
