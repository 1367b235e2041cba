/*
 * Offers the invite-sharing grid as a bottom sheet dialog instead of a full screen. The
 * constructor sets the layout, builds the channel list and then the adapter, so the grid is filled
 * before the dialog is first shown. Channels come from the same resource arrays and are filtered
 * against the installed share targets. A tap branches on the channel id, and the shared message
 * also carries the tapped channel's value. getResolveInfoById and isMailAppId are static, so they
 * work without a dialog instance, and InviteActivity calls isMailAppId.
 */
package com.free.base.invite;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.credit.AppSettings;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.free.base.R;
import com.free.base.bean.AppInfo;
import com.free.base.helper.util.Utils;
import com.google.android.material.bottomsheet.BottomSheetDialog;

import app.analytics.Analytics;

import java.util.ArrayList;
import java.util.List;

public class InviteBottomSheetDialog extends BottomSheetDialog {

    /**
     * Substrings that mark an activity class name as a mail target; both the conversion and
     * isMailAppId read them.
     */
    private static final List<String> MAIL_PACKAGE_NAME_LIST = new ArrayList<>();

    protected List<String> DEFAULT_APP_ID_LIST = new ArrayList<>();
    protected List<AppInfo> mDefaultApps = new ArrayList<>();
    /**
     * Initialized at declaration because setupData runs inside the constructor; the adapter keeps
     * this same list, and taps index into it.
     */
    protected List<AppInfo> appInfoList = new ArrayList<>();

    private final RecyclerView recyclerView;

    private BaseQuickAdapter<AppInfo, BaseViewHolder> quickAdapter;

    static {
        MAIL_PACKAGE_NAME_LIST.add("com.android.mail");
        MAIL_PACKAGE_NAME_LIST.add("com.android.email");
        MAIL_PACKAGE_NAME_LIST.add("com.google.android.gm");
    }

    public InviteBottomSheetDialog(Context context) {
        super(context);
        // The content view must be set before findViewById, and setupData must run before
        // setupViews so the adapter is created over a list that is already filled.
        setContentView(R.layout.bottom_sheet_dialog_invite);
        recyclerView = findViewById(R.id.recyclerView);
        setupData();
        setupViews();
    }

    /**
     * Keeps resource order. A channel is kept when a target's id equals its id, the mail channel
     * when a target id contains a mail package name, and the mms, copy and more channels
     * unconditionally. The label comes from the target or from string resources.
     */
    private List<AppInfo> convertResolveInfoToDataList(List<ResolveInfo> list) {
        ArrayList<AppInfo> newList = new ArrayList<>();

        for (AppInfo appInfo : mDefaultApps) {
            for (ResolveInfo resolveInfo : list) {
                String appId = getAppIdByResolveInfo(resolveInfo);
                if (TextUtils.equals(appId, appInfo.getId())) {
                    appInfo.setIcon(resolveInfo.loadIcon(getContext().getPackageManager()));
                    appInfo.setLabel(resolveInfo.loadLabel(getContext().getPackageManager()).toString());
                    newList.add(appInfo);
                }
            }
            if (TextUtils.equals(appInfo.getId(), "mail")) {
                for (ResolveInfo resolveInfo : list) {
                    for (String s : MAIL_PACKAGE_NAME_LIST) {
                        String appId = getAppIdByResolveInfo(resolveInfo);
                        Log.i("InviteActivity", "appId = " + appId);
                        if (appId.contains(s)) {
                            appInfo.setIcon(resolveInfo.loadIcon(getContext().getPackageManager()));
                            appInfo.setLabel(resolveInfo.loadLabel(getContext().getPackageManager()).toString());
                            newList.add(appInfo);
                        }
                    }
                }
            } else if (TextUtils.equals(appInfo.getId(), "com.android.mms")) {
                appInfo.setLabel(getContext().getString(R.string.invite_friends_via_mms));
                newList.add(appInfo);
            } else if (TextUtils.equals(appInfo.getId(), "copy")) {
                appInfo.setLabel(getContext().getString(R.string.invite_friends_via_copy));
                newList.add(appInfo);
            } else if (TextUtils.equals(appInfo.getId(), "more")) {
                appInfo.setLabel(getContext().getString(R.string.invite_friends_via_more));
                newList.add(appInfo);
            }
        }

        return newList;
    }


    /**
     * Returns the activity class name, using targetActivity when the resolved entry is an alias
     * and the activity's own name otherwise.
     */
    public static String getAppIdByResolveInfo(ResolveInfo resolveInfo) {
        String className = resolveInfo.activityInfo.targetActivity;
        if (className == null) {
            className = resolveInfo.activityInfo.name;
        }
        return className;
    }

