// Stand-in for Twitter Kit 2.x com.twitter.sdk.android.core.SessionManager (not served by the
// registry): keeps the active session in memory.
package com.twitter.sdk.android.core;

public class SessionManager<T> {

    private T activeSession;

    public T getActiveSession() {
        return activeSession;
    }

    public void setActiveSession(T session) {
        this.activeSession = session;
    }
}
