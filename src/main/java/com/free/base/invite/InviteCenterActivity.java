/*
 * Shows the invite center: a two-page ViewPager, kept in step with a tab bar, holding the user's
 * own invitees and an invite ranking, plus a my-rank strip meant for the ranking page. initViews
 * inflates both pages into viewList, whose positions are fixed by the PAGER_ constants, and each
 * onResume calls loadData, whose callbacks move the rankings page through its loading, error and
 * filled states. A successful response goes to updateViews, which fills both pages and the strip.
 * The invite button, or OK in the top-countries dialog, runs onOpenInvite, which tries a direct
 * WhatsApp share and then shows a share sheet.
 */
package com.free.base.invite;

import app.credit.AppSettings;
import com.free.base.dialog.ActivityDialog;
import ui.tab.TabSelectionListener;
import ui.tab.TabDataSource;
import callback.InviteCallback;
import tabs.TabEntity;
import app.analytics.Analytics;
import logging.Logger;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Color;
import android.os.Handler;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.free.base.BaseActivity;
import com.free.base.R;
import com.free.base.bean.response.InviteRankResponse;
import com.free.base.helper.util.Utils;
import com.free.base.helper.util.ScreenUtil;
import com.free.base.view.MyCommonTabLayout;

import java.util.ArrayList;
import java.util.List;

