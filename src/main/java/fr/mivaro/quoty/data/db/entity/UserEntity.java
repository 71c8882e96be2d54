/*
 * Plain user record whose constructor sets only name, leaving id and both timestamps null.
 */
package fr.mivaro.quoty.data.db.entity;

public class UserEntity {

    public Long id;

    public String name;

    public String createdAt;

    public String updatedAt;

    public UserEntity(String name) {
        this.name = name;
    }
}
