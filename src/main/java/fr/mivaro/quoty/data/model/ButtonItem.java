/*
 * A list item that is either a button with an image resource and text (type 0 unless another type
 * is given) or an image-list item built from image strings (type 1).
 */
package fr.mivaro.quoty.data.model;

import fr.mivaro.quoty.ui.base.ItemType;

import java.util.ArrayList;

public class ButtonItem implements ItemType {

    private int image;

    private String text;

    private int type;

    private ArrayList<String> images;

    public ButtonItem(ArrayList<String> images) {
        this.images = images;
        // getId returns image, which stays 0 with this constructor, so every image-list item
        // reports id 0 and its text is null.
        this.type = 1;
    }

    public ButtonItem(int image, String text) {
        this(image, text, 0);
    }

    public ButtonItem(int image, String text, int type) {
        this.image = image;
        this.text = text;
        this.type = type;
    }

    public ArrayList<String> getImages() {
        return images;
    }

    public int getImage() {
        return image;
    }

    public String getText() {
        return text;
    }

    @Override
    public int getType() {
        return type;
    }

    @Override
    public int getId() {
        return image;
    }
}
