/*
 * Moves a ProviderAccount through an Android Parcel. writeToParcel and createFromParcel each start
 * a fresh IdentityCollection and pass it to the static write and read. These tag each instance
 * with an int identity: the first time an instance appears its fields are written, and later
 * appearances are written as that number only. Other parcelables can call the static methods with
 * a shared collection, so a ProviderAccount reached twice comes back as one object.
 */
package com.pelbetra.base.models;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

/**
 * Parcelable wrapper for ProviderAccount. write and read visit the fields in the same order.
 */
public class ProviderAccount$$Parcelable
    implements Parcelable, ParcelWrapper<ProviderAccount>
{

    private ProviderAccount providerAccount$$0;
    public static final Parcelable.Creator<ProviderAccount$$Parcelable> CREATOR = new Creator<ProviderAccount$$Parcelable>() {


        public ProviderAccount$$Parcelable createFromParcel(Parcel parcel$$0) {
            return new ProviderAccount$$Parcelable(read(parcel$$0, new IdentityCollection()));
        }

        public ProviderAccount$$Parcelable[] newArray(int size) {
            return new ProviderAccount$$Parcelable[size];
        }

    }
    ;

    public ProviderAccount$$Parcelable(ProviderAccount providerAccount$$2) {
        providerAccount$$0 = providerAccount$$2;
    }

    public int describeContents() {
        return 0;
    }

    public void writeToParcel(Parcel parcel$$1, int flags) {
        write(providerAccount$$0, parcel$$1, flags, new IdentityCollection());
    }

    public static void write(ProviderAccount providerAccount$$1, Parcel parcel$$2, int parcelableFlags, IdentityCollection identitySet$$0) {
        // getKey returns -1 for an instance this collection has not yet seen; a known instance is
        // written as its identity alone, with no fields.
        int identity$$0 = identitySet$$0 .getKey(providerAccount$$1);
        if (identity$$0 != -1) {
            parcel$$2 .writeInt(identity$$0);
        } else {
            // put assigns the new identity, and it is written before the fields so read can file
            // the object under the same number. The fields follow as provider, then id, and read
            // must take them in that order.
            parcel$$2 .writeInt(identitySet$$0 .put(providerAccount$$1));
            parcel$$2 .writeString(providerAccount$$1 .provider);
            parcel$$2 .writeString(providerAccount$$1 .id);
        }
    }

    public ProviderAccount getParcel() {
        return providerAccount$$0;
    }

    public static ProviderAccount read(Parcel parcel$$3, IdentityCollection identitySet$$1) {
        int identity$$1 = parcel$$3 .readInt();
        if (identitySet$$1 .containsKey(identity$$1)) {
            // A reserved key means that instance is still being built further up this same read.
            // Returning it would hand out a half-filled object, so this throws instead.
            if (identitySet$$1 .isReserved(identity$$1)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            return ((ProviderAccount) identitySet$$1 .get(identity$$1));
        }
        // Reserves a slot and stores the new, still-empty object in it before its two strings are
        // read.
        int key$$0 = identitySet$$1 .reserve();
        ProviderAccount providerAccount$$3 = new ProviderAccount();
        identitySet$$1 .put(key$$0, providerAccount$$3);
        providerAccount$$3 .provider = parcel$$3 .readString();
        providerAccount$$3 .id = parcel$$3 .readString();
        // Files the finished object under the identity read from the parcel, so a later reference
        // to that number in this collection returns this same instance.
        identitySet$$1 .put(identity$$1, providerAccount$$3);
        return providerAccount$$3;
    }

}
