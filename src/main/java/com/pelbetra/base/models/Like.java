/*
 * A Model that adds a postId string and a User to the inherited id.
 */
package com.pelbetra.base.models;

public class Like extends Model {
    public String postId;
    public User user;
}
