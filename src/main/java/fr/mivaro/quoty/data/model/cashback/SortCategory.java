/*
 * Describes one category filter read from JSON, whose name is a translation key that toString
 * resolves.
 */
package fr.mivaro.quoty.data.model.cashback;

import com.google.gson.annotations.SerializedName;

import fr.mivaro.quoty.data.TranslationsRepository;

public final class SortCategory {

    @SerializedName("category_id")
    private Integer categoryId;
    @SerializedName("name")
    private String name;
    @SerializedName("order")
    private Integer order;

    /**
     * Sets only the name, so categoryId and order stay null because they are boxed Integers.
     */
    public SortCategory(String category) {
        this.name = category;
    }

    public String getName() {
        return name;
    }

    public Integer getCategoryId() {
        return categoryId;
    }

    public Integer getOrder() {
        return order;
    }

    @Override
    public String toString(){
        return TranslationsRepository.getTranslation(name);
    }
}
