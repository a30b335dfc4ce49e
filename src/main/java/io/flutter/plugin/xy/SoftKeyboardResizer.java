/*
 * Shrinks an activity's first content child to the window's visible height while a soft keyboard
 * is shown and restores full height when it hides. attach builds an instance whose global-layout
 * listener, registered on that view's tree observer, calls adjustForKeyboard on every layout pass;
 * the instance stays reachable only through that listener. Resizes happen only when the visible
 * height changes from the last seen value.
 */
package io.flutter.plugin.xy;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;

final class SoftKeyboardResizer {

    // The content view resized on soft keyboard visibility changes
    private View contentView;
    /**
     * Starts at 0, so the first layout pass always runs a resize check.
     */
    private int lastVisibleHeight;
    private FrameLayout.LayoutParams contentParams;

    private SoftKeyboardResizer(Activity activity) {
        FrameLayout contentLayout = activity.findViewById(android.R.id.content);
        contentView = contentLayout.getChildAt(0);

        ViewTreeObserver.OnGlobalLayoutListener listener =
                new ViewTreeObserver.OnGlobalLayoutListener() {
                    @Override
                    public void onGlobalLayout() {
                        adjustForKeyboard();
                    }
                };

        contentView.getViewTreeObserver().addOnGlobalLayoutListener(listener);
        contentParams = (FrameLayout.LayoutParams)contentView.getLayoutParams();
    }

    private void adjustForKeyboard() {
        int visibleHeight = visibleHeight();
        if (visibleHeight == lastVisibleHeight) {
            return;
        }

        int rootViewHeight = contentView.getRootView().getHeight();
        int heightDifference = rootViewHeight - visibleHeight;

        // A gap over a quarter of the root height counts as keyboard shown; e.g. root 2000 and
        // visible 1200 give a gap of 800 > 500, so height becomes 1200, while visible 1900 gives a
        // gap of 100 and height 2000.
        if (heightDifference > rootViewHeight / 4) { // keyboard probably just became visible
            contentParams.height = rootViewHeight - heightDifference;
        } else { // keyboard probably just became hidden
            contentParams.height = rootViewHeight;
        }

        contentView.requestLayout();
        // Stored after the layout request so the next pass with the same height skips work.
        lastVisibleHeight = visibleHeight;
    }

    static void attach(Activity activity) {
        new SoftKeyboardResizer(activity);
    }

    private int visibleHeight() {
        Rect r = new Rect();
        contentView.getWindowVisibleDisplayFrame(r);
        // The visible display frame excludes the area covered by the keyboard and system bars.
        return r.bottom - r.top;
    }
}
