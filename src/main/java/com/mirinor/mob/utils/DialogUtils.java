/*
 * Shows a privacy notice dialog built around a product name. The notice text repeats that name,
 * two tappable spans are placed at offsets computed from the name's length, and the confirm button
 * is wired to the caller's listener. The dialog is returned already shown, so the caller decides
 * when to close it.
 */
package com.mirinor.mob.utils;

import android.app.Activity;
import android.app.Dialog;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.mirinor.core.widget.CustomDialog;
import com.mirinor.mob.R;

public class DialogUtils {

    public static Dialog show(final Activity activity, String str, final View.OnClickListener clickListener) {
        //设置窗口
        View view = LayoutInflater.from(activity).inflate(R.layout.dialog_warn_affirm, null);
        TextView dialog_warn_title_tv = view.findViewById(R.id.dialog_warn_title_tv);
        TextView dialog_warn_content_tv = view.findViewById(R.id.dialog_warn_content_tv);
        final TextView dialog_warn_confirm_tv = view.findViewById(R.id.dialog_warn_confirm_tv);

        // A null or empty name falls back to SDK, so the span offsets below are then computed from
        // a length of three.
        if (TextUtils.isEmpty(str)) {
            str = "SDK";
        }
        dialog_warn_title_tv.setText(str + "用户隐私保护提示");

        SpannableString spannableString = new SpannableString("您好，感谢您使用" + str + "！我们非常重视用户的隐私保护和个人信息保护\n" +
                "我们根据最新的法律法规要求，更新并制定了《" + str + "隐私政策》其中有对您权利义务的特别规定以及管辖约定等重要条款，请您重点阅读。\n" +
                "在您使用" + str + "及服务前，请您务必阅读并透彻理解该政策，您同意并接受全部条款后可开始使用我们的服务。\n" +
                "您可点击下述链接阅读完整的《" + str + "隐私政策》了解具体内容。如您对隐私政策内容有任何疑问、意见或建议，您可通过我们官网下的客服联系电话与我们联系。\n" +
                "【特别提示】当您点击“知道了”即表示您已充分阅读、理解并接受《" + str + "隐私政策》的全部内容。如果您不同意其中的任何条款，您应立即停止使用" + str + "的相关服务");
        // Offsets follow the fixed text: the fourth 《...隐私政策》 and the 【特别提示】 paragraph
        spannableString.setSpan(new StartClickText(activity, true), str.length() * 3 + 150, str.length() * 4 + 156,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        // With the default name SDK (length 3), the first span covers 159 to 168 and this one runs
        // from 219 to the end of the text. Both start offsets grow with the name length because
        // the name appears earlier in the text.
        spannableString.setSpan(new StartClickText(activity, false), str.length() * 4 + 207, spannableString.length(),
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        dialog_warn_content_tv.setText(spannableString);
        // LinkMovementMethod routes taps in the text view to clickable spans, and the transparent
        // highlight keeps a tapped span from being tinted.
        dialog_warn_content_tv.setMovementMethod(LinkMovementMethod.getInstance());
        dialog_warn_content_tv.setHighlightColor(activity.getResources().getColor(R.color.transparent_));
        dialog_warn_confirm_tv.setText("知道了");
        // The confirm tap goes to clickListener; closing the dialog is left to the caller through
        // the returned reference.
        dialog_warn_confirm_tv.setOnClickListener(clickListener);

        CustomDialog warnAffirmDialog = new CustomDialog(
                activity,
                view,
                false,
                false
        );
        warnAffirmDialog.show();
        return warnAffirmDialog;
    }
}
