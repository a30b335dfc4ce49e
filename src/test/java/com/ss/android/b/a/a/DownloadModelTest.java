/*
 * Feeds a subclass of c_2 four settings objects and checks E() for the key placed in o. The test
 * expects true only when the settings hold true under that key, and false when they hold false,
 * lack the key or are null.
 */
package com.ss.android.b.a.a;

import static org.junit.Assert.assertEquals;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class DownloadModelTest {

    static class Model extends c_2 {
        Model(String settings) throws Exception {
            u = settings == null ? null : new JSONObject(settings);
        }
    }

    @Test
    public void answersFromItsSettingsForItsValue() throws Exception {
        String[] settings = {"{\"img\":true}", "{\"img\":false}", "{\"other\":true}", null};
        boolean[] expected = {true, false, false, false};
        for (int n = 0; n < settings.length; n++) {
            Model model = new Model(settings[n]);
            model.o = "img";
            assertEquals(settings[n], expected[n], model.E());
        }
    }
}
