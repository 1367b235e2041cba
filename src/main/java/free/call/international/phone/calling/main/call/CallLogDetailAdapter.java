/*
 * Renders one row for each call in a contact's call group. Each row shows the formatted date, a
 * direction label and an icon chosen from the Android call-log type. It also shows a state line
 * holding either the formatted duration or an outcome label.
 */
package free.call.international.phone.calling.main.call;

import android.provider.CallLog;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.free.base.bean.CallLogBean;
import com.free.base.helper.util.DateUtil;
import com.free.base.helper.util.Utils;

import app.codec.TimeFormatter;

import java.util.List;

import org.pjsip.pjsua2.app.R;

public class CallLogDetailAdapter extends BaseQuickAdapter<CallLogBean, BaseViewHolder> {
    public CallLogDetailAdapter(List<CallLogBean> data) {
        super(R.layout.item_call_log_detail, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, CallLogBean item) {
        // Compared with zero below to tell a connected call from one that never connected.
        long duration = item.getDuration();

        int callType = item.getType();
        helper.setText(R.id.tv_date_time, DateUtil.formatDateTime(item.getDate()));
        String stateTxt;
        switch (callType) {
            // Missed calls get the incoming label, but with the missed icon and the missed state
            // text.
            case CallLog.Calls.MISSED_TYPE:
                helper.setText(R.id.tv_call_status, R.string.call_type_incoming);
                helper.setImageResource(R.id.iv_call_type, R.drawable.ic_call_missed);
                helper.setText(R.id.tv_call_state, R.string.call_type_missed);
                break;
            case CallLog.Calls.INCOMING_TYPE:
                helper.setText(R.id.tv_call_status, R.string.call_type_incoming);
                helper.setImageResource(R.id.iv_call_type, R.drawable.ic_call_incoming);
                // An incoming call with no duration returns before setting tv_call_state, so that
                // view keeps whatever text it last held.
                if (duration <= 0) {
                    return;
                }
                stateTxt = Utils.getApp().getString(R.string.call_duration,
                        TimeFormatter.formatDuration(duration));
                helper.setText(R.id.tv_call_state, stateTxt);
                break;
            case CallLog.Calls.OUTGOING_TYPE:
                helper.setText(R.id.tv_call_status, R.string.call_type_outgoing);
                helper.setImageResource(R.id.iv_call_type, R.drawable.ic_call_outgoing);
                // Zero or negative duration gives call_type_not_answer. For example, 0 shows the
                // not-answered label, while 65 fills call_duration with the formatted duration.
                if (duration <= 0) {
                    stateTxt = Utils.getApp().getString(R.string.call_type_not_answer);
                    helper.setText(R.id.tv_call_state, stateTxt);
                } else {
                    stateTxt = Utils.getApp().getString(R.string.call_duration,
                            TimeFormatter.formatDuration(duration));
                    helper.setText(R.id.tv_call_state, stateTxt);
                }
                break;
            // Rejected calls reuse the incoming label and icon; any other call type sets only the
            // date.
            case CallLog.Calls.REJECTED_TYPE:
                helper.setText(R.id.tv_call_status, R.string.call_type_incoming);
                helper.setImageResource(R.id.iv_call_type, R.drawable.ic_call_incoming);
                helper.setText(R.id.tv_call_state, R.string.call_type_refused);
                break;
        }
    }
}
