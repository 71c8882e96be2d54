/*
 * Header row for the participations list with getType 1 and getId 0, whose two strings are both
 * computed once in the constructor.
 */
package fr.mivaro.quoty.data.model.account;

import android.content.Context;

import fr.mivaro.quoty.QuotyApp;
import fr.mivaro.quoty.R;
import fr.mivaro.quoty.ui.base.ItemType;
import fr.mivaro.quoty.utils.PrefUtils;

import hirondelle.date4j.DateTime;

import java.util.Locale;

public class ParticipationHeader implements ItemType {

    private final String saved;
    private final String since;

    public ParticipationHeader(Context c) {
        saved = PrefUtils.getUserSavings(c);
        // The stored registration date is parsed by DateTime, formatted with the app's date format
        // in the default locale and inserted into the string resource, so later preference changes
        // are not picked up.
        since = c.getString(R.string.participation_since_registration,
                new DateTime(PrefUtils.getUserRegistered(c)).format(QuotyApp.initData.getDataFormat(), Locale.getDefault()));

    }

    public String getSaved() {
        return saved;
    }

    public String getSince() {
        return since;
    }

    @Override
    public int getId() {
        return 0;
    }

    @Override
    public int getType() {
        return 1;
    }
}
