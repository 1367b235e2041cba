/*
 * Renders matched contacts for SearchActivity. Each row shows the full name, coloured where it
 * contains the keyword, and one phone number. With a keyword, the first number containing it is
 * shown and coloured; without one, the first number is shown plain. The keyword is stored
 * lowercased and matched case-insensitively.
 */
package free.call.international.phone.calling.main.search;

import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;

import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.free.base.helper.util.Utils;

import free.call.international.phone.calling.main.contacts.PhoneContact;

import java.util.List;

import org.pjsip.pjsua2.app.R;

public class SearchContactAdapter extends BaseQuickAdapter<PhoneContact, BaseViewHolder> {

    private String keyword;

    public SearchContactAdapter(List<PhoneContact> list) {
        super(R.layout.item_searched_contact_view, list);
    }

    public void setKeyword(String keyword) {
        this.keyword = keyword == null ? null : keyword.toLowerCase();
    }

    @Override
    protected void convert(BaseViewHolder helper, PhoneContact item) {
        String fullName = item.getFullName();

        // The match lowercases the name, as setKeyword does the keyword.
        helper.setText(R.id.tv_name,(!TextUtils.isEmpty(keyword) && fullName.toLowerCase().contains(keyword)) ? highlight(fullName) : fullName);

        // With no numbers the number line is blanked, since row views are reused from other items.
        List<String> phoneNumberList = item.getNumbersOrAddresses();
        if (phoneNumberList == null || phoneNumberList.isEmpty()) {
            helper.setText(R.id.tv_phone_number, "");
            return;
        }

        if (!TextUtils.isEmpty(keyword)) {
            // Example: numbers "555-0100" and "555-0199" with keyword "99" show the second number,
            // with "99" coloured.
            for (String phoneNumber : phoneNumberList) {
                if (phoneNumber.toLowerCase().contains(keyword)) {
                    helper.setText(R.id.tv_phone_number,highlight(phoneNumber));
                    return;
                }
            }
            // No number matches the keyword: clear the number view
            helper.setText(R.id.tv_phone_number, "");
            return;
        }

        // With no keyword, the first number is shown uncoloured.
        helper.setText(R.id.tv_phone_number,phoneNumberList.get(0));

    }

    // 高亮显示关键字
    private SpannableString highlight(String info) {
        if (TextUtils.isEmpty(info)) {
            return null;
        }
        SpannableString spannableString = new SpannableString(info);
        // Found ignoring case, like the match that led here.
        int start = info.toLowerCase().indexOf(keyword);
        if (start < 0) {
            return spannableString;
        }
        ForegroundColorSpan colorSpan = new ForegroundColorSpan(ContextCompat.getColor(Utils.getApp(), R.color.primary));
        try {
            spannableString.setSpan(colorSpan, start, start + keyword.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return spannableString;
    }

}
