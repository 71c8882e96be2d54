/*
 * Describes an edit to one shopping-list article. The article id is fixed at construction, and the
 * setters fill only the fields to change.
 */
package fr.mivaro.quoty.data.remoting.request.shoppinglist;

import com.google.gson.annotations.SerializedName;

import fr.mivaro.quoty.data.model.account.QuotyToken;

public class UpdateListArticleRequest extends QuotyToken {

    public UpdateListArticleRequest(String token, int articleId) {
        super(token);
        this.articleId = articleId;
    }

    @SerializedName("shopping_list_article_id")
    private int articleId;

    @SerializedName("quantity")
    private Integer quantity;

    @SerializedName("price")
    private Double price;

    @SerializedName("name")
    private String name;

    @SerializedName("completed")
    private Boolean completed;

    @SerializedName("note")
    private String note;

    @SerializedName("file_base64")
    private String file_base64;

    /**
     * measure_unit_id and delete_picture are primitives, so they always hold a value, 0 and false
     * unless set.
     */
    @SerializedName("measure_unit_id")
    private int measure_unit_id;

    @SerializedName("delete_picture")
    private boolean delete_picture;

    @SerializedName("category_id")
    private Integer categoryId;

    /**
     * Integer.parseInt throws NumberFormatException on null, empty or non-integer text such as
     * "2.5"; "3" becomes 3.
     */
    public void setQuantity(String quantityStr) {
        int quantity = Integer.parseInt(quantityStr);
        this.quantity = quantity;
    }

    /**
     * Non-positive ids are ignored, so categoryId keeps its earlier value or null; passing 0 or -1
     * changes nothing.
     */
    public void setCategoryId(int categoryId) {
        if (categoryId > 0) {
            this.categoryId = categoryId;
        }
    }

    public void setCompleted(boolean flag) { this.completed = flag; }

    /**
     * Double.parseDouble accepts "1.5" but throws NumberFormatException on "1,5" and
     * NullPointerException on null.
     */
    public void setPrice(String priceStr) {
        this.price = Double.parseDouble(priceStr);
    }

    public void setName(String name) { this.name = name; }

    public void setNote(String note) { this.note = note; }

    public void setProductImage(String file_base64) { this.file_base64 = file_base64; }

    public void setUnitMeasure(int measure_unit_id) { this.measure_unit_id = measure_unit_id; }

    public void setDetelePicture(boolean flag) {
        delete_picture = flag;
    }
}
