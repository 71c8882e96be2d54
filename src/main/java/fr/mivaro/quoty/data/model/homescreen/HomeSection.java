/*
 * Gson model of a labelled home-screen section that holds its HomeItem list and reports view type
 * 1 to adapters.
 */
package fr.mivaro.quoty.data.model.homescreen;

import com.google.gson.annotations.SerializedName;

import fr.mivaro.quoty.ui.base.ItemType;

import java.util.ArrayList;

public class HomeSection implements ItemType {
    @SerializedName("label")
    private String name;

    @SerializedName("items")
    private ArrayList<HomeItem> items;

    public HomeSection() {
    }

    public String getName() {
        return name;
    }

    public ArrayList<HomeItem> getItems() {
        return items;
    }

    @Override
    public int getType() {
        return 1;
    }

    @Override
    public int getId() {
        // Casts the current time in milliseconds to int, so calls made a millisecond apart return
        // different ids.
        return (int)System.currentTimeMillis();
    }
}
