package fr.mivaro.quoty.data.model.cashback;

import com.google.gson.annotations.SerializedName;

import wfx.recycler.SelectableItem;

/**
 * A receipt picture sent with an earlier participation. Its id is the media id.
 */
public class PreviousReceipt extends SelectableItem {

    @SerializedName("id")
    private int id;

    @SerializedName("name")
    private String name;

    @SerializedName("link")
    private String link;

    public PreviousReceipt() {
        super();
        // Rows are type 0; the placeholder row sets 99 again.
        type = 0;
    }

    @Override
    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getLink() {
        return link;
    }
}
