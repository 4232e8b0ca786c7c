/*
 * Holds a single int count, which stays 0 when nothing sets it.
 */
package com.pelbetra.base.models;

public class ActivityUnreadCount {
    public int count;
}
