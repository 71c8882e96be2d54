/*
 * Stores one translation row, filled by fromTranslation from a Translation plus the language it
 * belongs to.
 */
package fr.mivaro.quoty.data.db.entity;

import androidx.databinding.BaseObservable;

import fr.mivaro.quoty.data.model.Translation;

import java.io.Serializable;

public class TranslationsEntity extends BaseObservable implements Serializable {

    public Long id;

    public String key;

    public String type;

    public String value;

    public String language;

    public void fromTranslation(Translation translation, String language) {
        this.language = language;

        // Keys are stored lowercased, so "A.B" and "a.b" end up as the same stored key.
        key = translation.getKey().toLowerCase();

        value = translation.getValue();

        type = translation.getType();
    }
}
