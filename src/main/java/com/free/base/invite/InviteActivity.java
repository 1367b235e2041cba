/*
 * Shows a three-column grid of channels for sharing the user's invite code and sends the share
 * through the channel that is tapped. initViews builds the list: loadChannelsItem reads the
 * channel order from resources into mDefaultApps, then convertResolveInfoToDataList keeps the
 * channels matched by an installed share target plus the fixed mms, copy and more entries. The
 * adapter and the click handler share appInfoList, so a tapped position maps directly to its
 * entry. A tap copies the message, opens a chooser, starts an SMS share, or resolves the chosen
 * app again and launches it, then logs an analytics event.
 */
package com.free.base.invite;

import logging.Logger;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.content.res.TypedArray;
import android.text.Html;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.codec.NumberFormatHelper;
import app.credit.AppSettings;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.free.base.BaseActivity;
import com.free.base.R;
import com.free.base.bean.AppInfo;

import app.analytics.Analytics;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

public class InviteActivity extends BaseActivity {

    /**
     * Substrings matched against activity class names to decide whether a share target belongs to
     * the mail channel.
     */
    private static final List<String> MAIL_PACKAGE_NAME_LIST = new ArrayList<>();

    /**
     * Channel ids in resource order, rebuilt from scratch on each loadChannelsItem call.
     */
    protected List<String> DEFAULT_APP_ID_LIST = new ArrayList<>();
    /**
     * Channel entries read from resources; convertResolveInfoToDataList filters these same objects
     * and sets their icon and label.
     */
    protected List<AppInfo> mDefaultApps = new ArrayList<>();

    /**
     * Backing list of the grid adapter, created in initViews before initData fills it, and cleared
     * in onDestroy.
     */
    protected List<AppInfo> appInfoList;

    private BaseQuickAdapter<AppInfo, BaseViewHolder> quickAdapter;

    protected TextView tvInviteCode;
    protected TextView tvInviteTitle;

    static {
        MAIL_PACKAGE_NAME_LIST.add("com.android.mail");
        MAIL_PACKAGE_NAME_LIST.add("com.android.email");
        MAIL_PACKAGE_NAME_LIST.add("com.google.android.gm");
    }

    public InviteActivity() {
        super(R.layout.activity_invite_friends);
    }

    /**
     * Walks the channels in resource order so the grid keeps that order. For each channel, every
     * resolve info whose id equals the channel id adds the channel, with that target's icon and
     * label. The mail channel instead matches each target whose id contains a mail package name.
     * The mms, copy and more channels are added whether or not any target matched, and any other
     * channel with no match is dropped.
     */
    private List<AppInfo> convertResolveInfoToDataList(List<ResolveInfo> list) {
        ArrayList<AppInfo> newList = new ArrayList<>();

        for (AppInfo appInfo : mDefaultApps) {
            for (ResolveInfo resolveInfo : list) {
                String appId = getAppIdByResolveInfo(resolveInfo);
                if (TextUtils.equals(appId, appInfo.getId())) {
                    appInfo.setIcon(resolveInfo.loadIcon(getPackageManager()));
                    appInfo.setLabel(resolveInfo.loadLabel(getPackageManager()).toString());
                    newList.add(appInfo);
                }
            }
            if (TextUtils.equals(appInfo.getId(), "mail")) {
                for (ResolveInfo resolveInfo : list) {
                    for (String s : MAIL_PACKAGE_NAME_LIST) {
                        String appId = getAppIdByResolveInfo(resolveInfo);
                        Log.i("InviteActivity", "appId = " + appId);
                        if (appId.contains(s)) {
                            appInfo.setIcon(resolveInfo.loadIcon(getPackageManager()));
                            appInfo.setLabel(resolveInfo.loadLabel(getPackageManager()).toString());
                            newList.add(appInfo);
                        }
                    }
                }
            } else if (TextUtils.equals(appInfo.getId(), "com.android.mms")) {
                appInfo.setLabel(getString(R.string.invite_friends_via_mms));
                newList.add(appInfo);
            } else if (TextUtils.equals(appInfo.getId(), "copy")) {
                appInfo.setLabel(getString(R.string.invite_friends_via_copy));
                newList.add(appInfo);
            } else if (TextUtils.equals(appInfo.getId(), "more")) {
                appInfo.setLabel(getString(R.string.invite_friends_via_more));
                newList.add(appInfo);
            }
        }

        return newList;
    }


    /**
     * Prefers targetActivity, which is set only when the resolved activity is an alias, and falls
     * back to the activity's own class name.
     */
    public static String getAppIdByResolveInfo(ResolveInfo resolveInfo) {
        String className = resolveInfo.activityInfo.targetActivity;
        if (className == null) {
            className = resolveInfo.activityInfo.name;
        }
        return className;
    }

    /**
     * Queries the share targets again when a channel is tapped. Returns the first target whose id
     * equals targetId, or, for the mail channel, the first mail target.
     */
    private ResolveInfo getResolveInfoById(String targetId) {
        Intent shareIntent = ShareUtil.shareImageWithText(null, ShareUtil.getShareMessage(AppSettings.getInviteCode()));
        for (ResolveInfo resolveInfo : ShareHelper.getIntentActivities(this, shareIntent, 0)) {
            String appId = getAppIdByResolveInfo(resolveInfo);
            if (TextUtils.equals(appId, targetId) || ("mail".equals(targetId) && InviteBottomSheetDialog.isMailAppId(appId))) {
                return resolveInfo;
            }
        }
        return null;
    }

