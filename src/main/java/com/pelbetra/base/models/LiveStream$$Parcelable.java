/*
 * Parceler wrapper that lets a LiveStream travel in an Android Parcel. write stores an identity
 * int and, the first time an instance is seen, its VOD URL, playback URL, DVR URL and finished
 * flag. read consumes the same values in the same order and rebuilds the bean through its setters.
 * A fresh IdentityCollection per top-level write or read lets a repeated instance be written as
 * just its identity and restored as the same object.
 */
package com.pelbetra.base.models;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class LiveStream$$Parcelable
    implements Parcelable, ParcelWrapper<com.pelbetra.base.models.LiveStream>
{

  private com.pelbetra.base.models.LiveStream liveStream$$0;

  public LiveStream$$Parcelable(com.pelbetra.base.models.LiveStream liveStream$$2) {
    liveStream$$0 = liveStream$$2;
  }

  @Override
  public void writeToParcel(Parcel parcel$$0, int flags) {
    write(liveStream$$0, parcel$$0, flags, new IdentityCollection());
  }

  public static void write(com.pelbetra.base.models.LiveStream liveStream$$1, Parcel parcel$$1, int flags, IdentityCollection identityCollection$$1) {
    // getKey returns -1 for an instance not yet recorded; otherwise only the earlier identity is
    // written and the fields are skipped.
    int identity$$1 = identityCollection$$1.getKey(liveStream$$1);
    if (identity$$1 != (-1)) {
      parcel$$1.writeInt(identity$$1);
    } else {
      parcel$$1.writeInt(identityCollection$$1.put(liveStream$$1));
      parcel$$1.writeString(liveStream$$1.getPlaybackUrlVod());
      parcel$$1.writeString(liveStream$$1.getPlaybackUrl());
      parcel$$1.writeString(liveStream$$1.getPlaybackUrlDvr());
      // Boolean stored as int 1 or 0; read maps only 1 to true.
      parcel$$1.writeInt(liveStream$$1.isFinished() ? 1 : 0);
    }
  }

  @Override
  public int describeContents() {
    return 0;
  }

  @Override
  public com.pelbetra.base.models.LiveStream getParcel() {
    return liveStream$$0;
  }

  public static com.pelbetra.base.models.LiveStream read(Parcel parcel$$2, IdentityCollection identityCollection$$0) {
    int identity$$0 = parcel$$2.readInt();
    if (identityCollection$$0.containsKey(identity$$0)) {
      // A reserved identity means the instance is still being built further up the call chain, so
      // it cannot be returned yet.
      if (identityCollection$$0.isReserved(identity$$0)) {
        throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
      }
      return (com.pelbetra.base.models.LiveStream) identityCollection$$0.get(identity$$0);
    } else {
      // Reserve a slot before reading fields so nested reads see this instance as in progress.
      int key$$0 = identityCollection$$0.reserve();
      com.pelbetra.base.models.LiveStream liveStream$$3 = new com.pelbetra.base.models.LiveStream();
      identityCollection$$0.put(key$$0, liveStream$$3);
      // Must match write's order: VOD, playback, DVR, then the finished int. Swapping lines shifts
      // every value into the wrong setter.
      liveStream$$3.setPlaybackUrlVod(parcel$$2.readString());
      liveStream$$3.setPlaybackUrl(parcel$$2.readString());
      liveStream$$3.setPlaybackUrlDvr(parcel$$2.readString());
      liveStream$$3.setFinished(parcel$$2.readInt() == 1 ? true : false);
      identityCollection$$0.put(identity$$0, liveStream$$3);
      return liveStream$$3;
    }
  }

  public static final Parcelable.Creator<LiveStream$$Parcelable> CREATOR = new Parcelable.Creator<LiveStream$$Parcelable>() {
    @Override
    public LiveStream$$Parcelable createFromParcel(Parcel source) {
      return new LiveStream$$Parcelable(LiveStream$$Parcelable.read(source, new IdentityCollection()));
    }

    @Override
    public LiveStream$$Parcelable[] newArray(int size) {
      return new LiveStream$$Parcelable[size];
    }
  };
}
