/*
 * Flattens a Post and everything it references into an Android Parcel, and rebuilds it, as the
 * Parceler wrapper for Post. writeToParcel and CREATOR.createFromParcel each start a fresh
 * IdentityCollection and hand off to the static write and read. These walk every field in one
 * fixed order and call the matching static methods of MediaAsset, UrlMeta, LiveStream and User
 * with that same collection. An object reached a second time is not written again; only its
 * integer handle is, so on reading it comes back as one shared instance rather than a copy.
 */
package com.pelbetra.base.models;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.joda.time.DateTime;
import org.parceler.IdentityCollection;
import org.parceler.MapsUtil;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class Post$$Parcelable
    implements Parcelable, ParcelWrapper<Post>
{

    /**
     * The wrapped post, set by the constructor on the write side or by read on the unparcel side,
     * and returned by getParcel.
     */
    private Post post$$0;
    /**
     * Android uses this to rebuild the wrapper; each createFromParcel call gets its own identity
     * collection, so handles from one parcel never resolve against another.
     */
    public static final Parcelable.Creator<Post$$Parcelable> CREATOR = new Creator<Post$$Parcelable>() {


        public Post$$Parcelable createFromParcel(Parcel parcel$$0) {
            return new Post$$Parcelable(read(parcel$$0, new IdentityCollection()));
        }

        public Post$$Parcelable[] newArray(int size) {
            return new Post$$Parcelable[size];
        }

    }
    ;

    public Post$$Parcelable(Post post$$2) {
        post$$0 = post$$2;
    }

    public int describeContents() {
        return 0;
    }

    /**
     * A new identity collection per write means handles are numbered from the start of this parcel
     * only.
     */
    public void writeToParcel(Parcel parcel$$1, int flags) {
        write(post$$0, parcel$$1, flags, new IdentityCollection());
    }

    /**
     * Writes an int handle, then only on first sight the fields, in the exact order read consumes
     * them; adding, removing or reordering a field here without the same change in read shifts
     * every later value and corrupts the result.
     */
    public static void write(Post post$$2, Parcel parcel$$3, int parcelableFlags, IdentityCollection identitySet$$0) {
        int handle$$0 = identitySet$$0 .getKey(post$$2);
        // getKey gives -1 for an object not yet recorded; any other value means it was written
        // earlier in this parcel, so only its handle is emitted, which also stops endless
        // recursion through parent or latestComments.
        if (handle$$0  != -1) {
            parcel$$3 .writeInt(handle$$0);
        } else {
            // The post is recorded before any of its fields, so a nested reference back to it, for
            // example from a comment's parent, takes the handle branch instead of recursing.
            parcel$$3 .writeInt(identitySet$$0 .put(post$$2));
            parcel$$3 .writeString(post$$2 .sourceId);
            // The parent goes through this same method with the shared identity set.
            write(post$$2 .parent, parcel$$3, parcelableFlags, identitySet$$0);
            // Booleans go out as 1 or 0 ints; read treats only 1 as true.
            parcel$$3 .writeInt(post$$2 .featured ? 1 : 0);
            // Nullable maps get a size prefix with -1 for null, so null and empty stay distinct:
            // null writes -1, an empty map writes 0, and {"a":"b"} writes 1, "a", "b".
            if (post$$2 .metadata == null) {
                parcel$$3 .writeInt(-1);
            } else {
                parcel$$3 .writeInt(post$$2 .metadata.size());
                for (Map.Entry<String, String> stringStringEntry$$0 : post$$2 .metadata.entrySet()) {
                    parcel$$3 .writeString(stringStringEntry$$0 .getKey());
                    parcel$$3 .writeString(stringStringEntry$$0 .getValue());
                }
            }
            parcel$$3 .writeString(post$$2 .ancestry);
            parcel$$3 .writeString(post$$2 .sourceLink);
            if (post$$2 .verifiedActivity == null) {
                parcel$$3 .writeInt(-1);
            } else {
                parcel$$3 .writeInt(post$$2 .verifiedActivity.size());
                for (Map.Entry<String, String> stringStringEntry$$1 : post$$2 .verifiedActivity.entrySet()) {
                    parcel$$3 .writeString(stringStringEntry$$1 .getKey());
                    parcel$$3 .writeString(stringStringEntry$$1 .getValue());
                }
            }
            parcel$$3 .writeString(post$$2 .source);
            MediaAsset$$Parcelable.write(post$$2 .media, parcel$$3, parcelableFlags, identitySet$$0);
            parcel$$3 .writeString(post$$2 .title);
            parcel$$3 .writeString(post$$2 .body);
            parcel$$3 .writeInt(post$$2 .mediaProcessing ? 1 : 0);
            // createdAt uses Java serialization and read casts it back to DateTime.
            parcel$$3 .writeSerializable(post$$2 .createdAt);
            parcel$$3 .writeInt(post$$2 .likesCount);
            // Lists use the same size-or--1 prefix; each UrlMeta is written by its own Parcelable
            // class with the shared identity set.
            if (post$$2 .urls == null) {
                parcel$$3 .writeInt(-1);
            } else {
                parcel$$3 .writeInt(post$$2 .urls.size());
                for (UrlMeta uRLModel$$0 : post$$2 .urls) {
                    UrlMeta$$Parcelable.write(uRLModel$$0, parcel$$3, parcelableFlags, identitySet$$0);
                }
            }
            parcel$$3 .writeInt(post$$2 .ancestryDepth);
            parcel$$3 .writeInt(post$$2 .descendantsCount);
            parcel$$3 .writeInt(post$$2 .childrenCount);
            parcel$$3 .writeString(post$$2 .postType);
            parcel$$3 .writeInt(post$$2 .sponsored ? 1 : 0);
            LiveStream$$Parcelable.write(post$$2 .liveStream, parcel$$3, parcelableFlags, identitySet$$0);
            parcel$$3 .writeString(post$$2 .parentId);
            parcel$$3 .writeString(post$$2 .mediaDimensions);
            // Comments are Posts too, so each recurses here and one already recorded shrinks to
            // its handle.
            if (post$$2 .latestComments == null) {
                parcel$$3 .writeInt(-1);
            } else {
                parcel$$3 .writeInt(post$$2 .latestComments.size());
                for (Post post$$1 : post$$2 .latestComments) {
                    write(post$$1, parcel$$3, parcelableFlags, identitySet$$0);
                }
            }
            parcel$$3 .writeInt(post$$2 .mediaTranscoding ? 1 : 0);
            if (post$$2 .userActivity == null) {
                parcel$$3 .writeInt(-1);
            } else {
                parcel$$3 .writeInt(post$$2 .userActivity.size());
                for (Map.Entry<String, String> stringStringEntry$$2 : post$$2 .userActivity.entrySet()) {
                    parcel$$3 .writeString(stringStringEntry$$2 .getKey());
                    parcel$$3 .writeString(stringStringEntry$$2 .getValue());
                }
            }
            User$$Parcelable.write(post$$2 .user, parcel$$3, parcelableFlags, identitySet$$0);
            parcel$$3 .writeInt(post$$2 .flagsCount);
            parcel$$3 .writeString(post$$2 .id);
            // actionable and groups are private in Post, so they go through its accessors.
            parcel$$3 .writeInt(post$$2 .isActionable() ? 1 : 0);
            // groups is a list of maps: the list gets a size or -1, then each element gets its own
            // size or -1 followed by key and value strings, so a null map inside the list
            // survives.
            if (post$$2 .getGroups() == null) {
                parcel$$3 .writeInt(-1);
            } else {
                parcel$$3 .writeInt(post$$2 .getGroups().size());
                for (Map<String, String> stringStringMap$$0 : post$$2 .getGroups()) {
                    if (stringStringMap$$0 == null) {
                        parcel$$3 .writeInt(-1);
                    } else {
                        parcel$$3 .writeInt(stringStringMap$$0 .size());
                        for (Map.Entry<String, String> stringStringEntry$$3 : stringStringMap$$0 .entrySet()) {
                            parcel$$3 .writeString(stringStringEntry$$3 .getKey());
                            parcel$$3 .writeString(stringStringEntry$$3 .getValue());
                        }
                    }
                }
            }
        }
    }

    public Post getParcel() {
        return post$$0;
    }

    /**
     * Rebuilds a Post by consuming values in the order write produced them; the leading int is
     * either the handle of an instance already built from this parcel, returned as is, or the
     * handle of a new post whose fields follow.
     */
    public static Post read(Parcel parcel$$5, IdentityCollection identitySet$$1) {
        int identity$$2 = parcel$$5 .readInt();
        if (identitySet$$1 .containsKey(identity$$2)) {
            // A reserved handle without a finished object points back at an instance still being
            // built in a way that cannot be resolved, so unparceling stops with an exception.
            if (identitySet$$1 .isReserved(identity$$2)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            return ((Post) identitySet$$1 .get(identity$$2));
        }
        // The empty Post is registered before its fields are read, so a nested handle that points
        // back to it, such as a comment's parent, resolves to this partly filled instance.
        int key$$4 = identitySet$$1 .reserve();
        Post post$$5 = new Post();
        identitySet$$1 .put(key$$4, post$$5);
        post$$5 .sourceId = parcel$$5 .readString();
        post$$5 .parent = read(parcel$$5, identitySet$$1);
        // Any value other than 1 reads as false.
        post$$5 .featured = parcel$$5 .readInt() == 1;
        int int$$0 = parcel$$5 .readInt();
        HashMap<String, String> stringStringMap$$1;
        // A negative size restores null and zero an empty HashMap; either way the empty map Post
        // creates by default is replaced.
        if (int$$0 < 0) {
            stringStringMap$$1 = null;
        } else {
            // MapsUtil sizes the map for the expected entry count.
            stringStringMap$$1 = new HashMap<String, String>(MapsUtil.initialHashMapCapacity(int$$0));
            for (int i$$0 = 0; i$$0 < int$$0; i$$0++) {
                String key$$0 = parcel$$5 .readString();
                String value$$0 = parcel$$5 .readString();
                stringStringMap$$1 .put(key$$0, value$$0);
            }
        }
        post$$5 .metadata = stringStringMap$$1;
        post$$5 .ancestry = parcel$$5 .readString();
        post$$5 .sourceLink = parcel$$5 .readString();
        int int$$1 = parcel$$5 .readInt();
        HashMap<String, String> stringStringMap$$2;
        if (int$$1 < 0) {
            stringStringMap$$2 = null;
        } else {
            stringStringMap$$2 = new HashMap<String, String>(MapsUtil.initialHashMapCapacity(int$$1));
            for (int i$$1 = 0; i$$1 < int$$1; i$$1++) {
                String key$$1 = parcel$$5 .readString();
                String value$$1 = parcel$$5 .readString();
                stringStringMap$$2 .put(key$$1, value$$1);
            }
        }
        post$$5 .verifiedActivity = stringStringMap$$2;
        post$$5 .source = parcel$$5 .readString();
        post$$5 .media = MediaAsset$$Parcelable.read(parcel$$5, identitySet$$1);
        post$$5 .title = parcel$$5 .readString();
        post$$5 .body = parcel$$5 .readString();
        post$$5 .mediaProcessing = parcel$$5 .readInt() == 1;
        // Cast back from the serialized object that write stored.
        post$$5 .createdAt = ((DateTime) parcel$$5 .readSerializable());
        post$$5 .likesCount = parcel$$5 .readInt();
        int int$$2 = parcel$$5 .readInt();
        ArrayList<UrlMeta> uRLModelList$$0;
        if (int$$2 < 0) {
            uRLModelList$$0 = null;
        } else {
            uRLModelList$$0 = new ArrayList<UrlMeta>(int$$2);
            for (int i$$2 = 0; i$$2 < int$$2; i$$2++) {
                uRLModelList$$0 .add(UrlMeta$$Parcelable.read(parcel$$5, identitySet$$1));
            }
        }
        post$$5 .urls = uRLModelList$$0;
        post$$5 .ancestryDepth = parcel$$5 .readInt();
        post$$5 .descendantsCount = parcel$$5 .readInt();
        post$$5 .childrenCount = parcel$$5 .readInt();
        post$$5 .postType = parcel$$5 .readString();
        post$$5 .sponsored = parcel$$5 .readInt() == 1;
        post$$5 .liveStream = LiveStream$$Parcelable.read(parcel$$5, identitySet$$1);
        post$$5 .parentId = parcel$$5 .readString();
        post$$5 .mediaDimensions = parcel$$5 .readString();
        int int$$3 = parcel$$5 .readInt();
        ArrayList<Post> arrayList$$0;
        if (int$$3 < 0) {
            arrayList$$0 = null;
        } else {
            arrayList$$0 = new ArrayList<Post>(int$$3);
            for (int i$$3 = 0; i$$3 < int$$3; i$$3++) {
                // Each comment recurses into read, sharing the identity set with the enclosing
                // post.
                arrayList$$0 .add(read(parcel$$5, identitySet$$1));
            }
        }
        post$$5 .latestComments = arrayList$$0;
        post$$5 .mediaTranscoding = parcel$$5 .readInt() == 1;
        int int$$4 = parcel$$5 .readInt();
        HashMap<String, String> stringStringMap$$3;
        if (int$$4 < 0) {
            stringStringMap$$3 = null;
        } else {
            stringStringMap$$3 = new HashMap<String, String>(MapsUtil.initialHashMapCapacity(int$$4));
            for (int i$$4 = 0; i$$4 < int$$4; i$$4++) {
                String key$$2 = parcel$$5 .readString();
                String value$$2 = parcel$$5 .readString();
                stringStringMap$$3 .put(key$$2, value$$2);
            }
        }
        post$$5 .userActivity = stringStringMap$$3;
        post$$5 .user = User$$Parcelable.read(parcel$$5, identitySet$$1);
        post$$5 .flagsCount = parcel$$5 .readInt();
        post$$5 .id = parcel$$5 .readString();
        // Restored through the setter because the field is private.
        post$$5 .setActionable(parcel$$5 .readInt() == 1);
        int int$$5 = parcel$$5 .readInt();
        ArrayList<Map<String, String>> stringStringMapList$$0;
        if (int$$5 < 0) {
            stringStringMapList$$0 = null;
        } else {
            stringStringMapList$$0 = new ArrayList<Map<String, String>>(int$$5);
            for (int i$$5 = 0; i$$5 < int$$5; i$$5++) {
                // Each group map carries its own size prefix, and -1 adds a null element to the
                // list.
                int int$$6 = parcel$$5 .readInt();
                HashMap<String, String> stringStringMap$$4;
                if (int$$6 < 0) {
                    stringStringMap$$4 = null;
                } else {
                    stringStringMap$$4 = new HashMap<String, String>(MapsUtil.initialHashMapCapacity(int$$6));
                    for (int i$$6 = 0; i$$6 < int$$6; i$$6++) {
                        String key$$3 = parcel$$5 .readString();
                        String value$$3 = parcel$$5 .readString();
                        stringStringMap$$4 .put(key$$3, value$$3);
                    }
                }
                stringStringMapList$$0 .add(stringStringMap$$4);
            }
        }
        post$$5 .setGroups(stringStringMapList$$0);
        // The finished post is stored under the handle read at the start, so later handles in this
        // parcel return this instance.
        identitySet$$1 .put(identity$$2, post$$5);
        return post$$5;
    }

}
