/*
 * Wraps an Activity to copy a TextView's text to the clipboard, and to open the dialer on the
 * customer-service number held in the kefu_phone string resource.
 */
package com.torsarex.www.activity.order;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.widget.TextView;

import com.torsarex.www.R;
import com.torsarex.www.util.T;

/**
 * What the order detail screens share: copying a number, calling customer service.
 */
public class CommonFunUtils {
    private final Activity activity;

    public CommonFunUtils(Activity activity) {
        this.activity = activity;
    }

    public void copyText(TextView textView) {
        ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        // The view's current text is copied exactly as shown, under the fixed clip label "text".
        clipboard.setPrimaryClip(ClipData.newPlainText("text", textView.getText()));
        T.showShort(activity, "复制成功");
    }

    public void callKefu() {
        // ACTION_DIAL only opens the dialer with the number filled in, so no call permission is
        // needed and the user still places the call.
        activity.startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + activity.getString(R.string.kefu_phone))));
    }
}
