/*
 * Checks that the application under Robolectric builds its component graph and view component at
 * startup and injects its presenter field.
 */
package com.pelbetra.base.app;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertNotNull;

@RunWith(RobolectricTestRunner.class)
public class PotatoApplicationTest {

    @Test
    public void theApplicationBuildsItsGraphWithAllItsModulesAndInjectsItsPresenter() {
        PotatoApplication app = (PotatoApplication) RuntimeEnvironment.getApplication();
        assertNotNull(app.getAppComponent());
        assertNotNull(app.getViewComponent());
        assertNotNull(app.presenter);
    }
}
