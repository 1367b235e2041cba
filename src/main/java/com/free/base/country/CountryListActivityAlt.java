/*
 * Presents a country picker with recommended countries first, then countries grouped by first
 * letter, plus a search box and a letter side bar. Its rows are shown through
 * CountrySectionAdapterAlt, which draws round flags. initViews loads the recommendation codes,
 * builds the section list and binds it to that adapter. A tap on a country saves it as the newest
 * recommendation and returns its code under "key_country_code" with RESULT_OK.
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

public class CountryListActivityAlt extends BaseActivity  implements BaseQuickAdapter.OnItemClickListener {

    protected RecyclerView recyclerView;
    protected TextView indexTipsView;
    protected SideBar sideBar;
    protected EditText searchInput;
    private List<CountrySection> sections;
    private CountrySectionAdapterAlt adapter;

    /**
     * Codes used for the recommended block when preferences hold nothing usable or reading them
     * throws.
     */
    private String[] defaultCountries = {"IN", "PK", "BD", "ID", "US", "CO", "MY", "AU", "DE", "BR"};
    private List<String> recommendCountries = new ArrayList<>();

    public CountryListActivityAlt() {
        super(R.layout.activity_country_list_alt);
    }

    /**
     * Moves the picked code to index 0, removing its previous occurrence, then stores the full
     * list as JSON; the SIM code inserted at load is stored too. For [PK, DE, AU] and a pick of
     * AU, the result is [AU, PK, DE]. Exceptions are only printed.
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

           // A stored value whose text contains "CN" anywhere is deleted and treated as missing,
           // so the ten defaults are loaded instead.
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

               // If the SIM code is already present it is removed from its slot and re-added
               // first. With defaults and a SIM of US: [US, IN, PK, BD, ID, CO, ...].
               int index = recommendCountries.indexOf(AppSettings.getSimCountryCode());

               if (index!=-1) {
                   recommendCountries.remove(index);
               }

               recommendCountries.add(0, AppSettings.getSimCountryCode());
           }

       } catch (Exception e) {

           e.printStackTrace();
           // Defaults are appended after any codes already added before the failure, so the block
           // always has entries in that case.
           recommendCountries.addAll(Arrays.asList(defaultCountries));
       }

    }

    /**
     * Appends to the empty sections list in two parts: the recommended header with one row per
     * code, then one header per initial with its plans. A country can therefore appear in both
     * parts. Codes that findDialPlan does not resolve give rows holding null, which are skipped
     * when drawn and when tapped.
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

            // The initial header is added only once, ignoring case, and plans always go at the
            // end, so groups are contiguous only if planList is ordered by name.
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

                KeyboardUtils.hideKeyboard(CountryListActivityAlt.this);

                finish();
            }
        });

        // 设置索引提示TextView
        sideBar.setTextView(indexTipsView);

        // Built before the adapter, because the adapter takes its unfiltered copy in its
        // constructor.
        sections = new ArrayList<>();

        buildSections(AppSettings.getDialPlans());

        adapter = new CountrySectionAdapterAlt(sections);

        recyclerView.setLayoutManager(new LinearLayoutManager(this));

        recyclerView.setAdapter(adapter);

        adapter.setOnItemClickListener(this);


        // 设置侧面索引回调事件
        sideBar.setOnTouchingLetterChangedListener(new SideBar.OnTouchingLetterChangedListener() {
            // 根据索引查出所在位置,滚动列表
            @Override
            public void onTouchingLetterChanged(String key) {
                // CountrySectionAdapterAlt returns 0 rather than -1 when no header matches. The
                // check below therefore always passes, and an unknown letter scrolls to the top.
                // The offset of 0 aligns the header with the top edge.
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

                // Runs after every change, refiltering from the adapter's complete copy.
                adapter.filter(s.toString());
            }
        });

    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

        // The adapter shows this same list, so the position matches it also while filtered.
        CountrySection section = sections.get(position);

        // Taps on headers or on rows with no plan are ignored and the screen stays open.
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
