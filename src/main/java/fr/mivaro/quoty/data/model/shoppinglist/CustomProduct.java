/*
 * Gson request body for a product the user adds by hand. The UI passes raw text to the setters,
 * which parse it, and the object is then serialized. The boxed Integer and Double fields stay null
 * until they are set, and Gson leaves null fields out of its output by default.
 */
package fr.mivaro.quoty.data.model.shoppinglist;

import com.google.gson.annotations.SerializedName;

import fr.mivaro.quoty.ui.base.ItemType;

public class CustomProduct implements ItemType {

    @SerializedName("name")
    private String name;

    @SerializedName("quantity")
    private Integer quantity;

    @SerializedName("price")
    private Double price;

    @SerializedName("category_id")
    private Integer categoryId;

    @SerializedName("note")
    private String note;

    @SerializedName("measure_unit_id")
    private int measure_unit_id;

    @SerializedName("file_base64")
    private String file_base64;

    public void setCategoryId(int categoryId) {
        // An id of zero or below leaves categoryId null, so no category is sent.
        if(categoryId > 0) {
            this.categoryId = categoryId;
        }
    }

    public void setQuantity(String quantity) {
        // Integer.parseInt throws NumberFormatException on empty or non-integer text such as
        // "2.5".
        this.quantity = Integer.parseInt(quantity);
    }

    public void setNote(String note) {
        this.note = note;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPrice(final String price) {
        this.price = Double.parseDouble(price);
    }

    public void setFileBase64(String file_base64) {
        this.file_base64 = file_base64;
    }

    public void setMeasure_unit_id(int measure_unit_id) {
        this.measure_unit_id = measure_unit_id;
    }

    @Override
    public int getId() { return 0; }

    @Override
    public int getType() { return 0; }
}
