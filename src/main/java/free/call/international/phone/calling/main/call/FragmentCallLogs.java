/*
 * Home list of call logs. It loads the logs off the main thread on every resume, shows call info
 * on tap, an operations dialog on long press, and a detail screen from each row's info button. The
 * detail screen (request 4001) and search screen (4002) both report back through onActivityResult:
 * a success reloads the list, and code 5001 asks the host to switch tabs. The host activity must
 * implement CallLogsListener, which onAttach enforces and which also drives the drawer toggle. The
 * add button opens the dial screen after a reveal animation.
 */
package free.call.international.phone.calling.main.call;

import logging.Logger;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.credit.AppSettings;
import app.sip.CallLogRepository;
import app.sip.PhoneNumbers;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.free.base.CallDialogFragment;
import com.free.base.bean.CallLogBean;
import com.free.base.bean.CallLogInfo;
import com.free.base.bean.MsgBean;
import com.free.base.view.MsgAlertView;
import com.makeramen.roundedimageview.RoundedImageView;

import calls.CallLogsListener;

import free.call.international.phone.calling.main.search.SearchActivity;
import free.call.international.phone.calling.main.settings.SetPhoneActivity;

import app.analytics.Analytics;
import animation.RevealAnimator;

import java.util.ArrayList;
import java.util.List;

import org.pjsip.pjsua2.app.R;

public class FragmentCallLogs extends CallDialogFragment {

    @BindView(R.id.recycler_view_call_logs)
    protected RecyclerView recyclerView;
    @BindView(R.id.iv_avatar)
    protected RoundedImageView ivAvatar;
    @BindView(R.id.msg_alert_view)
    protected MsgAlertView msgAlertView;
    @BindView(R.id.content_wrapper)
    protected ViewGroup contentWrapper;

    @BindView(R.id.root_view)
    protected FrameLayout rootView;

    private CallLogInfoAdapter callLogAdapter;
    /**
     * Shared with the adapter as its data, so it is cleared and refilled in place and list
     * positions index it directly.
     */
    private List<CallLogInfo> callLogs = new ArrayList<>();
    /**
     * The host activity, set in onAttach and cleared in onDetach; callers check it for null.
     */
    private CallLogsListener listener;

    private void openCallLogDetail(CallLogInfo item) {
        Intent intent = new Intent(getContext(), CallLogDetailActivity.class);
        intent.putExtra("key_call_log", item);
        startActivityForResult(intent, 4001);
    }

    /**
     * The dial screen is started only after the reveal animation from the tapped view ends.
     */
    private void openDialer(View view) {
        RevealAnimator.create(getActivity(), view)
                .setDuration(300L)
                .setColorRes(R.color.colorBlueGreen)
                .start(new RevealAnimator.RevealAnimatorListener() {
                    @Override
                    public void onFinished() {
                        DialActivity.start(getContext());
                    }
                });

    }

    /**
     * Only a stored message of type "alert" leads to the phone setup screen. The request is
     * started on the activity, so its 9000 result goes to the activity, not to this fragment.
     */
    public void promptPhoneSetup() {
        MsgBean msg = AppSettings.getMsgBean();
        Activity ctx = getActivity();
        if (null != ctx && null != msg && TextUtils.equals(msg.getType(), "alert")) {
            ctx.startActivityForResult(new Intent(ctx, SetPhoneActivity.class), 9000);
            Analytics.logEvent("PhoneNo_Set", "PhoneNo_Setted", "home");
        }
    }

    @SuppressLint("StaticFieldLeak")
    private class LoadCallLogsTask extends AsyncTask<Void, Void, List<CallLogInfo>> {

        @Override
        protected List<CallLogInfo> doInBackground(Void... voids) {
            return CallLogRepository.queryCallLogInfos();
        }

        @Override
        protected void onPostExecute(List<CallLogInfo> callLogInfos) {

            super.onPostExecute(callLogInfos);

            // isAdded guards against a load that finishes after the fragment has left its
            // activity.
            if (!isAdded() || null == callLogInfos || null == callLogAdapter)
                return;

            try {
                // The adapter is told about the empty list before the refill, then told again
                // after the new entries are added.
                callLogs.clear();
                callLogAdapter.notifyDataSetChanged();
                callLogs.addAll(callLogInfos);
                callLogAdapter.notifyDataSetChanged();
            } catch (Exception e){
                e.printStackTrace();
            }

        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }
    }

