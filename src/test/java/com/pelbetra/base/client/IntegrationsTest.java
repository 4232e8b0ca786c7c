/*
 * Checks that integrating a community depends on it having an id, and that a successful
 * integration stores that id under the community key.
 */
package com.pelbetra.base.client;

import com.pelbetra.base.models.Community;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class IntegrationsTest {

    @Test
    public void aCommunityWithoutAnIdLeavesTheIntegrationToTheCommunityThatFollows() {
        Community community = new Community();

        // A community with no id is refused, returning false.
        assertFalse(IntegrationsManager.integrateCommunity(community));
        community.id = "1";
        assertTrue(IntegrationsManager.integrateCommunity(community));
        // After success, the stored integration key holds the community's id.
        assertEquals("1", IntegrationsManager.getIntegrationsKey(IntegrationsManager.KEY_COMMUNITY_ID));
    }
}
