package com.pelbetra.base.client;

import android.app.Application;
import android.support.annotation.NonNull;

import com.pelbetra.base.app.BasePotatoApplication;
import com.pelbetra.base.models.Community;
import com.pelbetra.base.models.User;
import com.pelbetra.base.utils.TextUtils;

import java.lang.ref.WeakReference;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * ###IntegrationsManager
 *
 * Manager class for coordinating the lifecycle of third party applications integrations. The
 * integration events should be triggered with this class.
 *
 * ```
 * IntegrationsManager.integrateCommunity(mCommunity);
 *
 * IntegrationsManager.integrateUser(mCurrentUser);
 * ```
 */
public class IntegrationsManager {

    /**
     * Stored next to the community's own integration keys after them, so a community entry with
     * this name is replaced by the community id.
     */
    public static String KEY_COMMUNITY_ID = "IntegrationsManager.key_community_id";

    /**
     * Integrations receive application.get() when community and user are integrated.
     */
    private static WeakReference<BasePotatoApplication> application;

    /**
     * Null until Initializer.init runs; callbacks are made in array order.
     */
    private static Integration[] integrations;

    private static AtomicBoolean initialized = new AtomicBoolean(false);

    /**
     * These flags are set once and never reset, so only one community and one user can be
     * integrated per process.
     */
    private static AtomicBoolean integratedCommunity = new AtomicBoolean(false);
    private static AtomicBoolean integratedUser = new AtomicBoolean(false);

    /**
     * Null until a community with a non-empty id is integrated; after that the map cannot be
     * modified.
     */
    private static Map<String, String> integrationKeys;

    private IntegrationsManager() {}

    /**
     * Initialize all integrations that are dependent on community info. Only the first call
     * with a community id can integrate.
     *
     * @return **{@link Boolean}** if the integration happened or not
     */
    public static boolean integrateCommunity(Community community) {
        assertInitialized();

        // A community with an empty id is not integrated and leaves the attempt to a later call.
        // The flag is claimed after the id check, so concurrent callers see exactly one winner.
        if (TextUtils.isEmpty(community.id)) return false;

        if (!integratedCommunity.compareAndSet(false, true)) return false;

        // Copying leaves the community's map untouched; getIntegrations() must not return null.
        Map<String, String> integrationKeys = new HashMap<>(community.getIntegrations());
        integrationKeys.put(KEY_COMMUNITY_ID, community.id);
        // Published only after the community id has been added.
        IntegrationsManager.integrationKeys = Collections.unmodifiableMap(integrationKeys);

        for (int i = 0, len = integrations.length; i < len; i ++) {
            Integration integration = integrations[i];
            integration.integrate(application.get());
        }

        return true;
    }

    /**
     * Triggers the integration of third party asset for the user session. Requires the
     * community to be integrated first; only the first call can integrate.
     *
     * @return **{@link Boolean}** if the integration happened or not
     */
    public static boolean integrateUser(User user) {
        assertInitialized();

        // The attempt is used up even when the user is null or the community is not yet
        // integrated.
        if (!integratedUser.compareAndSet(false, true)) return false;

        if (user == null) return false;

        // User integration requires the community first; calling earlier returns false
        // permanently.
        if (!integratedCommunity.get()) return false;

        for (int i = 0, len = integrations.length; i < len; i++) {
            Integration integration = integrations[i];
            integration.integrateUser(application.get(), user);
        }

        return true;
    }

    /**
     * Performs a specific attribution event with 3rd party partners via their SDKS
     *
     * @param event The action to commence with the 3rd party attribution partner
     * @param payload Any additional params required by the 3rd party partner's API
     * @return **{@link Boolean}** Whether 3rd party API was triggered or not
     */
    public static boolean trackAttributionEvent(@NonNull AttributionIntegration.Event event, @NonNull Map<String, String> payload) {
        assertInitialized();

        // Returns false instead of throwing when the community is not integrated yet.
        if (!integratedCommunity.get()) return false;

        for (Integration integration : integrations) {
            // Only attribution integrations receive events. The result is true even when none
            // exist.
            if (integration instanceof AttributionIntegration) {
                ((AttributionIntegration) integration).trackAttributionEvent(event, payload);
            }
        }

        return true;
    }

    /**
     * Get the associated integrations key (provided by the community)
     *
     * @param key Either a specified key defined in the integrations "key" list or a community id
     *            {@link IntegrationsManager#KEY_COMMUNITY_ID}
     * @return **{@link String}**
     */
    public static String getIntegrationsKey(String key) {
        // Throws until initialization and community integration have happened; unknown keys return
        // null.
        assertCommunityIntegrated();

        return integrationKeys.get(key);
    }

    /// PRIVATE METHODS ///

    private static void assertCommunityIntegrated() {
        assertInitialized();

        if (!integratedCommunity.get()) {
            throw new IllegalStateException("Community must be integrated before performing this operation");
        }
    }

    private static void assertInitialized() {
        if (!initialized.get()) {
            throw new IllegalStateException("IntegrationsManager must be initialized!");
        }
    }

    /// OBJECTS AND INTERFACES ///

    /**
     * Integration interface for applications used for third party services (attribution, etc...)
     */
    public interface Integration {

        /**
         * Triggered when the community is integrated
         */
        void integrate(Application application);

        /**
         * Triggered when the user is integrated
         */
        void integrateUser(Application application, User user);

    }

    /**
     * Interface for additional actions to be performed on third party integrations to support
     * attribution of various actions.
     *
     * For instance, registration of users and the like.
     */
    public interface AttributionIntegration extends Integration {

        enum Event {
            REGISTRATION
        }

        /**
         * Commences a specific event with 3rd party attribution partner
         *
         * @param event The event type to perform
         * @param payload Any additional information required to perform the event with the partner
         */
        void trackAttributionEvent(Event event, Map<String, String> payload);

    }

    public static class Initializer {

        private final BasePotatoApplication application;
        private Integration[] integrations;

        /**
         * Creates an initializer for the given application
         *
         * @param application the application
         */
        public Initializer(@NonNull BasePotatoApplication application) {
            this.application = application;
        }

        /**
         * Sets the Integration services that need initialization
         *
         * @param integrations integrations to initialize
         * @return **{@link Initializer}**
         */
        public Initializer setIntegrations(Integration... integrations) {
            this.integrations = integrations;
            return this;
        }

        /**
         * Initializes the IntegrationsManager with the application and integrations; may only be
         * called once
         */
        public void init() {
            // A second call throws, even from a different Initializer instance.
            if (!initialized.compareAndSet(false, true)) {
                throw new IllegalStateException("IntegrationsManager has already been initialized");
            }

            // Only the application is null-checked; integrations are stored as given.
            IntegrationsManager.application = new WeakReference<>(assertNonNull(application, "application"));

            IntegrationsManager.integrations = integrations;
        }

        private static <T> T assertNonNull(T value, String name) {
            if (value == null) {
                throw new IllegalStateException(name + " must not be null!");
            }

            return value;
        }

    }

}
