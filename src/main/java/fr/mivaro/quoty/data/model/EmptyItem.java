/*
 * A placeholder list item for empty lists that starts with the text "list is empty", image id -1
 * and type 99, each of which a setter can change.
 */
package fr.mivaro.quoty.data.model;

import fr.mivaro.quoty.ui.base.ItemType;

public class EmptyItem implements ItemType {

    private int imageRessId;

    private String emptyText;

    /**
     * transient keeps type out of Java serialization, and Gson skips it by default.
     */
    protected transient int type;

    public EmptyItem() {
        imageRessId = -1;

        emptyText = "list is empty";

        type = 99;
    }

    public String getEmptyText() {
        return emptyText;
    }

    public void setEmptyText(String emptyText) {
        this.emptyText = emptyText;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getImageRessId() {
        return imageRessId;
    }

    public void setImageRessId(int imageRessId) {
        this.imageRessId = imageRessId;
    }

    @Override
    public int getType() {
        return type;
    }

    @Override
    public int getId() {
        return 0;
    }
}
