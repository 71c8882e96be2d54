/*
 * Gson model of one article row in a shopping list. It is also built in the app from a name for
 * rows whose view type is passed to the constructor. Grouping relies on getCategoryName, which
 * puts completed rows under COMPLETED before it looks at the category. Adapters also read the
 * transient type through getType. Quantity and price are returned as strings for text fields.
 */
package fr.mivaro.quoty.data.model.shoppinglist;

import com.google.gson.annotations.SerializedName;

import fr.mivaro.quoty.ui.base.ItemType;

public class ListItem implements ItemType {

    @SerializedName("id")
    private int id;

    @SerializedName("article_name")
    private final String name;

    /**
     * -1 until the server's value is read.
     */
    @SerializedName("shopping_list_category_id")
    private int category_id = -1;

    @SerializedName("measure_unit_id")
    private int measure_unit_id;

    @SerializedName("quantity")
    private int quantity;

    @SerializedName("price")
    private double price;

    @SerializedName("category_media_url")
    private String category_media_url;

    @SerializedName("article_media_url")
    private String article_media_url;

    @SerializedName("shopping_list_id")
    private int shopping_list_id;

    @SerializedName("article_id")
    private int article_id;

    @SerializedName("measure_unit_name")
    private String measure_unit_name;

    @SerializedName("category_name")
    private String category_name;

    @SerializedName("completed")
    public boolean completed;

    @SerializedName("note")
    private String note;

    @SerializedName("is_favorite")
    public boolean isFavourite;

    @SerializedName("article")
    public SArticles article;

    public static String COMPLETED = "completed";
    public static String OTHERS = "others";

    private transient int type = 0;

    /**
     * A row built from a name only gets view type 1 and no category image.
     */
    public ListItem(final String name) {
        this(name, 1);
    }

    /**
     * Delegates to the two-argument constructor, which clears the URL, and only then sets it, so
     * the given URL is kept.
     */
    public ListItem(final String name, final String category_media_url) {
        this(name, 1);
        this.category_media_url = category_media_url;
    }

    public ListItem(final String name, final int type) {
        this.name = name;
        this.category_media_url = category_media_url;
        this.type = type;
        this.category_media_url = null;
    }

    public void toggleCompleted() {
        completed = !completed;
    }

    public int getUnitMeasure() {
        return measure_unit_id;
    }
    public int getCategoryId() {
        return category_id;
    }

    @Override
    public int getId() {
        return id;
    }

    @Override
    public int getType() {
        return type;
    }

    public String getName() {
        return name;
    }

    public String getQuantity() {
        // Concatenating with "" gives the decimal text, so a quantity of 3 becomes "3".
        return quantity + "";
    }

    public String getPrice() {
        // A double prints with a fractional part, so a price of 2 becomes "2.0".
        return price + "";
    }

    public String getCategoryName() {
        // Completion wins over the category: a completed "Dairy" item returns "completed", and an
        // uncompleted item with no category name returns "others".
        if (completed) {
            return COMPLETED;
        }
        return null == category_name ? OTHERS : category_name;
    }

    public String getNote() {
        return note;
    }

    public String getUnitName() {
        // Reads through the nested article object. measure_unit_name on this row is a separate
        // field, read by getMeasureUnitName.
        return article.getMeasureName();
    }

    public String getMeasureUnitName() {
        return measure_unit_name;
    }

    public String getCategoryMediaUrl() {
        return category_media_url;
    }

    public void setCategoryMediaUrl(final String category_media_url) {
        this.category_media_url = category_media_url;
    }

    public String getArticleMediaUrl() {
        return article_media_url;
    }

    public void setArticleMediaUrl(String article_media_url) {
        this.article_media_url = article_media_url;
    }

    public String getImagineArticol(){return null;}
}
