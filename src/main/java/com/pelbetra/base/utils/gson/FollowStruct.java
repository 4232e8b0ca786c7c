package com.pelbetra.base.utils.gson;

/**
 * The nested "follow" object of a user or group: {"id": ..., "blocked": ...}.
 */
public abstract class FollowStruct<M> implements NestedJson<M> {
    protected String id;
    protected boolean blocked;
}
