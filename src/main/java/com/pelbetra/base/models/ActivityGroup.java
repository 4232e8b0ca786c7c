package com.pelbetra.base.models;

import org.joda.time.DateTime;

import java.util.List;

/**
 * A row of the activity tab: the latest activities of one key, with how many there are in all.
 */
public class ActivityGroup {
    public String id;
    public String key;
    public boolean read;
    public boolean hidden;
    public DateTime createdAt;
    public int count;
    public List<Activity> latestActivities;
}
