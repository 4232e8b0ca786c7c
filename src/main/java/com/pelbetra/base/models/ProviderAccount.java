package com.pelbetra.base.models;

import org.parceler.Parcel;

/**
 * A linked sign-in account of a user, e.g. provider "twitter" or "facebook". Parceled field by field
 * in ProviderAccount$$Parcelable.
 */
@Parcel
public class ProviderAccount {
    public String id;
    public String provider;
}
