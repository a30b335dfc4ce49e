/*
 * Shows the privacy notice dialog twice, once with a name and once with an empty one, and expects
 * the title to fall back to SDK for the empty name. For each run it checks the two clickable spans
 * in the body. The first span covers exactly the bracketed policy link right after its lead-in
 * phrase, and the second runs from the bracketed marker to the end of the text. Confirm must call
 * the listener once but leave the dialog showing, and the link span must start a view intent for
 * the privacy_policy_url string.
 */
package com.mirinor.mob.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.text.Spanned;
import android.widget.TextView;

import com.mirinor.mob.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class DialogUtilsTest {

    @Test
    public void showsNoticeWithLinkAndConfirm() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        for (String name : new String[]{"Demo", ""}) {
            String shown = name.isEmpty() ? "SDK" : name;
            final int[] clicks = {0};
            Dialog dialog = DialogUtils.show(activity, name, v -> clicks[0]++);
            assertTrue(dialog.isShowing());
            assertEquals(shown + "用户隐私保护提示", ((TextView) dialog.findViewById(R.id.dialog_warn_title_tv)).getText().toString());

            TextView content = dialog.findViewById(R.id.dialog_warn_content_tv);
            Spanned text = (Spanned) content.getText();
            StartClickText[] spans = text.getSpans(0, text.length(), StartClickText.class);
            assertEquals(2, spans.length);
            String link = "《" + shown + "隐私政策》";
            // The link must begin where the lead-in phrase ends, found by indexOf plus the
            // phrase's length.
            int linkStart = text.toString().indexOf("您可点击下述链接阅读完整的") + "您可点击下述链接阅读完整的".length();
            assertEquals(link, text.subSequence(text.getSpanStart(spans[0]), text.getSpanEnd(spans[0])).toString());
            assertEquals(linkStart, text.getSpanStart(spans[0]));
            assertEquals(text.toString().indexOf("【特别提示】"), text.getSpanStart(spans[1]));
            assertEquals(text.length(), text.getSpanEnd(spans[1]));

            dialog.findViewById(R.id.dialog_warn_confirm_tv).performClick();
            assertEquals(1, clicks[0]);
            assertTrue(dialog.isShowing());

            // Called directly on the span, as a tap on the linked text would.
            spans[0].onClick(content);
            Intent intent = shadowOf(activity).getNextStartedActivity();
            assertEquals(Intent.ACTION_VIEW, intent.getAction());
            assertEquals(activity.getString(R.string.privacy_policy_url), intent.getDataString());
            dialog.dismiss();
        }
    }
}
