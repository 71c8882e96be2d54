package fr.mivaro.quoty.ui.base;

/**
 * A row of a ListAdapter: the type picks the view holder, the id is the stable item id.
 */
public interface ItemType {

    int getType();

    int getId();
}
