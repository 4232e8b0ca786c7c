/*
 * Carries a single public postId string and no other data.
 */
package com.pelbetra.base.models;

public class Flag {
    public String postId;
}
