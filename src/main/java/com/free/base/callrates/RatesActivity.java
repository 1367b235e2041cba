/*
 * Shows a list of call rates, one row per entry with a flag, a rate and a country name, and lets
 * the user narrow the list by picking a country. onCreate binds the views, builds the adapter and
 * loads the unfiltered rates. Choosing a country opens CountryListActivity for a result, which
 * updates the header and reloads the rates for that code. The toolbar's reset button reloads with
 * a null country. Each load shows the progress bar, and the callback hides it on success or error,
 * replacing the rows only on success.
 */
package com.free.base.callrates;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.analytics.Analytics;
import callback.RequestCallback;
import app.codec.CountryFlags;
import app.credit.AppSettings;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.free.base.R;
import com.free.base.bean.DialPlan;
import com.free.base.bean.response.RatesResponse;
import com.free.base.country.CountryListActivity;
import com.free.base.view.ActivityTopToolBar;

import java.util.ArrayList;
import java.util.List;

/**
 * 查看费率详情
 */
public class RatesActivity extends AppCompatActivity implements View.OnClickListener {
    private ProgressBar progressBar;
    private ActivityTopToolBar toolbar;
    private RecyclerView recyclerView;
    private BaseQuickAdapter<List<String>, BaseViewHolder> adapter;
    /**
     * The adapter is built over this same list instance, so updates must change its contents in
     * place. Assigning a new list here would leave the adapter showing the old rows.
     */
    private List<List<String>> rates = new ArrayList<>();


    private TextView countryNameText;
    private ImageView countryFlagImage;


    private void openCountryList() {
        Intent intent = new Intent(this, CountryListActivity.class);
        // Request code 2018 must match the check in onActivityResult, or the chosen country is
        // ignored.
        startActivityForResult(intent, 2018);
    }


    private void setupAdapter() {

        adapter = new BaseQuickAdapter<List<String>, BaseViewHolder>(R.layout.item_rates_layout, rates) {
            @Override
            protected void convert(BaseViewHolder helper, List<String> item) {
                try {
                    helper.setImageBitmap(R.id.iv_country_flag, CountryFlags.getFlagBitmap(item.get(0)));
                    helper.setText(R.id.tv_rates, item.get(1));
                    helper.setText(R.id.tv_country_name, item.get(3));
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        };
        // With a non-null root, View.inflate attaches the layout to that root and returns the
        // root, so the header added below is the new FrameLayout wrapping the tips layout.
        View headerView = View.inflate(this, R.layout.item_tips_header_layout, new FrameLayout(this));
        adapter.addHeaderView(headerView);
        adapter.openLoadAnimation();
        // false makes the load animation replay whenever a row scrolls into view again, not only
        // on its first appearance.
        adapter.isFirstOnly(false);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setAdapter(adapter);
    }


    /**
     * The header only changes when AppSettings knows the code. An unknown code leaves the previous
     * name and flag on screen.
     */
    private void showDialPlan(String code) {
        DialPlan plan = AppSettings.findDialPlan(code);
        if (plan != null) {
            countryNameText.setText(plan.getCountryName());
            countryFlagImage.setImageBitmap(CountryFlags.getFlagBitmap(code));
        }
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The views must be found before setupAdapter, which uses recyclerView, and before
        // loadRates, which uses progressBar.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_rates);
        toolbar = (ActivityTopToolBar) findViewById(R.id.toolbar);
        toolbar.setBtnResetVisibility(View.VISIBLE);
        recyclerView = findViewById(R.id.recyclerView);
        findViewById(R.id.choose_country_layout).setOnClickListener(this);
        progressBar = findViewById(R.id.progressBar);
        countryNameText = findViewById(R.id.tv_country_name);
        countryFlagImage = findViewById(R.id.iv_country_flag);
        toolbar.setBtnResetListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                loadRates(null);
            }
        });

        toolbar.setOnBackListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        setupAdapter();
        loadRates(null);

    }

    /**
     * The progress bar is shown before the request and hidden in both onSuccess and onError.
     * onStart and the two outcomes are each logged under the "rates" key, with the error code
     * logged as the result on failure.
     */
    private void loadRates(String country) {
        progressBar.setVisibility(View.VISIBLE);
        AppSettings.requestRates(country, new RequestCallback() {
            @Override
            public void onStart() {
                Analytics.logStart("rates");
            }

            @Override
            public void onSuccess(RatesResponse response) {
                updateRates(response.getRates());
                progressBar.setVisibility(View.GONE);
                Analytics.logResult("rates", "success");
            }

            @Override
            public void onError(String code, String message) {
                progressBar.setVisibility(View.GONE);
                Analytics.logResult("rates", code);
            }
        });
    }

    private void updateRates(List<List<String>> rates) {
        // The rows are cleared and refilled on the shared list, then notifyDataSetChanged tells
        // the adapter to redraw.
        this.rates.clear();
        this.rates.addAll(rates);
        adapter.notifyDataSetChanged();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A result is handled only when it answers request 2018, was confirmed with RESULT_OK, and
        // carries an intent. The country code is read from the "key_country_code" extra.
        if (requestCode == 2018 && resultCode == RESULT_OK && data != null) {
            String code = data.getStringExtra("key_country_code");
            showDialPlan(code);
            loadRates(code);
        }
    }

    public static void startActivity(Context context) {
        context.startActivity(new Intent(context, RatesActivity.class));
    }

    @Override
    public void onClick(View v) {
        // Only the country chooser is wired to this listener; clicks from any other view do
        // nothing.
        if (v.getId() == R.id.choose_country_layout) {
            openCountryList();
        }
    }
}
