/*
 * Wraps one private body string that getBody returns, or null if it was never set.
 */
package com.pelbetra.base.models;

public class PrivacyPolicy {
    private String body;

    public String getBody() {
        return body;
    }
}
