package com.pelbetra.base.models;

/**
 * A community's text for key in language lang.
 */
public class Translation {
    public String key;
    public String lang;
    public String value;
}