    /**
     * Static so it runs without a dialog: it queries share targets again through the application
     * context when a channel is tapped and returns the first match, or null when none matches.
     */
    public static ResolveInfo getResolveInfoById(String targetId) {
        Intent shareIntent = ShareUtil.shareImageWithText(null, ShareUtil.getShareMessage(AppSettings.getInviteCode()));
        for (ResolveInfo resolveInfo : ShareHelper.getIntentActivities(Utils.getApp(), shareIntent, 0)) {
            String appId = getAppIdByResolveInfo(resolveInfo);
            if (TextUtils.equals(appId, targetId) || ("mail".equals(targetId) && isMailAppId(appId))) {
                return resolveInfo;
            }
        }
        return null;
    }

    /**
     * Substring test, so any class name inside a listed package matches:
     * com.android.email.SomeActivity contains com.android.email and returns true.
     */
    static boolean isMailAppId(String appId) {
        for (String s : MAIL_PACKAGE_NAME_LIST) {
            if (appId.contains(s)) {
                return true;
            }
        }
        return false;
    }

    @SuppressLint("ResourceType")
    private void loadChannelsItem() {
        mDefaultApps.clear();
        DEFAULT_APP_ID_LIST.clear();
        TypedArray channelTypedArray = getContext().getResources().obtainTypedArray(R.array.invite_friends_channel_order);
        int count = channelTypedArray.length();
        for (int i = 0; i < count; i++) {
            int resourceId = channelTypedArray.getResourceId(i, 0);
            TypedArray typedArray = getContext().getResources().obtainTypedArray(resourceId);
            int itemCount = typedArray.length();
            AppInfo appInfo = new AppInfo();
            appInfo.setIndex(i);
            String id = typedArray.getString(0);
            DEFAULT_APP_ID_LIST.add(id);
            appInfo.setId(id);
            appInfo.setChannel(typedArray.getString(1));
            appInfo.setText(typedArray.getString(2));
            if (itemCount >= 4) {
                appInfo.setIcon(ContextCompat.getDrawable(getContext(), typedArray.getResourceId(3, 0)));
            }
            mDefaultApps.add(appInfo);
            typedArray.recycle();
        }
        channelTypedArray.recycle();
    }

    private void setupData() {
        loadChannelsItem();
        Intent shareIntent = ShareUtil.shareImageWithText(null, ShareUtil.getShareMessage(AppSettings.getInviteCode()));
        List<ResolveInfo> resolveInfos = ShareHelper.getIntentActivities(getContext(), shareIntent, 0);
        // A failed conversion leaves appInfoList empty, so the dialog shows an empty grid instead
        // of failing to construct.
        try {
            appInfoList.addAll(convertResolveInfoToDataList(resolveInfos));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void setupViews() {
        recyclerView.setLayoutManager(new GridLayoutManager(getContext(), 3));
        // Cells show the resource text and the icon, which is the target's own icon when one
        // matched.
        quickAdapter = new BaseQuickAdapter<AppInfo, BaseViewHolder>(R.layout.local_app_gridview_item, appInfoList) {
            @Override
            protected void convert(BaseViewHolder holder, AppInfo item) {
                holder.setText(R.id.tv_local_app_name, item.getText());
                holder.setImageDrawable(R.id.iv_local_app_icon, item.getIcon());
            }
        };

        recyclerView.setAdapter(quickAdapter);

        quickAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                AppInfo appInfo = appInfoList.get(position);
                if (appInfo == null) return;

                // The tapped channel's resource value goes into the message along with the invite
                // code.
                String shareMessage = ShareUtil.getShareMessage(AppSettings.getInviteCode(), appInfo.getChannel());
                Intent shareIntent = ShareUtil.shareImageWithText(null, shareMessage);
                if ("copy".equals(appInfo.getId())) {
                    ShareUtil.copyInviteMsg(getContext(), shareMessage);
                    Toast.makeText(getContext(), R.string.invite_copy_link_tips, Toast.LENGTH_SHORT).show();
                } else if ("more".equals(appInfo.getId())) {
                    ShareUtil.startChooser(getContext(), shareIntent, getContext().getString(R.string.invite_friends), shareMessage);
                } else if ("com.android.mms".equals(appInfo.getId())) {
                    ShareUtil.startShare(getContext(), "sms", shareMessage);
                } else {
                    // Ids other than copy, more and mms are resolved again at tap time, and a null
                    // result is passed on to launchResolvedActivity as it is.
                    ShareHelper.launchResolvedActivity(getContext(), shareIntent, getResolveInfoById(appInfo.getId()));
                }
                Analytics.logEvent("Share", "source", appInfo.getText());
            }
        });
    }

    /**
     * Builds and shows the dialog in one step, returning it so the caller can dismiss it later.
     */
    public static InviteBottomSheetDialog showDialog(Context context) {
        InviteBottomSheetDialog dialog = new InviteBottomSheetDialog(context);
        dialog.show();
        return dialog;
    }
}