    /**
     * loadChannelsItem must run first because the conversion iterates mDefaultApps.
     */
    private void initData() {
        loadChannelsItem();
        Intent shareIntent = ShareUtil.shareImageWithText(null, ShareUtil.getShareMessage(AppSettings.getInviteCode()));
        List<ResolveInfo> resolveInfos = ShareHelper.getIntentActivities(this, shareIntent, 0);
        // If the conversion throws, addAll never runs, so the grid stays empty and the error is
        // only printed.
        try {
            appInfoList.addAll(convertResolveInfoToDataList(resolveInfos));
        } catch (Exception e) {
            e.printStackTrace();
        }
        Logger.error("appInfoList = " + appInfoList);
    }

    @SuppressLint("ResourceType")
    private void loadChannelsItem() {
        // Clearing both lists keeps a repeated call from appending the channels a second time.
        mDefaultApps.clear();
        DEFAULT_APP_ID_LIST.clear();
        TypedArray channelTypedArray = getResources().obtainTypedArray(R.array.invite_friends_channel_order);
        int count = channelTypedArray.length();
        for (int i = 0; i < count; i++) {
            int resourceId = channelTypedArray.getResourceId(i, 0);
            TypedArray typedArray = getResources().obtainTypedArray(resourceId);
            int itemCount = typedArray.length();
            AppInfo appInfo = new AppInfo();
            String id = typedArray.getString(0);
            DEFAULT_APP_ID_LIST.add(id);
            appInfo.setId(id);
            appInfo.setChannel(typedArray.getString(1));
            appInfo.setText(typedArray.getString(2));
            if (itemCount >= 4) {
                appInfo.setIcon(ContextCompat.getDrawable(this, typedArray.getResourceId(3, 0)));
            }
            mDefaultApps.add(appInfo);
            // Each typed array is recycled right after it is read, as TypedArray requires.
            typedArray.recycle();
        }
        channelTypedArray.recycle();
    }

    /**
     * FLAG_ACTIVITY_NEW_TASK is added for non-Activity contexts such as the application context,
     * because Android refuses to start an activity from them without it.
     */
    public static void startActivity(Context context) {
        Intent intent = new Intent(context, InviteActivity.class);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    /**
     * Launches the same way as the one-argument overload, then logs an Invite event with placement
     * as the portal value.
     */
    public static void startActivity(Context context, String placement) {
        Intent intent = new Intent(context, InviteActivity.class);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);

        Analytics.logEvent("Invite", "portal", placement);
    }

    @Override
    protected void initViews() {
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setDisplayShowHomeEnabled(true);
        }
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // Created before initData, which appends to it, and before the adapter, which keeps this
        // same list.
        appInfoList = new ArrayList<>();

        tvInviteCode = findViewById(R.id.tv_invite_code);
        tvInviteTitle = findViewById(R.id.tv_invite_title);

        initData();

        String title = getString(R.string.invite_guide_title, NumberFormatHelper.formatNumber(new BigDecimal("10000")));
        tvInviteTitle.setText(Html.fromHtml(title));
        tvInviteCode.setText(Html.fromHtml(getString(R.string.invite_code_tips, AppSettings.getInviteCode())));

        RecyclerView recyclerView = findViewById(R.id.invite_app_recycler_view);
        recyclerView.setLayoutManager(new GridLayoutManager(this, 3));

        // Cells show the resource text, not the label loaded from the share target, together with
        // the icon, which is the target's own icon when one matched.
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
                // position indexes appInfoList directly because the adapter was built over that
                // list.
                AppInfo appInfo = appInfoList.get(position);
                if (appInfo == null) return;

                // The message carries only the invite code; the bottom sheet dialog also passes
                // the tapped channel.
                String shareMessage = ShareUtil.getShareMessage(AppSettings.getInviteCode());
                Intent shareIntent = ShareUtil.shareImageWithText(null, shareMessage);
                if ("copy".equals(appInfo.getId())) {
                    ShareUtil.copyInviteMsg(InviteActivity.this, shareMessage);
                    Toast.makeText(InviteActivity.this, R.string.invite_copy_link_tips, Toast.LENGTH_SHORT).show();
                } else if ("more".equals(appInfo.getId())) {
                    ShareUtil.startChooser(InviteActivity.this, shareIntent, getString(R.string.invite_friends), shareMessage);
                } else if ("com.android.mms".equals(appInfo.getId())) {
                    ShareUtil.startShare(InviteActivity.this, "sms", shareMessage);
                } else {
                    // Any id other than copy, more or sms is resolved to an activity to
                    // launch; the resolve result may be null if the app was removed since the list
                    // was built.
                    ShareHelper.launchResolvedActivity(InviteActivity.this, shareIntent, getResolveInfoById(appInfo.getId()));
                }
                // Logged on every branch, with the channel's display text as the source.
                Analytics.logEvent("Share", "source", appInfo.getText());
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (appInfoList != null) {
            appInfoList.clear();
        }
    }
}
