/*
 * A key pad container that inflates its key layout and passes the address widget to each
 * descendant implementing AddressWidgetHost, found by a recursive search. Calling code widgets are
 * not forwarded, because setCallingCodeWidget does nothing.
 */
package com.free.base.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.free.base.R;

import java.util.ArrayList;
import java.util.Collection;

public class NewNumberPad extends LinearLayout implements AddressWidgetHost {


    public NewNumberPad(Context context) {
        super(context);
        // In the layout editor the pad stays empty because inflation is skipped.
        if (isInEditMode()) return;
        LayoutInflater.from(context).inflate(R.layout.view_new_number_pad, this);
        this.setLongClickable(true);
    }

    public NewNumberPad(Context context, AttributeSet attrs) {
        super(context, attrs);
        if (isInEditMode()) return;
        LayoutInflater.from(context).inflate(R.layout.view_new_number_pad, this);
        this.setLongClickable(true);
    }

    /**
     * Searches depth first through the children only, not vg itself. A matching view is collected
     * without searching inside it, so a host nested in another host is reached only through that
     * host's own forwarding.
     */
    private final <T> Collection<T> findChildrenOfType(ViewGroup vg, Class<T> type) {
        Collection<T> result = new ArrayList<T>();
        for (int i = 0; i < vg.getChildCount(); i++) {
            View v = vg.getChildAt(i);
            if (type.isInstance(v)) {
                result.add(type.cast(v));
            } else if (v instanceof ViewGroup) {
                result.addAll(findChildrenOfType((ViewGroup) v, type));
            }
        }
        return result;
    }

    @Override
    public void setAddressWidget(AddressText widget) {
        // Keys are found again on every call, so keys added after inflation also receive the
        // widget.
        final Collection<AddressWidgetHost> childViews = findChildrenOfType(this,
                AddressWidgetHost.class);
        for (AddressWidgetHost aw : childViews) {
            aw.setAddressWidget(widget);
        }
    }

    @Override
    public void setCallingCodeWidget(TextView textView) {

    }
}
