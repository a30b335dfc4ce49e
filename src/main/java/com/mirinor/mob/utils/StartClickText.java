package com.mirinor.mob.utils;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import com.mirinor.mob.R;

/**
 * isLink: the privacy policy link, which looks like a link and opens the policy; otherwise the
 * notice, set off in colour.
 */
public class StartClickText extends ClickableSpan {
    private final Activity activity;
    private final boolean isLink;

    public StartClickText(Activity activity, boolean isLink) {
        this.activity = activity;
        this.isLink = isLink;
    }

    @Override
    public void onClick(View widget) {
        if (isLink) {
            activity.startActivity(new Intent(Intent.ACTION_VIEW,
                    Uri.parse(activity.getString(R.string.privacy_policy_url))));
        }
    }

    @Override
    public void updateDrawState(TextPaint ds) {
        ds.setColor(activity.getResources().getColor(isLink ? R.color.privacy_link : R.color.privacy_notice));
        ds.setUnderlineText(isLink);
    }
}
