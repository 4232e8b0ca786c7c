package com.pelbetra.base.models;

import android.arch.persistence.room.Ignore;
import android.arch.persistence.room.PrimaryKey;
import android.support.annotation.NonNull;

import com.google.gson.annotations.Expose;

/**
 * Base of the app's models. The id is the Room primary key of every entity. ModelTypeAdapterFactory
 * calls onDeserialize after reading and onSerialize before writing, and builds a model that arrives
 * as a bare id string as a reference to that id.
 */
public abstract class Model {
    @PrimaryKey @NonNull public String id;

    /**
     * Transient, so Parceler skips it; neither stored nor sent.
     */
    @Expose(serialize = false, deserialize = false) @Ignore private transient boolean referenceToId;

    public Model() { }

    public Model(@NonNull String id) {
        this.id = id;
    }

    public String getId() {
        return id;
    }

    public void onDeserialize() { }

    public void onSerialize() { }

    public boolean isReferenceToId() {
        return referenceToId;
    }

    public void setReferenceToId(boolean referenceToId) {
        this.referenceToId = referenceToId;
    }
}
