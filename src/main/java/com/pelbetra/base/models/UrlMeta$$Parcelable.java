/*
 * Moves a UrlMeta through an Android Parcel. writeToParcel and createFromParcel each start a new
 * IdentityCollection and call the static write and read. Every instance gets an int identity, so
 * an instance reached a second time within one collection is written as that number alone, and
 * read returns the object it already built. The five fields cross as thumbnailUrl, featured,
 * description, title, url, and the two methods must keep that same sequence.
 */
package com.pelbetra.base.models;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

/**
 * Parcelable wrapper for UrlMeta. write and read visit the fields in the same order.
 */
public class UrlMeta$$Parcelable
    implements Parcelable, ParcelWrapper<UrlMeta>
{

    private UrlMeta urlMeta$$0;
    public static final Parcelable.Creator<UrlMeta$$Parcelable> CREATOR = new Creator<UrlMeta$$Parcelable>() {


        public UrlMeta$$Parcelable createFromParcel(Parcel parcel$$0) {
            return new UrlMeta$$Parcelable(read(parcel$$0, new IdentityCollection()));
        }

        public UrlMeta$$Parcelable[] newArray(int size) {
            return new UrlMeta$$Parcelable[size];
        }

    }
    ;

    public UrlMeta$$Parcelable(UrlMeta urlMeta$$2) {
        urlMeta$$0 = urlMeta$$2;
    }

    public int describeContents() {
        return 0;
    }

    public void writeToParcel(Parcel parcel$$1, int flags) {
        write(urlMeta$$0, parcel$$1, flags, new IdentityCollection());
    }

    public static void write(UrlMeta urlMeta$$1, Parcel parcel$$2, int parcelableFlags, IdentityCollection identitySet$$0) {
        int identity$$0 = identitySet$$0 .getKey(urlMeta$$1);
        // A non-negative key from getKey means this instance was already written in this
        // collection, so only its number is sent.
        if (identity$$0 != -1) {
            parcel$$2 .writeInt(identity$$0);
        } else {
            // The identity goes out before the fields, so read knows which number to register the
            // rebuilt object under.
            parcel$$2 .writeInt(identitySet$$0 .put(urlMeta$$1));
            parcel$$2 .writeString(urlMeta$$1 .thumbnailUrl);
            // The boolean travels as an int: true is written as 1, false as 0.
            parcel$$2 .writeInt(urlMeta$$1 .featured ? 1 : 0);
            parcel$$2 .writeString(urlMeta$$1 .description);
            parcel$$2 .writeString(urlMeta$$1 .title);
            parcel$$2 .writeString(urlMeta$$1 .url);
        }
    }

    public UrlMeta getParcel() {
        return urlMeta$$0;
    }

    public static UrlMeta read(Parcel parcel$$3, IdentityCollection identitySet$$1) {
        int identity$$1 = parcel$$3 .readInt();
        if (identitySet$$1 .containsKey(identity$$1)) {
            // A reserved identity points at an object that this same read is still building, so
            // returning it would expose missing fields. The code throws instead.
            if (identitySet$$1 .isReserved(identity$$1)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            return ((UrlMeta) identitySet$$1 .get(identity$$1));
        }
        int key$$0 = identitySet$$1 .reserve();
        // The empty object is stored under a reserved key before any field is read.
        UrlMeta urlMeta$$3 = new UrlMeta();
        identitySet$$1 .put(key$$0, urlMeta$$3);
        urlMeta$$3 .thumbnailUrl = parcel$$3 .readString();
        // Only 1 counts as true. A 0, or any other int in this position, reads back as false.
        urlMeta$$3 .featured = parcel$$3 .readInt() == 1;
        urlMeta$$3 .description = parcel$$3 .readString();
        urlMeta$$3 .title = parcel$$3 .readString();
        urlMeta$$3 .url = parcel$$3 .readString();
        // Registers the filled object under the identity from the parcel, so a later reference to
        // that number in the same collection returns this instance.
        identitySet$$1 .put(identity$$1, urlMeta$$3);
        return urlMeta$$3;
    }

}