    public void reloadCallLogs() {
        new LoadCallLogsTask().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // 4001 is the detail screen and 4002 the search screen. RESULT_OK reloads the list, and
        // 5001 passes a tab index to the host, defaulting to 2 when the extra is missing.
        if (requestCode == 4001 || requestCode == 4002) {
            if (resultCode == Activity.RESULT_OK) {
                reloadCallLogs();
            } else if (resultCode == 5001) {
                if (null != data && null != listener) {
                    int targetTab = data.getIntExtra("key_switch_main_tab_index", 2);
                    listener.selectTab(targetTab);
                }
            }
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // This makes sure that the container activity has implemented
        // the callback interface. If not, it throws an exception
        if (context instanceof CallLogsListener) {
            listener = (CallLogsListener) context;
        } else {
            throw new RuntimeException(context.toString() + " must implement OnFragmentInteractionListener");
        }
    }

    @OnClick({R.id.btn_search, R.id.btn_add, R.id.msg_alert_view, R.id.iv_avatar})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_search:
                // The search screen opens only if the fragment is still added once the animation
                // ends, and is started from the fragment so its 4002 result comes back here.
                RevealAnimator.create(getActivity(), view)
                        .setDuration(300L)
                        .setColorRes(R.color.colorPrimary)
                        .start(new RevealAnimator.RevealAnimatorListener() {
                            @Override
                            public void onFinished() {
                                Context context = getContext();
                                if (isAdded() && null != context) {
                                    Intent intent = new Intent(context, SearchActivity.class);
                                    startActivityForResult(intent, 4002);
                                }
                            }
                        });
                break;
            case R.id.btn_add:
                openDialer(view);
                break;
            case R.id.msg_alert_view:
                promptPhoneSetup();
                break;
            case R.id.iv_avatar:
                if (null != listener)
                    listener.toggleDrawer();
                break;
            default:
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            Logger.e("arguments = " + getArguments());
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container, Bundle savedInstanceState) {

        // The views are bound before the RecyclerView is set up.
        View v = inflater.inflate(R.layout.fragment_home, container, false);
        ButterKnife.bind(this, v);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        callLogAdapter = new CallLogInfoAdapter(callLogs);
        callLogAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int i) {
                try {
                    // Rows whose latest log is null are ignored; other failures are caught and
                    // printed.
                    CallLogBean bean = callLogs.get(i).getLatestCallLog();
                    if (null != bean) {
                        PhoneNumbers.showCallInfo((AppCompatActivity)getActivity(), null,
                                bean.getFormatE164Number(), bean.getCountryCode(), FragmentCallLogs.this);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        });

        callLogAdapter.setOnItemLongClickListener(new BaseQuickAdapter.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(BaseQuickAdapter baseQuickAdapter, View view, int position) {
                try {
                    // When the dialog closes, the list is reloaded to pick up any change made in
                    // it; returning true stops a plain click from also firing.
                    CallLogOperationDialog.show(getActivity(), callLogs.get(position)).setListener(new CallLogOperationDialog.CallLogOperationDialogListener() {

                        @Override
                        public void onEdit(CallLogInfo callLogInfo) {
                            openCallLogDetail(callLogInfo);
                        }

                        @Override
                        public void onDismiss() {

                            reloadCallLogs();
                        }
                    });
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return true;
            }
        });

        callLogAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter baseQuickAdapter, View view, int position) {
                int viewId = view.getId();
                if (viewId == R.id.info_button) {
                    CallLogInfo info = callLogs.get(position) ;
                    if (null != info) {
                        openCallLogDetail(info);
                    }
                }
            }
        });

        // Binding attaches the adapter to the RecyclerView; the layout-id empty view is set after
        // this, because it is inflated against the bound RecyclerView.
        callLogAdapter.bindToRecyclerView(recyclerView);
        callLogAdapter.setEmptyView(R.layout.layout_empty_view);
        return v;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        listener = null;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Logs and the alert message are refreshed each time the fragment comes back to the
        // foreground.
        reloadCallLogs();
        msgAlertView.setMsg(AppSettings.getMsgBean());
    }
}
