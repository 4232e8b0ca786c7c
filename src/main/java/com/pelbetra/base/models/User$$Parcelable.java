/*
 * Moves a User through an Android Parcel by hand. write flattens the fields in a fixed order and
 * read rebuilds them in exactly that order, so any field added or moved must change in both
 * methods at the same position. A Parceler IdentityCollection is passed down through the nested
 * ProviderAccount and MediaAsset readers and writers. An instance met a second time in the same
 * parcel is written only as its integer key. CREATOR starts a fresh collection for each parcel, so
 * shared identities never span parcels.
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

@SuppressWarnings("ALL")
public class User$$Parcelable implements Parcelable, ParcelWrapper<com.pelbetra.base.models.User> {

	private com.pelbetra.base.models.User user$$0;

	public User$$Parcelable(com.pelbetra.base.models.User user) {
		user$$0 = user;
	}

	@Override
	public void writeToParcel(Parcel parcel, int flags) {
		write(user$$0, parcel, flags, new IdentityCollection());
	}

	/**
	 * The first int is always the identity key: getKey returns -1 for an unseen user, and put then
	 * assigns a new key before the fields follow.
	 */
	public static void write(com.pelbetra.base.models.User user, Parcel parcel, int flags, IdentityCollection identityMap) {
		int identity = identityMap.getKey(user);
		if (identity != -1) {
			parcel.writeInt(identity);
		} else {
			parcel.writeInt(identityMap.put(user));
			parcel.writeInt(user.isFollowBlocked() ?1:0);
			// A null map is written as size -1 so it comes back as null, while an empty map writes
			// 0. For example, {"a": true, "b": null} becomes 2, "a", 1, 1, "b", -1.
			if (user.getSettings() == null) {
				parcel.writeInt(-1);
			} else {
				parcel.writeInt(user.getSettings().size());
				for(Map.Entry<String, Boolean> entry : user.getSettings().entrySet()) {
					parcel.writeString(entry.getKey());
					// Each Boolean gets a presence flag before its value so that null values
					// survive the round trip.
					if (entry.getValue() == null) {
						parcel.writeInt(-1);
					} else {
						parcel.writeInt(1);
						parcel.writeInt(entry.getValue() ?1:0);
					}
				}
			}
			if (user.getProviderAccounts() == null) {
				parcel.writeInt(-1);
			} else {
				parcel.writeInt(user.getProviderAccounts().size());
				for(ProviderAccount providerAccount : user.getProviderAccounts()) {
					// The same identityMap is passed on, so an account object already written
					// elsewhere in this parcel costs only its key.
					ProviderAccount$$Parcelable.write(providerAccount, parcel, flags, identityMap);
				}
			}
			parcel.writeString(user.getFacebook());
			parcel.writeInt(user.isVerified() ?1:0);
			parcel.writeLong(user.getSubscribersCount());
			// Icon and cover go through the shared identity map, so one MediaAsset instance used
			// for both is written in full once.
			MediaAsset$$Parcelable.write(user.getIcon(), parcel, flags, identityMap);
			parcel.writeString(user.getBiography());
			parcel.writeString(user.getTermsOfServiceId());
			parcel.writeString(user.getInstagram());
			parcel.writeString(user.getBlockId());
			parcel.writeString(user.getFollowId());
			parcel.writeInt(user.isSubscribed() ?1:0);
			// createdAt goes through Java serialization, and read casts it back to DateTime.
			parcel.writeSerializable(user.getCreatedAt());
			parcel.writeString(user.getTwitter());
			parcel.writeInt(user.isCurrent() ?1:0);
			parcel.writeLong(user.getPostsCount());
			parcel.writeString(user.getInviteUrl());
			MediaAsset$$Parcelable.write(user.getCoverImage(), parcel, flags, identityMap);
			parcel.writeString(user.getName());
			parcel.writeLong(user.getFollowsCount());
			parcel.writeString(user.getEmail());
			parcel.writeString(user.getUsername());
			parcel.writeLong(user.getFollowingsCount());
		}
	}

	@Override
	public com.pelbetra.base.models.User getParcel() {
		return user$$0;
	}

	public static final Parcelable.Creator<User$$Parcelable> CREATOR = new Creator<User$$Parcelable>() {
		@Override
		public User$$Parcelable createFromParcel(Parcel parcel) {
			return new User$$Parcelable(read(parcel, new IdentityCollection()));
		}
		@Override
		public User$$Parcelable[] newArray(int size) {
			return new User$$Parcelable[size];
		}
	};

	public static com.pelbetra.base.models.User read(Parcel parcel, IdentityCollection identityMap) {
		// A key already in the map means this user was written earlier in the parcel, and the
		// stored instance is returned instead of reading fields.
		int identity = parcel.readInt();
		if (identityMap.containsKey(identity)) {
			if (identityMap.isReserved(identity)) {
				throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
			}
			return ((com.pelbetra.base.models.User) identityMap.get(identity));
		} else {
			// The new User is stored under a reserved key before any field is read, so nested
			// readers that meet it get this partly filled object.
			int reservedKey = identityMap.reserve();
			com.pelbetra.base.models.User user = new com.pelbetra.base.models.User();
			identityMap.put(reservedKey, user);
			user.setFollowBlocked(parcel.readInt() == 1);
			int settingsSize = parcel.readInt();
			java.util.Map<String, Boolean> settings;
			if (settingsSize < 0) {
				settings = null;
			} else {
				settings = new HashMap<String, Boolean>(MapsUtil.initialHashMapCapacity(settingsSize));
				for ( int i = 0 ; i < settingsSize; i++ ) {
					String settingKey = parcel.readString();
					Boolean settingValue;
					// The flag is read first, and the value int is read only when the flag is
					// non-negative, mirroring write.
					if (parcel.readInt() < 0) {
						settingValue = null;
					} else {
						settingValue = parcel.readInt() == 1;
					}
					settings.put(settingKey, settingValue);
				}
			}
			user.setSettings(settings);
			int accountsSize = parcel.readInt();
			java.util.List<ProviderAccount> accounts;
			// A negative size restores a null list and 0 restores an empty list, matching the -1
			// and size written by write.
			if (accountsSize < 0) {
				accounts = null;
			} else {
				accounts = new ArrayList<ProviderAccount>(accountsSize);
				for ( int i = 0 ; i < accountsSize; i++ ) {
					ProviderAccount providerAccount;
					providerAccount = ProviderAccount$$Parcelable.read(parcel, identityMap);
					accounts.add(providerAccount);
				}
			}
			user.setProviderAccounts(accounts);
			user.setFacebook(parcel.readString());
			user.setVerified(parcel.readInt() == 1);
			user.setSubscribersCount(parcel.readLong());
			user.setIcon(MediaAsset$$Parcelable.read(parcel, identityMap));
			user.setBiography(parcel.readString());
			user.setTermsOfServiceId(parcel.readString());
			user.setInstagram(parcel.readString());
			user.setBlockId(parcel.readString());
			user.setFollowId(parcel.readString());
			user.setSubscribed(parcel.readInt() == 1);
			user.setCreatedAt(((DateTime) parcel.readSerializable()));
			user.setTwitter(parcel.readString());
			user.setCurrent(parcel.readInt() == 1);
			user.setPostsCount(parcel.readLong());
			user.setInviteUrl(parcel.readString());
			user.setCoverImage(MediaAsset$$Parcelable.read(parcel, identityMap));
			user.setName(parcel.readString());
			user.setFollowsCount(parcel.readLong());
			user.setEmail(parcel.readString());
			user.setUsername(parcel.readString());
			user.setFollowingsCount(parcel.readLong());
			// The user is also registered under the identity read from the parcel, so later
			// references carrying that key resolve to it.
			identityMap.put(identity, user);
			return user;
		}
	}

	@Override
	public int describeContents() {
		return 0;
	}
}
