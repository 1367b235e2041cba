/*
 * Wraps the family_list JSON array as a list of ContentAdsBean entries; the list stays null when
 * the key is absent.
 */
package com.free.ads.bean;

import com.alibaba.fastjson.annotation.JSONField;

import java.util.List;

public class FamilyAdsConfig {
    @JSONField(name = "family_list")
    private List<ContentAdsBean> familyList;

    public List<ContentAdsBean> getFamilyList() {
        return familyList;
    }

    public void setFamilyList(List<ContentAdsBean> familyList) {
        this.familyList = familyList;
    }

    @Override
    public String toString() {
        return "FamilyAdsConfig{" +
                "familyList=" + familyList +
                '}';
    }
}
