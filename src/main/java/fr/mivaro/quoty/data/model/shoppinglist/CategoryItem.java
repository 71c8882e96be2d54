/*
 * Plain holder that pairs a category's image url with the list items shown under it. addItem
 * appends to a list that starts empty. After setItems, later addItem calls change the caller's own
 * list.
 */
package fr.mivaro.quoty.data.model.shoppinglist;

import java.util.ArrayList;

/**
 * Groups the list items of one category under its header.
 */
public class CategoryItem {

    private String categoryMediaUrl;
    private ArrayList<ListItem> items = new ArrayList<>();

    public String getCategoryMediaUrl() {
        return categoryMediaUrl;
    }

    public void setCategoryMediaUrl(String categoryMediaUrl) {
        this.categoryMediaUrl = categoryMediaUrl;
    }

    public ArrayList<ListItem> getItems() {
        return items;
    }

    public void setItems(ArrayList<ListItem> items) {
        this.items = items;
    }

    public void addItem(ListItem item) {
        items.add(item);
    }
}
