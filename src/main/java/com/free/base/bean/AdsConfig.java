/*
 * Holds the cross-promotion entry that fastjson decodes from the server's ads_config object. Every
 * field is a plain string with a getter and setter, and a key missing from the reply leaves its
 * field null.
 */
package com.free.base.bean;

import com.alibaba.fastjson.annotation.JSONField;

/**
 * The cross-promotion the server sends at sign-in (ads_config): another app's icon, title,
 * description, package and install referrer.
 */
public class AdsConfig {

    private String icon;
    private String title;
    private String desc;
    /**
     * Binds the JSON key package_name to this field; the other fields match JSON keys by their own
     * names.
     */
    @JSONField(name = "package_name")
    private String packageName;
    private String referrer;

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public String getPackageName() {
        return packageName;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    public String getReferrer() {
        return referrer;
    }

    public void setReferrer(String referrer) {
        this.referrer = referrer;
    }
}
