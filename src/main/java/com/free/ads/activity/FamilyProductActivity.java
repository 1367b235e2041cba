/*
 * A screen of related apps taken from the ad manager's family config. Entries whose package equals
 * this app's are removed. The first remaining entry fills a large primary card, and the rest go
 * into a horizontal RecyclerView. Every tap checks install state at that moment: an installed app
 * is launched, otherwise its market page is opened. When there is no config, or no entries remain
 * after filtering, initViews finishes the activity before binding any views.
 */
package com.free.ads.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.free.ads.R;
import com.free.ads.adapter.FamilyAdapter;
import com.free.ads.bean.ContentAdsBean;
import com.free.ads.bean.FamilyAdsConfig;
import com.free.base.BaseActivity;
import com.free.base.helper.util.AppUtils;
import com.free.base.helper.util.Utils;
import com.squareup.picasso.Picasso;

import app.ads.AdManager;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import app.market.InstallTimeUtil;

public class FamilyProductActivity extends BaseActivity implements View.OnClickListener {

    /**
     * The entries after the primary one. The adapter is given this same list, so click positions
     * index straight into it.
     */
    private List<ContentAdsBean> familyBeans = new ArrayList<>();
    private RecyclerView recyclerView;
    private FamilyAdapter adapter;
    private ContentAdsBean primaryBean;

    public FamilyProductActivity() {
        super(R.layout.activity_product_family);
    }

    /**
     * Removes matching entries in place through the iterator, which avoids a
     * ConcurrentModificationException. Null entries are skipped and left in the list.
     */
    private void removeSelf(List<ContentAdsBean> familyList) {
        Iterator<ContentAdsBean> iterator = familyList.iterator();
        while (iterator.hasNext()) {
            ContentAdsBean familyBean = iterator.next();
            if (familyBean != null) {
                if (TextUtils.equals(Utils.getApp().getPackageName(), familyBean.getPackageName())) {
                    iterator.remove();
                }
            }
        }
    }

    /**
     * The action label reads as the use text when the app is installed and as the call to action
     * otherwise. All six primary views route their taps to onClick.
     */
    private void bindPrimary() {
        if (primaryBean == null) {
            return;
        }
        ImageView primaryIcon = findViewById(R.id.iv_primary_icon);
        Picasso.with(this).load(primaryBean.getIcon()).into(primaryIcon);

        TextView title = findViewById(R.id.tv_primary_title);
        title.setText(primaryBean.getTitle());
        TextView desc = findViewById(R.id.tv_primary_desc);
        desc.setText(primaryBean.getDesc());
        TextView action = findViewById(R.id.primary_call_to_action);
        action.setText(AppUtils.isAppInstalled(primaryBean.getPackageName()) ? R.string.call_to_action_text_use : R.string.call_to_action_text);

        primaryIcon.setOnClickListener(this);
        title.setOnClickListener(this);
        desc.setOnClickListener(this);
        action.setOnClickListener(this);
        findViewById(R.id.app_install_info_layout).setOnClickListener(this);
        findViewById(R.id.iv_primary_image).setOnClickListener(this);
    }

    @Override
    protected void initViews() {
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        ActionBar ab = getSupportActionBar();
        if (ab != null) {
            ab.setDisplayHomeAsUpEnabled(true);
            ab.setDisplayShowHomeEnabled(true);
        }
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        // Each early exit returns as well as finishing, so no views or adapter are set up and
        // adapter stays null.
        FamilyAdsConfig config = AdManager.getInstance().getFamilyAdsConfig();
        if (config == null) {
            finish();
            return;
        }
        List<ContentAdsBean> allAds = config.getFamilyList();
        if (allAds == null || allAds.isEmpty()) {
            finish();
            return;
        }

        // 排除对自己的推荐
        removeSelf(allAds);
        // This handles a list that held only this app.
        if (allAds.isEmpty()) {
            finish();
            return;
        }

        // Example: [self, A, B, C] becomes [A, B, C] after filtering, so A is the primary entry
        // and familyBeans becomes [B, C].
        primaryBean = allAds.get(0);
        bindPrimary();
        try {
            // subList is a view, and addAll copies its elements into familyBeans, which the
            // adapter then uses.
            List<ContentAdsBean> subAds = allAds.subList(1, allAds.size());
            familyBeans.addAll(subAds);
        } catch (Exception e) {
            e.printStackTrace();
        }

        recyclerView = (RecyclerView) findViewById(R.id.recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        adapter = new FamilyAdapter(familyBeans);
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                try {
                    // A position from the adapter indexes familyBeans, because the adapter was
                    // built on that list.
                    ContentAdsBean bean = familyBeans.get(position);
                    if (AppUtils.isAppInstalled(bean.getPackageName())) {
                        AppUtils.launchApp(bean.getPackageName());
                    } else {
                        InstallTimeUtil.openMarket(Utils.getApp(), bean.getPackageName());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

        recyclerView.setAdapter(adapter);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.primary_call_to_action
                || id == R.id.app_install_info_layout
                || id == R.id.iv_primary_icon
                || id == R.id.iv_primary_image
                || id == R.id.tv_primary_desc
                || id == R.id.tv_primary_title) {
            // primaryBean is non-null here, because these listeners are registered only in
            // bindPrimary after its null check.
            if (AppUtils.isAppInstalled(primaryBean.getPackageName())) {
                AppUtils.launchApp(primaryBean.getPackageName());
            } else {
                InstallTimeUtil.openMarket(this, primaryBean.getPackageName());
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The adapter is null if initViews finished early. Otherwise every row is rebound each
        // time the activity resumes.
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }
}
