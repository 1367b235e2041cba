package com.free.base.invite;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.widget.Toast;

import com.free.base.R;
import com.free.base.helper.util.AppUtils;
import com.free.base.helper.util.Utils;

/**
 * Builds the invite message and hands it to the share targets.
 */
public class ShareUtil {

    /**
     * A send intent with the text, and the image when one is given.
     */
    public static Intent shareImageWithText(Uri image, String text) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.putExtra(Intent.EXTRA_TEXT, text);
        if (image != null) {
            intent.setType("image/*");
            intent.putExtra(Intent.EXTRA_STREAM, image);
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        } else {
            intent.setType("text/plain");
        }
        return intent;
    }

    public static String getShareMessage(String inviteCode) {
        return getShareMessage(inviteCode, null);
    }

    /**
     * The invite text with the store link; the link's referrer is the invite code, followed by
     * "_" and the channel when there is one (the form the app reads back from an install referrer).
     */
    public static String getShareMessage(String inviteCode, String channel) {
        String code = inviteCode == null ? "" : inviteCode;
        String referrer = TextUtils.isEmpty(channel) ? code : code + "_" + channel;
        String link = "https://play.google.com/store/apps/details?id=" + AppUtils.getPackageName()
                + "&referrer=" + Uri.encode(referrer);
        return Utils.getApp().getString(R.string.invite_friend_message, AppUtils.getAppName(), code, link);
    }

    public static void copyInviteMsg(Context context, String message) {
        ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        if (clipboard != null) {
            clipboard.setPrimaryClip(ClipData.newPlainText(AppUtils.getAppName(), message));
        }
    }

    /**
     * Lets the user pick the app to share the message with.
     */
    public static void startChooser(Context context, Intent shareIntent, String title, String message) {
        shareIntent.putExtra(Intent.EXTRA_TEXT, message);
        Intent chooser = Intent.createChooser(shareIntent, title);
        if (!(context instanceof Activity)) {
            chooser.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        try {
            context.startActivity(chooser);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Sends the message through the given channel; "sms" opens the SMS app with it.
     */
    public static void startShare(Context context, String channel, String message) {
        Intent intent;
        if ("sms".equals(channel)) {
            intent = new Intent(Intent.ACTION_SENDTO, Uri.parse("smsto:"));
            intent.putExtra("sms_body", message);
        } else {
            intent = shareImageWithText(null, message);
        }
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        try {
            context.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
            Toast.makeText(context, R.string.invite_no_sms_client, Toast.LENGTH_SHORT).show();
        }
    }
}
