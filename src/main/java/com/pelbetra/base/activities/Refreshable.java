package com.pelbetra.base.activities;

/**
 * Listener type a ReplyCreator accepts. Nothing in the app calls or implements it yet, so it
 * declares no members.
 */
public interface Refreshable {
}
