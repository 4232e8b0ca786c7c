package com.pelbetra.base.network;

/**
 * Events sent app-wide through PotatoApplication.stream.
 */
public enum ApplicationEvent {
    ACTIVITY_UPDATE,
    UNAUTHORIZED,
    USER_UPDATE,
    VIDEO_VIEW_DISMISSED
}
