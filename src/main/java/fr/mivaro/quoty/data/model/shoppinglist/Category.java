/*
 * Gson model of a shopping-list category that holds its articles. It also keeps an expanded flag
 * that lives only on the device and is changed by setExpanded or toggle. A category is always a
 * header row.
 */
package fr.mivaro.quoty.data.model.shoppinglist;

import com.google.gson.annotations.SerializedName;

import fr.mivaro.quoty.ui.base.ItemType;

import java.util.ArrayList;

/**
 * A product category of the shopping lists, with its articles. Rows are type 1 (a header).
 */
public class Category implements ItemType {

    @SerializedName("id")
    private int id;

    @SerializedName("name")
    private String name;

    @SerializedName("category_media")
    private String categoryMedia;

    @SerializedName("articles")
    private ArrayList<Article> articles = new ArrayList<>();

    /**
     * Transient, so Gson skips it when reading and writing. Every category therefore starts
     * collapsed after parsing.
     */
    private transient boolean expanded;

    /**
     * A local category: id 0 stands for "others".
     */
    public Category(String name) {
        this.name = name;
    }

    @Override
    public int getId() {
        return id;
    }

    @Override
    public int getType() {
        return 1;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getCategoryMedia() {
        return categoryMedia;
    }

    public ArrayList<Article> getArticles() {
        // If articles was left null, for instance by a JSON null that overwrote the initial empty
        // list, a new empty list is stored here. Callers can then always add to the result, and
        // later calls see the same list.
        if (articles == null) {
            articles = new ArrayList<>();
        }
        return articles;
    }

    public boolean isExpanded() {
        return expanded;
    }

    public void setExpanded(boolean expanded) {
        this.expanded = expanded;
    }

    public void toggle() {
        expanded = !expanded;
    }

    /** Shown as the spinner text. */
    @Override
    public String toString() {
        // Returns null when the JSON had no name.
        return name;
    }
}
