package com.pelbetra.base.models;

import org.joda.time.DateTime;

/**
 * The current terms. Its id is the version a user accepts, compared with User.getTermsOfServiceId.
 */
public class TermsOfService extends Model {
    private String body;
    private DateTime updatedAt;

    public String getBody() {
        return body;
    }

    public DateTime getUpdatedAt() {
        return updatedAt;
    }
}
