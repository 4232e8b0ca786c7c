package com.pelbetra.base.models;

/**
 * Body of a request to join a group.
 */
public class GroupJoinApplication {
    private final String bio;
    private final String application;

    public GroupJoinApplication(String bio, String application) {
        this.bio = bio;
        this.application = application;
    }
}
