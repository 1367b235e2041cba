/*
 * Holds one ad entry made of five strings. fastjson fills it from JSON, mapping two of the fields
 * from snake_case keys, and Android passes it between components as a Parcelable. writeToParcel
 * and the Parcel constructor move the fields in one fixed order: title, desc, icon, bigImage,
 * packageName. The lists in ContentAdsConfig and FamilyAdsConfig hold these entries.
 */
package com.free.ads.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.alibaba.fastjson.annotation.JSONField;

/**
 * Ad entry read from JSON (snake_case keys mapped by JSONField) and passed between components as a
 * Parcelable.
 */
public class ContentAdsBean implements Parcelable {
    private String title;

    private String desc;

    private String icon;

    @JSONField(name = "big_image")
    private String bigImage;

    @JSONField(name = "package_name")
    private String packageName;

    /**
     * Lets a bean be created empty and then filled through its setters, which is how fastjson
     * builds it when deserializing.
     */
    public ContentAdsBean(){}

    /**
     * Reads the fields in exactly the order writeToParcel writes them; changing the order on only
     * one side would shift every value into the wrong field.
     */
    protected ContentAdsBean(Parcel in) {
        title = in.readString();
        desc = in.readString();
        icon = in.readString();
        bigImage = in.readString();
        packageName = in.readString();
    }

    /**
     * Android looks up this static CREATOR by name to rebuild single instances and arrays from a
     * Parcel.
     */
    public static final Creator<ContentAdsBean> CREATOR = new Creator<ContentAdsBean>() {
        @Override
        public ContentAdsBean createFromParcel(Parcel in) {
            return new ContentAdsBean(in);
        }

        @Override
        public ContentAdsBean[] newArray(int size) {
            return new ContentAdsBean[size];
        }
    };

    public String getBigImage() {
        return bigImage;
    }

    public String getDesc() {
        return desc;
    }

    public String getIcon() {
        return icon;
    }

    public String getPackageName() {
        return packageName;
    }

    public String getTitle() {
        return title;
    }

    public void setBigImage(String bigImage) {
        this.bigImage = bigImage;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    @Override
    public String toString() {
        return "ContentAdsBean{" +
                "title='" + title + '\'' +
                ", desc='" + desc + '\'' +
                ", icon='" + icon + '\'' +
                ", bigImage='" + bigImage + '\'' +
                ", packageName='" + packageName + '\'' +
                '}';
    }

    @Override
    public int describeContents() {
        // Returns zero because every field is a plain string and none is a file descriptor.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(title);
        parcel.writeString(desc);
        parcel.writeString(icon);
        parcel.writeString(bigImage);
        parcel.writeString(packageName);
    }
}
