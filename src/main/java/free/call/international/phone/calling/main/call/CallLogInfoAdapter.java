/*
 * Renders the call-log list, one row for each grouped CallLogInfo, using its latest call: name,
 * relative time, direction icon, country flag and a second line. The second line normally holds
 * the country name or geo/carrier text. Once setKeyword has a non-empty value, it shows the E.164
 * number with the keyword coloured instead. Each row registers info_button as a child click
 * target.
 */
package free.call.international.phone.calling.main.call;

import android.graphics.Bitmap;
import android.provider.CallLog;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;

import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.free.base.bean.CallLogBean;
import com.free.base.bean.CallLogInfo;
import com.free.base.helper.util.Utils;

import app.sip.PhoneNumbers;
import app.codec.CountryFlags;
import app.codec.TimeFormatter;

import free.call.international.phone.calling.model.DataManager;

import java.util.List;

import org.pjsip.pjsua2.app.R;

public class CallLogInfoAdapter extends BaseQuickAdapter<CallLogInfo, BaseViewHolder> {
    private String keyword;

    public CallLogInfoAdapter(List<CallLogInfo> data) {
        super(R.layout.item_call_log, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, CallLogInfo item) {
        // A group with no latest call keeps the row's previous texts and images; only the info
        // button is registered.
        CallLogBean callLogBean = item.getLatestCallLog();
        if (callLogBean != null) {
            helper.setText(R.id.tv_call_name, callLogBean.getName());
            helper.setText(R.id.tv_date_time, TimeFormatter.formatRelativeTime(callLogBean.getDate()));

            int callType = callLogBean.getType();
            // Rejected and other call types leave iv_call_type unchanged.
            switch (callType) {
                case CallLog.Calls.OUTGOING_TYPE:
                    helper.setImageResource(R.id.iv_call_type, R.drawable.ic_call_outgoing);
                    break;
                case CallLog.Calls.INCOMING_TYPE:
                    helper.setImageResource(R.id.iv_call_type, R.drawable.ic_call_incoming);
                    break;
                case CallLog.Calls.MISSED_TYPE:
                    helper.setImageResource(R.id.iv_call_type, R.drawable.ic_call_missed);
                    break;
            }

            CharSequence geoCarrier;

            // The group's stored country code is preferred; a region is derived from the E.164
            // number only when that code is empty.
            String regionCode = item.getCountryCode();
            if (!TextUtils.isEmpty(regionCode)) {
                Bitmap bitmap = CountryFlags.getFlagBitmap(regionCode);
                helper.setImageBitmap(R.id.iv_country_flag, bitmap);

                if (TextUtils.isEmpty(keyword)) {
                    geoCarrier = CountryFlags.getCountryName(regionCode);
                } else {
                    geoCarrier = highlightKeyword(callLogBean.getFormatE164Number());
                }
            } else {
                // In this fallback, the flag is set only if a region can be derived, but the
                // second line is filled either way.
                String countryCode = PhoneNumbers.getRegionCode(callLogBean.getFormatE164Number());
                if (!TextUtils.isEmpty(countryCode)) {
                    Bitmap bitmap = CountryFlags.getFlagBitmap(countryCode);
                    helper.setImageBitmap(R.id.iv_country_flag, bitmap);
                }

                if (TextUtils.isEmpty(keyword)) {
                    geoCarrier = DataManager.getGeoAndCarrier(callLogBean.getFormatE164Number());
                } else {
                    geoCarrier = highlightKeyword(callLogBean.getFormatE164Number());
                }
            }


            helper.setText(R.id.tv_geo_carrier, geoCarrier);
        }

        helper.addOnClickListener(R.id.info_button);
    }

    /**
     * Affects only rows bound after this call; the adapter is not refreshed here.
     */
    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }

    /**
     * Returns null for an empty source. Otherwise it returns the text with the first match
     * coloured: for src "+4412345" and keyword "123", indexOf gives 3 and the span covers 3 to 6.
     * An absent keyword leaves the text plain.
     */
    private SpannableString highlightKeyword(String src) {
        if (TextUtils.isEmpty(src)) {
            return null;
        }

        SpannableString strBuf = new SpannableString(src);

        if (!TextUtils.isEmpty(keyword) && src.contains(keyword)) {
            ForegroundColorSpan textColorSpan = new ForegroundColorSpan(ContextCompat.getColor(Utils.getApp(), R.color.color_orange_d5));
            // Any error while setting the span is printed, and the uncoloured text is still
            // returned.
            try {
                strBuf.setSpan(textColorSpan, strBuf.toString().indexOf(keyword),
                        strBuf.toString().indexOf(keyword) + keyword.length(),
                        Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        return strBuf;
    }
}
