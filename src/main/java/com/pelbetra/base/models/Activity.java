package com.pelbetra.base.models;

import org.joda.time.DateTime;

/**
 * One activity: owner did key (e.g. "like.create") to trackable, for recipient. Built by
 * ActivitySerializer, which puts into trackable, owner and recipient whichever model their "type"
 * names.
 */
public class Activity {
    public String id;
    public String key;
    public DateTime createdAt;
    public DateTime updatedAt;
    public Object trackable;
    public Object owner;
    public Object recipient;
}
