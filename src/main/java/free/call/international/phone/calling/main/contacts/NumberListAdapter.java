/*
 * Shows one row per raw number string. The number is normalized to E.164, shown in international
 * format with a round flag for its region, and labeled with a location line and a type. Geo and
 * carrier data from DataManager are used when both are present; otherwise the region's country
 * name and the phone-number library's type name are shown.
 */
package free.call.international.phone.calling.main.contacts;

import android.text.TextUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.free.base.helper.util.Utils;

import free.call.international.phone.calling.model.DataManager;
import free.call.international.phone.calling.model.PhoneNumberInfo;

import app.sip.PhoneNumbers;

import java.util.List;

import org.pjsip.pjsua2.app.R;

import app.codec.CountryFlags;

public class NumberListAdapter extends BaseQuickAdapter<String, BaseViewHolder> {


    public NumberListAdapter(List<String> data) {
        super(R.layout.item_numbers, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        // Normalizing first means the display, region and info lookups all use the same key.
        String phoneNumber = PhoneNumbers.formatE164(item);
        helper.setText(R.id.tv_number, PhoneNumbers.formatInternational(phoneNumber));
        String regionCode = PhoneNumbers.getRegionCode(phoneNumber);
        helper.setImageBitmap(R.id.iv_country_icon, CountryFlags.getRoundFlagBitmap(regionCode));

        String countryTips;
        String phoneNumberType;
        PhoneNumberInfo info = DataManager.getPhoneNumberInfo(phoneNumber);

        // Geo and carrier must both be non-empty; if either is missing, the row falls back to
        // country name and computed type, and the type from info is not used.
        if (info != null && !TextUtils.isEmpty(info.getGeo()) && !TextUtils.isEmpty(info.getCarrier())) {
            countryTips = Utils.getApp().getString(R.string.caller_info_type_carrier, info.getGeo(), info.getCarrier());

            phoneNumberType = info.getType();
        } else {
            countryTips = CountryFlags.getCountryName(regionCode);
            phoneNumberType = PhoneNumbers.getNumberTypeName(phoneNumber);
        }

        helper.setText(R.id.tv_location, countryTips);
        helper.setText(R.id.tv_number_type, phoneNumberType);


    }

}
