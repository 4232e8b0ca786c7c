/*
 * Holds one body string, readable only through getBody, which returns null if body was never
 * filled.
 */
package com.pelbetra.base.models;

public class DataPolicy {
    private String body;

    public String getBody() {
        return body;
    }
}
