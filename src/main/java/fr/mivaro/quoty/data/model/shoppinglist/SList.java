/*
 * Gson model of a shopping list with its owner, permission flags, collaborators and articles. The
 * collaborator queries filter the colaborators array by invitation status and return new lists of
 * Details. Each Details comes from Colaborator.getUser, so its id becomes the collaboration id as
 * a side effect. A list awaiting confirmation reports its own view type and weight 0 instead of
 * -1.
 */
package fr.mivaro.quoty.data.model.shoppinglist;

import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;

import fr.mivaro.quoty.ui.base.ItemType;

import java.util.ArrayList;

public class SList implements ItemType {

    @SerializedName("id")
    private int id;

    @SerializedName("name")
    private String name;

    @SerializedName("owner")
    private Colaborator.Details listOwner;

    @SerializedName("user_id")
    private int userId;

    @SerializedName("order")
    private int order;

    @SerializedName("deleted")
    private boolean deleted;

    @SerializedName("instance_id")
    private int instanceId;

    @SerializedName("can_delete")
    public boolean isDeletable;

    @SerializedName("can_edit")
    public boolean isEditable;

    @SerializedName("can_share")
    public boolean isShareable;

    @SerializedName("shopping_list_collaborative")
    private Colaborator[] colaborators;

    @SerializedName("shopping_list_articles")
    private ArrayList<ListItem> articole;

    @SerializedName("need_confirmation")
    public boolean need_confirmation;


    @Override
    public int getId() {
        return id;
    }

    @Override
    public int getType() {
        // A list that needs confirmation reports view type 30; every other list reports 0.
        return need_confirmation ? 30 : 0;
    }

    public int getWeight() {
        return need_confirmation ? 0 : -1;
    }

    public String getName() {
        return name;
    }

    public boolean isDeleted() {
        return deleted;
    }

    public int getArticleCount() {
        return articole.size();
    }

    public String getListOwner() {
        return null == listOwner ? null : listOwner.getUserName();
    }

    public ArrayList<ListItem> getArticole() {
        return articole;
    }

    // The owner is listed first, only when the list has accepted collaborators
    public ArrayList<Colaborator.Details> getListMembers() {
        // With two accepted collaborators A and B the result is owner, A, B. With none, the result
        // is empty and the owner is left out.
        ArrayList<Colaborator.Details> details = getAcceptedColaborators();
        if (details.size() > 0) {
            details.add(0, listOwner);
        }
        return details;
    }

    public ArrayList<Colaborator.Details> getAcceptedColaborators() {
        ArrayList<Colaborator.Details> details = new ArrayList<>();
        for (Colaborator c : colaborators) {
            // Statuses are compared case-sensitively, so "Accepted" would not match.
            if (c.getStatus().equals("accepted")) {
                details.add(c.getUser());
            }
        }
        return details;
    }

    public ArrayList<Colaborator.Details> getInvitedColaborators() {
        ArrayList<Colaborator.Details> details = new ArrayList<>();
        for (Colaborator c : colaborators) {
            // "created" is the status of an invitation that has not yet been accepted or rejected.
            if (c.getStatus().equals("created")) {
                details.add(c.getUser());
            }
        }
        return details;
    }

    public ArrayList<Colaborator.Details> getRejectedColaborators() {
        ArrayList<Colaborator.Details> details = new ArrayList<>();
        for (Colaborator c : colaborators) {
            if (c.getStatus().equals("rejected")) {
                details.add(c.getUser());
            }
        }
        return details;
    }

    public String colaboratorsEmail() {
        // Covers every collaborator whatever the status. Each email is wrapped in single quotes,
        // and the emails are joined with commas and no spaces.
        String[] emails = new String[colaborators.length];
        for (int i = 0; i < emails.length; i++) {
            emails[i] = "'" + colaborators[i].getUserEmail() + "'";
        }
        return TextUtils.join(",", emails);
    }

}
