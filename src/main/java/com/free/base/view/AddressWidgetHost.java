/*
 * Lets a host receive an AddressText widget and a calling-code TextView.
 */
package com.free.base.view;

import android.widget.TextView;

/**
 * 地址小部件接口
 */
public interface AddressWidgetHost {

    void setAddressWidget(AddressText addressText);

    void setCallingCodeWidget(TextView textView);
}
