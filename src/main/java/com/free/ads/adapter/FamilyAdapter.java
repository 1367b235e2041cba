/*
 * Binds each ContentAdsBean into an item_product_layout row for BaseQuickAdapter. The title goes
 * to the name text, and Picasso fetches the icon asynchronously into the image view. The
 * call-to-action text switches to the "use" string when the item's package is already installed on
 * the device. Six child views are registered as click targets so taps reach the adapter's
 * child-click listener, and an exception while binding one row is printed, leaving that row partly
 * bound.
 */
package com.free.ads.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.free.ads.R;
import com.free.ads.bean.ContentAdsBean;
import com.free.base.helper.util.AppUtils;
import com.free.base.helper.util.Utils;
import com.squareup.picasso.Picasso;

import java.util.List;

public class FamilyAdapter extends BaseQuickAdapter<ContentAdsBean, BaseViewHolder> {

    public FamilyAdapter(List<ContentAdsBean> data) {
        super(R.layout.item_product_layout, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ContentAdsBean item) {
        try {
            helper.setText(R.id.tv_app_name, item.getTitle());
            ImageView iconImg = helper.getView(R.id.iv_app_icon);
            Picasso.with(Utils.getApp())
                    .load(item.getIcon())
                    .into(iconImg);

            if (AppUtils.isAppInstalled(item.getPackageName()))
                helper.setText(R.id.call_to_action, R.string.call_to_action_text_use);
            else
                helper.setText(R.id.call_to_action, R.string.call_to_action_text);

            helper.addOnClickListener(R.id.tv_app_name);
            helper.addOnClickListener(R.id.iv_app_icon);
            helper.addOnClickListener(R.id.call_to_action);
            helper.addOnClickListener(R.id.tv_free_marker);
            helper.addOnClickListener(R.id.stars_layout);
            helper.addOnClickListener(R.id.tv_store_marker);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
