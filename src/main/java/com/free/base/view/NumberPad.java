/*
 * A key pad container that inflates its key layout and passes both the address widget and the
 * calling code widget to each descendant implementing AddressWidgetHost. Descendants are found by
 * a recursive search on every call, so hosts added after inflation are also reached.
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

public class NumberPad extends LinearLayout implements AddressWidgetHost {


    public NumberPad(Context context) {
        super(context);
        // Inside the layout editor nothing is inflated, leaving the pad empty.
        if (isInEditMode()) return;
        LayoutInflater.from(context).inflate(R.layout.view_number_pad, this);
        this.setLongClickable(true);
    }

    public NumberPad(Context context, AttributeSet attrs) {
        super(context, attrs);
        if (isInEditMode()) return;
        LayoutInflater.from(context).inflate(R.layout.view_number_pad, this);
        this.setLongClickable(true);
    }

    /**
     * Walks the children depth first, not vg itself. Once a view matches, its own children are not
     * searched, so nested hosts depend on the matching host to forward further.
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
        final Collection<AddressWidgetHost> childViews = findChildrenOfType(this,
                AddressWidgetHost.class);
        for (AddressWidgetHost aw : childViews) {
            aw.setAddressWidget(widget);
        }
    }

    @Override
    public void setCallingCodeWidget(TextView widget) {
        // Forwarded the same way as the address widget, to every host found by the search.
        final Collection<AddressWidgetHost> childViews = findChildrenOfType(this,
                AddressWidgetHost.class);
        for (AddressWidgetHost aw : childViews) {
            aw.setCallingCodeWidget(widget);
        }
    }

}
