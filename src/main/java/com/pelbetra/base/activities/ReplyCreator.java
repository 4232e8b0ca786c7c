package com.pelbetra.base.activities;

/**
 * Implemented by a host activity that can start a reply to a post on behalf of its fragments.
 */
public interface ReplyCreator {

    void createReply(String postId, String userName, String text);

    void setRefreshListener(Refreshable listener);
}
