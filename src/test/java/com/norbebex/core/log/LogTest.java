/*
 * Checks that LogKt.log writes under the flutter_image_compress tag only while LogConfig is
 * enabled: of the two calls, only the one made while enabled is logged.
 */
package com.norbebex.core.log;

import static org.junit.Assert.assertEquals;

import com.norbebex.core.LogConfig;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class LogTest {

    @Test
    public void writesOnlyWhenSwitchedOn() {
        LogKt.log(this, "off");
        LogConfig.setEnabled(true);
        LogKt.log(this, "on");
        // Switched back off so the static setting does not carry into other tests.
        LogConfig.setEnabled(false);
        assertEquals(1, ShadowLog.getLogsForTag("flutter_image_compress").size());
        assertEquals("on", ShadowLog.getLogsForTag("flutter_image_compress").get(0).msg);
    }
}
