/*
 * Gson model of one home-screen entry that also serves as a placeholder row built in the app. The
 * view type, the featured sublist and the empty-state text are transient, so Gson never reads or
 * writes them and callers set them. The server's "type" string goes into itemtype and is compared
 * with the TYPE_ constants. It is separate from the numeric view type that getType returns.
 */
package fr.mivaro.quoty.data.model.homescreen;

import com.google.gson.annotations.SerializedName;

import fr.mivaro.quoty.ui.base.ItemType;

import java.util.ArrayList;

public class HomeItem implements ItemType {
    @SerializedName("id")
    private int id;

    @SerializedName("name")
    private String name;

    @SerializedName("type")
    private String itemtype;

    @SerializedName("homepage_position")
    private int homepage_position;

    @SerializedName("image")
    private String image;

    @SerializedName("url")
    public String url;

    public transient ArrayList<HomeItem> featured;

    public static String TYPE_CATALOG = "catalog";
    public static String TYPE_CASHBACK = "cashback";
    public static String TYPE_URL = "custom";

    protected transient int type = 0;

    /**
     * Shown for an empty list until setEmptyText replaces it.
     */
    private transient String emptyText = "list is empty";

    public HomeItem() {
    }

    /**
     * Stores its argument as the image, not in the url field.
     */
    public HomeItem(String url) {
        image = url;
    }

    public void setType(int type) {
        this.type = type;
    }

    @Override
    public int getType() {
        return type;
    }

    @Override
    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public void setName(String text) {
        this.name = text;
    }

    public String getImage() {
        return image;
    }

    public String getItemType() {
        return itemtype;
    }

    public void setEmptyText(String emptyText) {
        this.emptyText = emptyText;
    }

    public String getEmptyText() {
        return emptyText;
    }
}
