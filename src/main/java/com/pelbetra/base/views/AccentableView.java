package com.pelbetra.base.views;

import com.pelbetra.base.models.Community;

/**
 * A view drawn in its community's colours.
 */
public interface AccentableView {
    void setCommunity(Community community);
}
