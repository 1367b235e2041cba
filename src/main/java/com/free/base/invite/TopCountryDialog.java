/*
 * Builds a cancelable dialog that lists invite point tiers, each one a points key with its list of
 * country codes read from AppSettings. The constructor inflates the layout and wires the close,
 * backdrop and invite buttons to onClick. It then fills the RecyclerView through setupAdapter.
 * Each click dismisses the dialog first and then reports a cancel or an OK to the inherited
 * mListener, if one is set. showDialog builds and shows the dialog in one call.
 */
package com.free.base.invite;

import android.app.Activity;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.free.base.R;
import com.free.base.bean.TopCountry;
import com.free.base.dialog.ActivityDialog;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import app.credit.AppSettings;

public class TopCountryDialog extends ActivityDialog implements View.OnClickListener {

    private final RecyclerView recyclerView;

    public TopCountryDialog(Activity context) {
        super(context, R.style.dialog_untransparent);
        setCancelable(true);
        setContentView(R.layout.dialog_invite_top_country);
        // If any of the three views is missing, findViewById returns null and setOnClickListener
        // throws; the catch logs it and dismisses, but construction still goes on below.
        try {
            findViewById(R.id.ivClose).setOnClickListener(this);
            findViewById(R.id.dialog_root_view).setOnClickListener(this);
            findViewById(R.id.ivInviteFriends).setOnClickListener(this);
        } catch (Exception e) {
            e.printStackTrace();
            dismiss();
        }

        recyclerView = findViewById(R.id.recyclerView);

        setupAdapter();
    }

    private void setupAdapter() {
        List<TopCountry> topCountryList = new ArrayList<>();
        // A null map leaves the list empty, so the dialog shows with no rows. Otherwise each key
        // becomes one row, in the map's key iteration order.
        Map<String, List<String>> map = AppSettings.getInviteCountryPoints();
        if (map != null) {
            for (String s : map.keySet()) {
                TopCountry topCountry = new TopCountry();
                topCountry.setPoints(s);
                topCountry.setCountryCodeList(map.get(s));
                topCountryList.add(topCountry);
            }
        }

        BaseQuickAdapter<TopCountry, BaseViewHolder> adapter = new BaseQuickAdapter<TopCountry, BaseViewHolder>(R.layout.item_top_country_layout, topCountryList) {
            @Override
            protected void convert(BaseViewHolder baseViewHolder, TopCountry topCountry) {
                // All row rendering is handed to ItemTopCountryView; the adapter only passes it
                // the bound item.
                ItemTopCountryView itemTopCountryView = baseViewHolder.getView(R.id.itemTopCountryView);
                itemTopCountryView.setTopCountry(topCountry);
            }
        };

        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // Tapping the root view counts as a cancel, the same as the close icon.
        if (id == R.id.ivClose || id == R.id.dialog_root_view) {
            // dismiss runs before the callback, so the listener is told only after the dialog is
            // already closing.
            dismiss();
            if (mListener != null) {
                mListener.onCancelClicked();
            }
        } else if (id == R.id.ivInviteFriends) {
            dismiss();
            if (mListener != null) {
                mListener.onOkClicked();
            }
        }
    }

    public static TopCountryDialog showDialog(Activity activity) {
        TopCountryDialog dialog = new TopCountryDialog(activity);
        dialog.show();
        return dialog;
    }
}