public class InviteCenterActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Positions both in viewList and in the pager; initViews must inflate the pages in this same
     * order.
     */
    public static final int PAGER_MY_INVITE = 0;
    public static final int PAGER_INVITE_RANKINGS = 1;
    private TextView tvTips1, tvTips2;
    private RelativeLayout topToolbar;
    private RankView myRankView;
    private MyCommonTabLayout tabLayout;
    private ViewPager viewPager;
    /**
     * Read once through the application context when the activity is built; one tab is made per
     * entry, so the order must match the page constants.
     */
    private String[] mTitles = {Utils.getApp().getString(R.string.invite_tab_0),
            Utils.getApp().getString(R.string.invite_tab_1)};
    private ArrayList<TabDataSource> tabEntities = new ArrayList<>();
    private List<View> viewList = new ArrayList<>();
    /**
     * Channels of colorPrimary, kept to rebuild the toolbar color with full alpha.
     */
    private int colorPrimary, colorPrimaryRed, colorPrimaryGreen, colorPrimaryBlue;
    /**
     * Created with the activity, so it posts to the looper of the thread that builds it; used only
     * for the delayed share sheet.
     */
    private Handler handler = new Handler();
    /**
     * Held so onDestroy can dismiss the sheet if it is still showing.
     */
    private InviteBottomSheetDialog inviteBottomSheetDialog;

    public InviteCenterActivity() {
        super(R.layout.activity_invite_center);
    }

    /**
     * Requests invite data for the current SIP number; the callbacks reach views only through
     * viewList and myRankView, so initViews must have run first.
     */
    private void loadData() {
        Logger.log("loadData...");
        AppSettings.requestInvite(AppSettings.getSipNumber(), new InviteCallback() {

            @Override
            public void onStart() {
                // isResumed gates every view change, so an answer that arrives while paused is
                // dropped and the next onResume asks again; analytics are logged either way.
                if (isResumed) {
                    try {
                        // The catch stops any failure here, such as the cast of a page view, from
                        // escaping the callback.
                        RankListView rankListView = (RankListView) viewList.get(PAGER_INVITE_RANKINGS);
                        if (rankListView != null) {
                            rankListView.setLoading();
                        }
                        // 隐藏我的排名
                        myRankView.setVisibility(View.GONE);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                Analytics.logStart("rank");
            }

            @Override
            public void onSuccess(InviteRankResponse response) {
                // A null response changes no view, so the rankings page keeps whatever state
                // onStart gave it.
                if (response != null && isResumed) {
                    updateViews(response);
                }
                Analytics.logResult("rank", "success");
            }

            @Override
            public void onError(String code, String message) {
                if (isResumed) {
                    try {
                        RankListView rankListView = (RankListView) viewList.get(PAGER_INVITE_RANKINGS);
                        if (rankListView != null) {
                            rankListView.setLoadError();
                        }
                        // 隐藏我的排名
                        myRankView.setVisibility(View.GONE);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                // String.valueOf turns a null code into the text null rather than failing.
                Analytics.logResult("rank", String.valueOf(code));
            }
        });
    }

    /**
     * Builds a text share carrying the invite code, launches it straight into WhatsApp when that
     * app resolves, and in both cases shows the share sheet half a second later.
     */
    private void onOpenInvite() {
        String inviteCode = AppSettings.getInviteCode();
        Intent intent = ShareUtil.shareImageWithText(null, ShareUtil.getShareMessage(inviteCode, "0"));
        ResolveInfo whatsapp = InviteBottomSheetDialog.getResolveInfoById(getString(R.string.whats_app_id));
        if (whatsapp != null) {
            ShareHelper.launchResolvedActivity(this, intent, whatsapp);
            Analytics.logEvent("Share", "source",
                    getString(R.string.invite_friends_via_whatsapp));
        }
        // Posted whether or not WhatsApp was found, so the sheet is the only route when it is
        // missing and still appears after a direct launch.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                try {
                    // 延迟弹出分享框
                    inviteBottomSheetDialog = InviteBottomSheetDialog.showDialog(InviteCenterActivity.this);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }, 500);
    }

    /**
     * Adds no FLAG_ACTIVITY_NEW_TASK, so the context should be an Activity; the overload below
     * handles other contexts.
     */
    public static void startActivity(Context context) {
        Intent intent = new Intent(context, InviteCenterActivity.class);
        context.startActivity(intent);
    }

    public static void startActivity(Context context, String portal) {
        Intent intent = new Intent(context, InviteCenterActivity.class);
        // Android needs a new task to start an activity from a context that is not itself an
        // Activity.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);

        Analytics.logEvent("Invite", "portal", portal);
    }

    /**
     * Fills both pages from one response; the catch keeps a failure in any step, such as a null
     * rank list, from leaving the callback, though the steps after it are skipped.
     */
    private void updateViews(InviteRankResponse response) {
        try {
            // 好友菜单
            MeInviteListView meInviteListView = (MeInviteListView) viewList.get(PAGER_MY_INVITE);
            if (meInviteListView != null) {
                meInviteListView.setupData(response);
            }
            // 排名菜单
            RankListView rankListView = (RankListView) viewList.get(PAGER_INVITE_RANKINGS);
            if (rankListView != null) {
                // Leaves the loading or error state before the new rows are set.
                rankListView.setLoadSuccess();

                rankListView.setupData(response);
            }
            // 显示我的排名
            myRankView.setVisibility(View.VISIBLE);
            // Shown whichever page is current; only a later page change hides it on the invite
            // page. The invitee count goes in as text and RankView parses it back into a
            // BigDecimal.
            myRankView.setMyRankBean(response.getMyrank(), String.valueOf(response.getMyinviteeCount()));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Builds the pager and tabs; the load starts in onResume, after these, because its callbacks
     * read viewList and myRankView.
     */
    @Override
    protected void initViews() {
        findViewById(R.id.ivBack).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        topToolbar = findViewById(R.id.topToolbar);
        tvTips1 = findViewById(R.id.tvTips1);
        // Rendered through Html.fromHtml, so markup in the string resource shows as styling.
        tvTips1.setText(Html.fromHtml(getString(R.string.invite_center_msg_1)));
        tvTips2 = findViewById(R.id.tvTips2);
        tvTips2.setText(Html.fromHtml(getString(R.string.invite_center_msg_2)));
        tvTips2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showTopCountriesDialog();
            }
        });
        findViewById(R.id.btnInviteFriends).setOnClickListener(this);
        myRankView = findViewById(R.id.myRankView);

        // Rebuilt with alpha 255 so the toolbar is opaque even if colorPrimary has transparency:
        // 0x80FF0000 splits into 255, 0 and 0 and becomes 0xFFFF0000.
        colorPrimary = ContextCompat.getColor(this, R.color.colorPrimary);
        colorPrimaryRed = Color.red(colorPrimary);
        colorPrimaryGreen = Color.green(colorPrimary);
        colorPrimaryBlue = Color.blue(colorPrimary);
        topToolbar.setBackgroundColor(Color.argb(255, colorPrimaryRed, colorPrimaryGreen, colorPrimaryBlue));

        // 初始化Viewpager数据
        viewList.add(LayoutInflater.from(this).inflate(R.layout.invite_tab_0_layout, null));
        // Index 1, the rankings page; the casts in loadData and updateViews need this layout's
        // root to be a RankListView and index 0's to be a MeInviteListView.
        viewList.add(LayoutInflater.from(this).inflate(R.layout.invite_tab_1_layout, null));

        tabLayout = findViewById(R.id.tabLayout);
        // 初始化TabLayout数据
        for (String tabName : mTitles) {
            TabEntity tabEntity = new TabEntity(tabName, 0, 0);
            tabEntities.add(tabEntity);
        }
        tabLayout.setTabData(tabEntities);
        viewPager = findViewById(R.id.viewPager);
        viewPager.setAdapter(new MyPagerAdapter());

        // Tab clicks move the pager and page changes move the tab, keeping both on the same index.
        tabLayout.setOnTabSelectListener(new TabSelectionListener() {
            @Override
            public void onTabSelect(int position) {
                viewPager.setCurrentItem(position);
            }

            @Override
            public void onTabReselect(int position) {

            }
        });
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                tabLayout.setCurrentTab(position);
                // The my-rank strip shows on the rankings page only.
                if (position == PAGER_INVITE_RANKINGS) {
                    myRankView.setVisibility(View.VISIBLE);
                } else {
                    myRankView.setVisibility(View.GONE);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        viewPager.setCurrentItem(PAGER_INVITE_RANKINGS);

        // Posted so it runs after layout, when topToolbar has a measured height; the pager then
        // fills the rest of the screen, e.g. 1920 minus 168 gives 1752.
        topToolbar.post(new Runnable() {
            @Override
            public void run() {
                ViewGroup.LayoutParams layoutParams = viewPager.getLayoutParams();
                layoutParams.height = ScreenUtil.getScreenHeight() - topToolbar.getHeight();
                viewPager.setLayoutParams(layoutParams);
            }
        });
    }

    /**
     * Loads on each resume: the loading state shows, and an answer dropped while paused is
     * fetched again.
     */
    @Override
    protected void onResume() {
        super.onResume();
        loadData();
    }

    /**
     * Serves the two fixed views from viewList; instantiateItem returns the view itself as the
     * page key, which isViewFromObject matches by identity, and destroyItem only detaches it, so
     * the view and its loaded data stay in viewList to be added again.
     */
    public class MyPagerAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            return viewList.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object o) {
            return view == o;
        }

        @NonNull
        @Override
        public Object instantiateItem(@NonNull ViewGroup container, int position) {
            View view = viewList.get(position);
            container.addView(view);
            return view;
        }

        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            container.removeView((View) object);
        }
    }

    @Override
    public void onClick(View view) {
        // Only btnInviteFriends registers this activity as its listener, in initViews.
        if (view.getId() == R.id.btnInviteFriends) {
            onOpenInvite();
        }
    }

    private void showTopCountriesDialog() {
        // OK leads into the same invite flow as the invite button; cancel does nothing.
        TopCountryDialog.showDialog(this).setDialogButtonListener(new ActivityDialog.DialogButtonListener() {
            @Override
            public void onOkClicked() {
                onOpenInvite();
            }

            @Override
            public void onCancelClicked() {

            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Dismisses the share sheet if it is still up when the activity is destroyed.
        if (inviteBottomSheetDialog != null && inviteBottomSheetDialog.isShowing()) {
            inviteBottomSheetDialog.dismiss();
        }
    }
}
