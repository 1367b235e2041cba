/*
 * Drives the grouped country list with round flags, rendering plan rows as flag, name and "+" with
 * the calling code, and rendering header rows as text. allSections holds a copy of the rows given
 * at construction. filter rebuilds the displayed data from that copy, keeping name-prefix or
 * code-fragment matches and regrouping them under new initial headers. getHeaderPosition looks up
 * headers in the displayed data for the side bar.
 */
package com.free.base.country;

import app.codec.CountryFlags;

import android.text.TextUtils;

import com.chad.library.adapter.base.BaseSectionQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.free.base.R;
import com.free.base.bean.DialPlan;

import java.util.ArrayList;
import java.util.List;

import logging.Logger;

public class CountrySectionAdapterAlt extends BaseSectionQuickAdapter<CountrySection, BaseViewHolder> {

    /**
     * A snapshot taken at construction. Because filter empties and rebuilds the displayed list,
     * only this copy can bring back all rows when the query is cleared.
     */
    private List<CountrySection> allSections;

    public CountrySectionAdapterAlt(List<CountrySection> records) {
        super(R.layout.item_country_layout, R.layout.item_country_header_layout, records);
        allSections = new ArrayList<>();
        if (records!=null) {
            allSections.addAll(records);
        }
    }

    /**
     * Returns true if a header row's text equals name ignoring case, looking only at header rows.
     * The whole header text is compared, so "b" matches "B" and nothing longer.
     */
    public static boolean hasHeader(List<CountrySection> sections, String name) {

        for (CountrySection section : sections) {

            if (!section.isHeader) continue;

            if (TextUtils.equals(name.toUpperCase(), section.header.toUpperCase())) {
                return true;
            }
        }

        return false;
    }

    /**
     * Walks the input in order, adding a header the first time an initial appears, then the plan.
     * A plan whose header was created earlier is appended at the end rather than under that
     * header. All output rows are newly created.
     */
    private void addSectionsWithHeaders(List<CountrySection> inputList, List<CountrySection> outputList) {

        if (inputList==null || inputList.isEmpty()) {
            return;
        }

        for(CountrySection section: inputList) {

            DialPlan plan = section.t;

            if (plan==null) {
                continue;
            }

            String name = plan.getCountryName();

            if (TextUtils.isEmpty(name)) continue;

            String name_initial = name.substring(0, 1);

            if (!hasHeader(outputList, name_initial)) {

                outputList.add(new CountrySection(true, name_initial));
            }

            outputList.add(new CountrySection(plan));
        }
    }

    @Override
    protected void convert(BaseViewHolder helper, CountrySection item) {

        DialPlan  dialPlan = item.t;

        if (dialPlan!=null) {

            helper.setImageBitmap(R.id.iv_country_flag, CountryFlags.getRoundFlagBitmap(dialPlan.getCountryCode()));
            helper.setText(R.id.tv_country_name, dialPlan.getCountryName());
            helper.setText(R.id.tv_country_code, "+" + dialPlan.getCountryCallingCode());
        }

    }

    @Override
    protected void convertHead(BaseViewHolder helper, CountrySection item) {
        helper.setText(R.id.tv_header_name, item.header);
    }

    public void filter(String keywords) {

        try {

            // Text up to and including the first "+" is dropped: "+44" is searched as "44", and a
            // lone "+" becomes empty and shows everything.
            if (keywords.contains("+")) {

                keywords = keywords.substring(keywords.indexOf("+") + 1);
            }

            Logger.e("keywords = " + keywords);

            mData.clear();

            if (TextUtils.isEmpty(keywords)) {

                // 还原为全部,不需要过滤
                mData.addAll(allSections);

            } else // 需要过滤
            {
                List<CountrySection> filteredList = new ArrayList<>();

                // 通过【英文】关键字过滤
                if (keywords.matches("[A-Za-z]*")) {

                    for (CountrySection section : allSections) {

                        if (section.isHeader) continue;
                        if (section.t==null) continue;

                        String countryName = section.t.getCountryName();

                        if (TextUtils.isEmpty(countryName)) continue;

                        // CountrySection.equals compares country names, so a country from the
                        // recommended rows keeps indexOf from adding its letter-group twin.
                        if (countryName.toLowerCase().startsWith(keywords.toLowerCase()) && filteredList.indexOf(section)==-1) {
                            filteredList.add(section);
                        }
                    }

                } else  { // 通过【区号】关键字进行过滤

                    for (CountrySection section : allSections) {

                        if (section.isHeader) continue;
                        if (section.t==null) continue;

                        String countryCallCode = section.t.getCountryCallingCode();

                        if (TextUtils.isEmpty(countryCallCode)) continue;

                        // Any code containing the keyword matches: "1" keeps "1", "61" and "91".
                        if (countryCallCode.contains(keywords) && filteredList.indexOf(section)==-1) {
                            filteredList.add(section);
                        }
                    }
                }

                // 把筛选出来的列表进行分组显示
                addSectionsWithHeaders(filteredList, mData);
            }

            notifyDataSetChanged();
        }
        catch (Exception ex) {

            ex.printStackTrace();
        }
    }

    // 根据索引查出所在位置
    public int getHeaderPosition(String key) {

        /** 根据传入索引返回所在List中的位置 */
        if (!TextUtils.isEmpty(key)) {

            // Scans the rows now shown, so while filtered only the filtered headers are found. An
            // empty key or no match returns 0, the first row, rather than -1.
            for (int i = 0; i < mData.size(); i++) {

                CountrySection section = mData.get(i);
                if (section.isHeader) {
                    if (TextUtils.equals(key.toUpperCase(), section.header.toUpperCase())) {
                        return i;
                    }
                }
            }
        }

        return 0;
    }

}
