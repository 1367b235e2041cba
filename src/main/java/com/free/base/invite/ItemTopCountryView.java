/*
 * Shows one top-country entry: a title carrying the entry's formatted points and a three-column
 * grid of country names built from its country codes. setTopCountry does all the binding and
 * relies on the context that setupViews saved during construction.
 */
package com.free.base.invite;

import android.content.Context;
import android.text.Html;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.free.base.R;
import com.free.base.bean.TopCountry;

import java.math.BigDecimal;

import app.codec.CountryFlags;
import app.codec.NumberFormatHelper;

public class ItemTopCountryView extends FrameLayout {
    private TextView tvTitle;
    private RecyclerView recyclerView;
    private Context context;

    public ItemTopCountryView(@NonNull Context context) {
        super(context);
        setupViews(context);
    }

    public ItemTopCountryView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        setupViews(context);
    }

    public ItemTopCountryView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setupViews(context);
    }

    private void setupViews(Context context) {
        this.context = context;
        LayoutInflater.from(context).inflate(R.layout.view_item_top_country, this);
        tvTitle = findViewById(R.id.tvTitle);
        recyclerView = findViewById(R.id.recyclerView);
    }

    // 设置数据
    public void setTopCountry(TopCountry topCountry) {
        // The points go through BigDecimal and the number formatter before being placed in the
        // title template, and the result is parsed as HTML; a value BigDecimal cannot read throws
        // out of this method.
        String htmlTitle = String.format(context.getString(R.string.invite_top_country_title),
                NumberFormatHelper.formatNumber(new BigDecimal(topCountry.getPoints())));
        tvTitle.setText(Html.fromHtml(htmlTitle));

        // A new adapter is built on each call, so calling again replaces the grid rather than
        // adding to it.
        BaseQuickAdapter<String, BaseViewHolder> baseQuickAdapter = new BaseQuickAdapter<String, BaseViewHolder>(
                R.layout.item_top_sub_country_layout, topCountry.getCountryCodeList()) {
            @Override
            protected void convert(@NonNull BaseViewHolder helper, String item) {
                String countryName = CountryFlags.getCountryName(item);
                if (TextUtils.isEmpty(countryName)) {
                    // 没有国家名时显示原值
                    countryName = item;
                }
                helper.setText(R.id.tvTitle, countryName);
            }
        };
        // Three country names per row.
        recyclerView.setLayoutManager(new GridLayoutManager(context, 3));
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setAdapter(baseQuickAdapter);
    }
}
