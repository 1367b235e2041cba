/*
 * Holds one row of the country list, either a header text or a DialPlan, and treats two plan rows
 * as equal when their country names match.
 */
package com.free.base.country;

import android.text.TextUtils;

import com.chad.library.adapter.base.entity.SectionEntity;
import com.free.base.bean.DialPlan;

public class CountrySection  extends SectionEntity<DialPlan> {

    public CountrySection(DialPlan dialPlan) {
        super(dialPlan);
    }

    public CountrySection(boolean isHeader, String header) {
        super(isHeader, header);
    }

    @Override
    public boolean equals(Object obj) {

        if (obj == null)
            return false;

        if ((obj instanceof  CountrySection)) {

            DialPlan you = ((CountrySection)obj).t;
            DialPlan me = t;

            // This lets the adapter's indexOf drop a country already taken from the recommended
            // block.
            if (you!=null && me!=null && TextUtils.equals(you.getCountryName(), me.getCountryName())) {
                return true;
            }
        }

        return super.equals(obj);
    }
}
