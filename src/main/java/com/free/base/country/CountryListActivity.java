/*
 * Shows a searchable country list with a recommended block on top, letter groups below and a side
 * index, and returns the tapped country's code. initViews builds sections once, from saved or
 * default recommendation codes plus every dial plan grouped by initial, and passes them to
 * CountrySectionAdapter. The search box then filters that adapter and the side bar scrolls it.
 * Tapping a country row moves its code to the front of the saved recommendations and finishes with
 * RESULT_OK and the code under "key_country_code".
 */
package com.free.base.country;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.free.base.BaseActivity;
import com.free.base.R;
import com.free.base.bean.DialPlan;
import com.free.base.helper.util.KeyboardUtils;
import com.free.base.helper.util.PreferenceHelper;
import com.free.base.view.SideBar;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import app.credit.AppSettings;

public class CountryListActivity extends BaseActivity  implements BaseQuickAdapter.OnItemClickListener {

    protected RecyclerView recyclerView;
    protected TextView indexTipsView;
    protected SideBar sideBar;
    protected EditText searchInput;
    private List<CountrySection> sections;
    private CountrySectionAdapter adapter;

    /**
     * Fallback recommendation codes, used when nothing usable is saved or when loading throws.
     */
    private String[] defaultCountries = {"IN", "PK", "BD", "ID", "US", "CO", "MY", "AU", "DE", "BR"};
    private List<String> recommendCountries = new ArrayList<>();

    public CountryListActivity() {
        super(R.layout.activity_country_list);
    }

    /**
     * Puts countryCode first, dropping its earlier entry, and saves the whole list as JSON,
     * including the SIM country that loading placed first. Example: [IN, US, BR] plus a pick of US
     * gives [US, IN, BR].
     */
    private void addRecommendCountry(String countryCode) {

        try {

            if (recommendCountries.indexOf(countryCode)!=-1) {
                recommendCountries.remove(countryCode);
            }

            recommendCountries.add(0, countryCode);

            PreferenceHelper.getInstance().putString("key_recommend_country_list", JSON.toJSONString(recommendCountries));

        } catch (Exception e) {

            e.printStackTrace();
        }

    }

    private void loadRecommendCountries() {

       try {

           String recommendList = PreferenceHelper.getInstance().getString("key_recommend_country_list");

           // The saved JSON text is checked for "CN" as a plain substring. If it is found, the
           // entry is removed from preferences and the defaults are used, so ["US","CN"] falls
           // back to the ten defaults.
           if (!TextUtils.isEmpty(recommendList) && recommendList.contains("CN")) {
               PreferenceHelper.getInstance().remove("key_recommend_country_list");
               recommendList = null;
           }

           if (TextUtils.isEmpty(recommendList)) {

               recommendCountries.addAll(Arrays.asList(defaultCountries));

           } else {

               List<String> countryList = JSON.parseArray(recommendList, String.class);

               recommendCountries.addAll(countryList);
           }

           // 将当前国家区号,放到第一个显示
           if (!TextUtils.equals(AppSettings.getSimCountryCode(), "CN")) {

               // With a SIM country of BR and the defaults loaded, BR is taken out of its last
               // slot and reinserted at index 0, giving [BR, IN, PK, ...].
               int index = recommendCountries.indexOf(AppSettings.getSimCountryCode());

               if (index!=-1) {
                   recommendCountries.remove(index);
               }

               recommendCountries.add(0, AppSettings.getSimCountryCode());
           }

       } catch (Exception e) {

           e.printStackTrace();
           // On any failure the defaults are appended after whatever was already added, so the
           // recommended block is not left empty.
           recommendCountries.addAll(Arrays.asList(defaultCountries));
       }

    }

    /**
     * Fills the still-empty sections list: first the recommended header and rows, then the
     * alphabetical groups, so one country can appear twice. If findDialPlan yields null for a
     * code, that row holds null, and convert and onItemClick skip it.
     */
    private void buildSections(List<DialPlan> planList) {

        loadRecommendCountries();

        // 添加推荐
        sections.add(0, new CountrySection(true, getString(R.string.recommend)));

        for (String countryCode: recommendCountries) {

            DialPlan dialPlan = AppSettings.findDialPlan(countryCode);

            sections.add(new CountrySection(dialPlan));
        }

        // 生成标题(首字母)
        for (int i=0; i<planList.size(); i++) {

            DialPlan plan = planList.get(i);

            String name = plan.getCountryName();

            if (TextUtils.isEmpty(name)) continue;

            String name_initial = name.substring(0, 1);

            // Each initial gets one header, compared ignoring case, and each plan is appended at
            // the end. A group therefore stays together only when planList is sorted by name.
            if (!CountrySectionAdapter.hasHeader(sections, name_initial)) {

                sections.add(new CountrySection(true, name_initial));
            }

            sections.add(new CountrySection(plan));
        }

    }

    @Override
    protected void initViews() {
        recyclerView = findViewById(R.id.recycler_view);
        indexTipsView = findViewById(R.id.tv_index_tips);
        sideBar = findViewById(R.id.side_bar);
        searchInput = findViewById(R.id.search_input);

        findViewById(R.id.btn_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                KeyboardUtils.hideKeyboard(CountryListActivity.this);

                finish();
            }
        });

        // 设置索引提示TextView
        sideBar.setTextView(indexTipsView);

        // Must be filled before the adapter is built, because the adapter copies it at
        // construction as its unfiltered source.
        sections = new ArrayList<>();

        buildSections(AppSettings.getDialPlans());

        adapter = new CountrySectionAdapter(sections);

        recyclerView.setLayoutManager(new LinearLayoutManager(this));

        recyclerView.setAdapter(adapter);

        adapter.setOnItemClickListener(this);


        // 设置侧面索引回调事件
        sideBar.setOnTouchingLetterChangedListener(new SideBar.OnTouchingLetterChangedListener() {
            // 根据索引查出所在位置,滚动列表
            @Override
            public void onTouchingLetterChanged(String key) {
                // Searches the rows currently displayed, filtered or not; -1 leaves the list where
                // it is. The offset of 0 puts the header at the very top instead of just somewhere
                // in view.
                int position = adapter.getHeaderPosition(key);
                if (position != -1) {
                    recyclerView.scrollToPosition(position);
                    ((LinearLayoutManager)recyclerView.getLayoutManager()).scrollToPositionWithOffset(position, 0);
                }
            }
        });


        // 输入框内容变化时(根据筛选关键字过滤列表)
        searchInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {

                // Each edit rebuilds the shown rows from the adapter's full copy.
                adapter.filter(s.toString());
            }
        });

    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

        // The adapter shows this same list, so the position matches it also while filtered.
        CountrySection section = sections.get(position);

        // Header rows and rows without a plan do nothing, so the screen stays open.
        if (!section.isHeader && section.t != null) {

            DialPlan dialPlan = section.t;

            addRecommendCountry(dialPlan.getCountryCode());

            Intent data = new Intent();
            Bundle bundle = new Bundle();
            bundle.putString("key_country_code", dialPlan.getCountryCode());

            data.putExtras(bundle);

            setResult(Activity.RESULT_OK, data);
            finish();
        }
    }
}
