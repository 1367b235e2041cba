/*
 * Renders call-log groups as search results. Each row shows the group's latest call with a
 * relative time, the caller name, a type icon and a second line built from the number and the
 * duration or call status. The keyword is stored lowercased; convert tests names against it, and
 * highlight colours its first occurrence in the text passed in. When the name equals the number,
 * the second line leaves the number out and is not coloured.
 */
package free.call.international.phone.calling.main.search;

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

import app.codec.TimeFormatter;

import java.util.List;

import org.pjsip.pjsua2.app.R;

public class SearchCallLogAdapter extends BaseQuickAdapter<CallLogInfo, BaseViewHolder> {

    private String keyword;

    public SearchCallLogAdapter(List<CallLogInfo> list) {
        super(R.layout.item_call_log_list_view, list);
    }

    public void setKeyword(String keyword) {
        // Lowercasing once here means convert and highlight only need to lowercase the row text.
        this.keyword = keyword == null ? null : keyword.toLowerCase();
    }

    @Override
    protected void convert(BaseViewHolder helper, CallLogInfo item) {
        CallLogBean bean = item.getLatestCallLog();
        String timeStr = TimeFormatter.formatRelativeTime(bean.getDate());
        helper.setText(R.id.tv_call_time, timeStr);
        String name = bean.getName();
        // The name is lowercased for the match, as the keyword is in setKeyword.
        if (!TextUtils.isEmpty(keyword) && name.toLowerCase().contains(keyword)) {
            helper.setText(R.id.tv_call_name,highlight(name));
        } else {
            helper.setText(R.id.tv_call_name,name);
        }
        int type = bean.getType();
        long duration = bean.getDuration();
        switch (type) {
            case CallLog.Calls.INCOMING_TYPE:
                helper.setImageResource(R.id.iv_call_type,R.mipmap.ic_call_incoming);
                // An incoming call with zero duration shows only the number, or nothing when the
                // number is already shown as the name.
                if (duration > 0) {
                    if (TextUtils.equals(name, bean.getNumber())) {
                        helper.setText(R.id.tv_call_number,Utils.getApp().getString(R.string.call_duration, TimeFormatter.formatDuration(duration)));
                    } else {
                        // The keyword is searched in the combined string. For example, number
                        // "5551234" with keyword "123" colours characters 3 to 5, and a keyword
                        // found only in the duration text is coloured there.
                        helper.setText(R.id.tv_call_number,highlight(bean.getNumber() + " " + Utils.getApp().getString(R.string.call_duration, TimeFormatter.formatDuration(duration))));
                    }
                } else {
                    helper.setText(R.id.tv_call_number, TextUtils.equals(name, bean.getNumber()) ? "" : highlight(bean.getNumber()));
                }
                break;
            case CallLog.Calls.OUTGOING_TYPE:
                helper.setImageResource(R.id.iv_call_type,R.mipmap.ic_call_outgoing);
                if (duration > 0) {
                    if (TextUtils.equals(name, bean.getNumber())) {
                        helper.setText(R.id.tv_call_number,Utils.getApp().getString(R.string.call_duration, TimeFormatter.formatDuration(duration)));
                    } else {
                        helper.setText(R.id.tv_call_number,highlight(bean.getNumber() + " " + Utils.getApp().getString(R.string.call_duration, TimeFormatter.formatDuration(duration))));
                    }
                } else {
                    // An outgoing call with no duration shows a not-answered label instead of the
                    // number.
                    helper.setText(R.id.tv_call_number,R.string.call_type_not_answer);
                }
                break;
            case CallLog.Calls.MISSED_TYPE:
                helper.setImageResource(R.id.iv_call_type,R.mipmap.ic_call_missed);

                // Missed and rejected calls have no duration branch; only the status label follows
                // the number.
                if (TextUtils.equals(name, bean.getNumber())) {
                    helper.setText(R.id.tv_call_number,R.string.call_type_missed);
                } else {
                    helper.setText(R.id.tv_call_number,highlight(bean.getNumber() + " " +Utils.getApp().getString(R.string.call_type_missed)));
                }
                break;
            case CallLog.Calls.REJECTED_TYPE:
                helper.setImageResource(R.id.iv_call_type,R.mipmap.ic_call_incoming);

                if (TextUtils.equals(name, bean.getNumber())) {
                    helper.setText(R.id.tv_call_number,R.string.call_type_refused);
                } else {
                    helper.setText(R.id.tv_call_number,highlight(bean.getNumber() + " " +Utils.getApp().getString(R.string.call_type_refused)));
                }
                break;
            default:
                break;
        }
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
        // setSpan throws when the end passes the end of the text. Lowercasing can change the
        // length of a string for some characters, so an index found in the lowercased copy may not
        // fit info; the catch then returns the text uncoloured.
        try {
            spannableString.setSpan(colorSpan, start, start + keyword.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return spannableString;
    }

}
