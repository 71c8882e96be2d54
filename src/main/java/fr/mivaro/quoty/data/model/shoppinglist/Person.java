/*
 * Row model for a people picker, tagged with one of three kinds by the constructor used: a section
 * header, an invited collaborator taken from Colaborator.Details, or a device contact. Only the
 * invited kind sets colaboratorID; the other kinds leave it at 0.
 */
package fr.mivaro.quoty.data.model.shoppinglist;

public class Person {
    public static final int HEADER = 0;
    public static final int INVITED = 1;
    public static final int CONTACT = 2;

    private final long id;
    public String name;
    public String email;
    public String image;

    private final int type;
    private int colaboratorID;

    public Person(final int id, final String name) {
        this.id = id;
        this.name = name;
        type = HEADER;
    }

    public Person(final int id, final Colaborator.Details details) {
        this.id = id;
        name = details.getUserName();
        email = details.getUserEmail();
        // Copies the id held in Details, which after Colaborator.getUser is the collaboration id.
        colaboratorID = details.getUserId();
        type = INVITED;
    }

    public Person(final long id, final String name, final String email, final String image) {
        this.id = id;
        this.name = name;
        this.email = email;
        this.image = image;
        type = CONTACT;
    }

    public long getId() {
        return id;
    }

    public int getType() {
        return type;
    }

    public int getColaboratorID() {
        return colaboratorID;
    }
}
