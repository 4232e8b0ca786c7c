/*
 * Parceler wrapper that lets a MediaAsset travel in an Android Parcel. write puts an identity int
 * and, for an instance not yet recorded, six URL strings in the order square, thumbnail, standard,
 * high, HLS, low. read consumes them in that same order and sets them through the bean setters.
 * Each top-level write or read starts a fresh IdentityCollection, so repeats of one instance
 * inside that call share a single identity and come back as one object.
 */
package com.pelbetra.base.models;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class MediaAsset$$Parcelable
    implements Parcelable, ParcelWrapper<com.pelbetra.base.models.MediaAsset>
{

  private com.pelbetra.base.models.MediaAsset mediaAsset$$0;

  public MediaAsset$$Parcelable(com.pelbetra.base.models.MediaAsset mediaAsset$$2) {
    mediaAsset$$0 = mediaAsset$$2;
  }

  @Override
  public void writeToParcel(Parcel parcel$$0, int flags) {
    write(mediaAsset$$0, parcel$$0, flags, new IdentityCollection());
  }

  public static void write(com.pelbetra.base.models.MediaAsset mediaAsset$$1, Parcel parcel$$1, int flags, IdentityCollection identityCollection$$1) {
    // -1 means unseen: write a new identity and all six strings. Any other value writes only that
    // identity, which read resolves to the object it already built.
    int identity$$1 = identityCollection$$1.getKey(mediaAsset$$1);
    if (identity$$1 != (-1)) {
      parcel$$1.writeInt(identity$$1);
    } else {
      parcel$$1.writeInt(identityCollection$$1.put(mediaAsset$$1));
      parcel$$1.writeString(mediaAsset$$1.getSquare());
      parcel$$1.writeString(mediaAsset$$1.getThumbnail());
      parcel$$1.writeString(mediaAsset$$1.getStandardResolution());
      parcel$$1.writeString(mediaAsset$$1.getHighResolution());
      parcel$$1.writeString(mediaAsset$$1.getHls());
      parcel$$1.writeString(mediaAsset$$1.getLowResolution());
    }
  }

  @Override
  public int describeContents() {
    return 0;
  }

  @Override
  public com.pelbetra.base.models.MediaAsset getParcel() {
    return mediaAsset$$0;
  }

  public static com.pelbetra.base.models.MediaAsset read(Parcel parcel$$2, IdentityCollection identityCollection$$0) {
    int identity$$0 = parcel$$2.readInt();
    if (identityCollection$$0.containsKey(identity$$0)) {
      // Throws instead of returning an object that is reserved but not yet registered under this
      // identity.
      if (identityCollection$$0.isReserved(identity$$0)) {
        throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
      }
      return (com.pelbetra.base.models.MediaAsset) identityCollection$$0.get(identity$$0);
    } else {
      // The reserved key holds the new instance while its strings are read; afterwards it is also
      // registered under the identity read from the parcel.
      int key$$0 = identityCollection$$0.reserve();
      com.pelbetra.base.models.MediaAsset mediaAsset$$3 = new com.pelbetra.base.models.MediaAsset();
      identityCollection$$0.put(key$$0, mediaAsset$$3);
      // Order must mirror write exactly; the parcel holds bare strings with no names, so a reorder
      // silently swaps URLs between fields.
      mediaAsset$$3.setSquare(parcel$$2.readString());
      mediaAsset$$3.setThumbnail(parcel$$2.readString());
      mediaAsset$$3.setStandardResolution(parcel$$2.readString());
      mediaAsset$$3.setHighResolution(parcel$$2.readString());
      mediaAsset$$3.setHls(parcel$$2.readString());
      mediaAsset$$3.setLowResolution(parcel$$2.readString());
      identityCollection$$0.put(identity$$0, mediaAsset$$3);
      return mediaAsset$$3;
    }
  }

  public static final Parcelable.Creator<MediaAsset$$Parcelable> CREATOR = new Parcelable.Creator<MediaAsset$$Parcelable>() {
    @Override
    public MediaAsset$$Parcelable createFromParcel(Parcel source) {
      // Used through CREATOR to rebuild the wrapper from a parcel; getParcel then returns the
      // restored MediaAsset.
      return new MediaAsset$$Parcelable(MediaAsset$$Parcelable.read(source, new IdentityCollection()));
    }

    @Override
    public MediaAsset$$Parcelable[] newArray(int size) {
      return new MediaAsset$$Parcelable[size];
    }
  };
}
