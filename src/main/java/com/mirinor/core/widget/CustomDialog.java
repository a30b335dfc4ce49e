package com.mirinor.core.widget;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.view.Window;

/**
 * A dialog that shows the given view; the flags say whether it can be cancelled and whether a
 * touch outside cancels it.
 */
public class CustomDialog extends Dialog {

    public CustomDialog(Activity activity, View view, boolean cancelable, boolean cancelOnTouchOutside) {
        super(activity);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(view);
        setCancelable(cancelable);
        setCanceledOnTouchOutside(cancelOnTouchOutside);
    }
}
