/*
 * Drives ShowRecord.checkAndRecord on a record kept as time_count and reads back what it saved
 * under show_record_3_1 in qb_sdk. The starting time 1000 lies far outside the 60000 ms interval,
 * so the first call stamps the current time with the new count 2. A second call inside the
 * interval leaves the record unchanged. Three calls with true then count 2 down to 1 and then 0,
 * and the third leaves it at 0.
 */
package com.mirinor.config;

import static org.junit.Assert.*;

import android.content.Context;

import com.mirinor.adtype.AdType;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ShowRecordTest {
    private final Context context = RuntimeEnvironment.getApplication();

    private String saved() {
        return context.getSharedPreferences("qb_sdk", 0).getString("show_record_3_1", null);
    }

    @Test
    public void recordsNewCountAfterIntervalAndCountsShowsDownToZero() {
        ShowRecord record = new ShowRecord();
        record.setTypeId(3);
        record.setAdType(AdType.TYPE_splash);
        record.setRecord("1000_0");
        record.checkAndRecord(context, 2, 60000, false);
        String time = record.getRecord().split("_")[0];
        assertTrue(System.currentTimeMillis() - Long.parseLong(time) < 10000);
        assertEquals(time + "_2", saved());

        record.checkAndRecord(context, 5, 60000, false); // within the interval
        assertEquals(time + "_2", record.getRecord());

        record.checkAndRecord(context, 5, 60000, true);
        assertEquals(time + "_1", saved());
        record.checkAndRecord(context, 5, 60000, true);
        record.checkAndRecord(context, 5, 60000, true);
        assertEquals(time + "_0", record.getRecord());
        assertEquals(time + "_0", saved());
    }
}
