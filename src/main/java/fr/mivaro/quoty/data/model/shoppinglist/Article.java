package fr.mivaro.quoty.data.model.shoppinglist;

import com.google.gson.annotations.SerializedName;

import wfx.recycler.SelectableItem;

/**
 * A product that can be put on a shopping list. Rows are type 0.
 */
public class Article extends SelectableItem {

    @SerializedName("id")
    private int id;

    @SerializedName("name")
    private String name;

    @SerializedName("is_favorite")
    public boolean isFavourite;

    @SerializedName("media")
    private SMedia media;

    @SerializedName("article_media_url")
    private String articleMediaUrl;

    public Article() {
        super();
        type = 0;
    }

    /**
     * Free text typed by the user: id -1 until the server has created the article.
     */
    public Article(String name) {
        this();
        this.id = -1;
        this.name = name;
    }

    @Override
    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void toggleFavourite() {
        isFavourite = !isFavourite;
    }

    /** The image url, from the media object or else the flat url. */
    public String getMedia() {
        return media != null && media.getUrl() != null ? media.getUrl() : articleMediaUrl;
    }

    public String getArticleMediaUrl() {
        return getMedia();
    }
}
