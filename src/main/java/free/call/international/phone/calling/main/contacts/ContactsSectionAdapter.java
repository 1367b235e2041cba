/*
 * Adapter for the grouped contacts list. Header entries show their label; contact entries show the
 * name, a flag, a formatted number line and an initial, and report taps on the row's call icon as
 * child clicks. Header lookup by label, in hasHeader and positionOfHeader, compares upper-cased
 * text, so case does not matter. The constructor keeps its own copy of the initial list in
 * sections, separate from mData.
 */
package free.call.international.phone.calling.main.contacts;

import android.text.TextUtils;

import com.chad.library.adapter.base.BaseSectionQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import free.call.international.phone.calling.model.DataManager;

import app.codec.CountryFlags;
import app.sip.PhoneNumbers;

import java.util.ArrayList;
import java.util.List;

import org.pjsip.pjsua2.app.R;

/**
 * 联系人分组列表Adapter，分组标题不区分大小写
 */
public class ContactsSectionAdapter extends BaseSectionQuickAdapter<ContactsSection, BaseViewHolder> {

    private List<ContactsSection> sections = new ArrayList<>();

    public ContactsSectionAdapter(List<ContactsSection> data) {
        super(R.layout.item_contacts_layout, R.layout.item_contacts_header_layout, data);
        if (data != null) {
            sections.addAll(data);
        }
    }

    /**
     * label must be non-null because it is upper-cased before the comparison. For example, label
     * "b" matches header "B".
     */
    public static boolean hasHeader(List<ContactsSection> sections, String label) {
        for (ContactsSection section : sections) {
            if (section.isHeader && TextUtils.equals(label.toUpperCase(), section.header.toUpperCase())) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected void convert(BaseViewHolder holder, ContactsSection item) {
        PhoneContact contact = item.t;
        List<String> numbers = contact.getNumbersOrAddresses();
        // The flag, number line and initial are set only for contacts with at least one number.
        // The last number in the list is the one shown.
        if (!numbers.isEmpty()) {
            // Any exception while parsing or formatting is printed and skipped, leaving those
            // fields unchanged; the name below is still set.
            try {
                String n = numbers.get(numbers.size() - 1);
                String regionCode = PhoneNumbers.getRegionCode(n);
                holder.setImageBitmap(R.id.iv_icon_country, CountryFlags.getFlagBitmap(regionCode));
                holder.setText(R.id.tv_number, DataManager.getGeoAndCarrier(PhoneNumbers.formatE164(n)));
                // The initial is the first character of the full name.
                holder.setText(R.id.tv_country_head, contact.getFullName().substring(0, 1));
            } catch(Exception ex) {
                ex.printStackTrace();
            }
        }
        holder.setText(R.id.tv_contact_name, contact.getFullName());
        // Lets the adapter's child-click listener receive taps on the call icon.
        holder.addOnClickListener(R.id.iv_call);
    }

    @Override
    protected void convertHead(BaseViewHolder holder, ContactsSection item) {
        holder.setText(R.id.tv_header_name, item.header);
    }

    /**
     * Returns -1 for an empty label or when no header matches.
     */
    public int positionOfHeader(String label) {
        if (!TextUtils.isEmpty(label)) {
            for (int i = 0; i < mData.size(); i++) {
                ContactsSection section = mData.get(i);
                if (section.isHeader && TextUtils.equals(label.toUpperCase(), section.header.toUpperCase())) {
                    return i;
                }
            }
        }
        return -1;
    }
}
