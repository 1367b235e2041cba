/*
 * Searches contacts and call logs for a typed keyword and shows at most three matches of each,
 * with a footer that opens another instance of this activity listing every match of one kind.
 * Keyword changes from the input layout go through onKeywordChanged. Contacts are queried on the
 * UI thread, while call logs come from an AsyncTask whose result is dropped unless its keyword is
 * still current. Each adapter is built over the contacts or callLogs list, so searches refill
 * those lists in place and notify. allContacts and allCallLogs keep the full results for the
 * detail screen, which is recognised by a non-empty key_show_type extra and shows the passed list
 * without footers.
 */
package free.call.international.phone.calling.main.search;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.free.base.CallDialogActivity;
import com.free.base.bean.CallLogBean;
import com.free.base.bean.CallLogInfo;
import com.free.base.helper.util.KeyboardUtils;
import com.free.base.view.SearchInputLayout;

import free.call.international.phone.calling.main.contacts.ContactDetailActivity;
import free.call.international.phone.calling.main.contacts.ContactRepository;
import free.call.international.phone.calling.main.contacts.PhoneContact;

import app.sip.CallLogRepository;
import app.sip.PhoneNumbers;

import logging.Logger;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.pjsip.pjsua2.app.R;

public class SearchActivity extends CallDialogActivity {

    /**
     * Injected by ButterKnife.bind in initViews, so these are null until it runs.
     */
    @BindView(R.id.searchInputLayout)
    protected SearchInputLayout searchInputLayout;
    @BindView(R.id.searchPlaceholderView)
    protected LinearLayout searchPlaceholderView;
    @BindView(R.id.searchResultView)
    protected LinearLayout searchResultView;
    @BindView(R.id.contacts_list_view)
    protected RecyclerView contactListView;
    @BindView(R.id.call_list_view)
    protected RecyclerView callListView;

    private SearchContactAdapter contactAdapter;
    private SearchCallLogAdapter callLogAdapter;
    /**
     * Backing lists of the two adapters; they are cleared and refilled but never reassigned, so
     * the adapters keep seeing them.
     */
    private ArrayList<PhoneContact> contacts = new ArrayList<>();
    private ArrayList<CallLogInfo> callLogs = new ArrayList<>();
    /**
     * Full result of the latest non-empty search of each kind, replaced each time and passed on by
     * the see-more footers.
     */
    private ArrayList<PhoneContact> allContacts = new ArrayList<>();
    private ArrayList<CallLogInfo> allCallLogs = new ArrayList<>();
    /**
     * Current keyword; LoadCallLogTask compares the keyword it queried against this to discard
     * late results.
     */
    private String keyword;
    /**
     * Set only from the intent; when non-empty it marks a detail screen and suppresses both
     * footers.
     */
    private String showType;

    public SearchActivity() {
        super(R.layout.activity_search);
    }

    /**
     * Hands a tab index back to the caller with result code 5001 and closes. onActivityResult
     * looks for the same code from the contact detail screen, so an index returned there is passed
     * on to this activity's caller.
     */
    protected void returnToMainTab(int tabIndex) {
        Intent intent = new Intent();
        intent.putExtra("key_switch_main_tab_index", tabIndex);
        setResult(5001, intent);
        finish();
    }

    @Override
    protected void initViews() {
        // Must come first, because everything below uses the injected views.
        ButterKnife.bind(this);
        searchInputLayout.setSearchInputListener(new SearchInputLayout.SearchInputListener() {
            @Override
            public void onCancel() {
                KeyboardUtils.hideKeyboard(SearchActivity.this);
                finish();
            }

            @Override
            public void onKeywordChanged(String k) {
                SearchActivity.this.onKeywordChanged(k);
            }
        });

        if (getIntent() != null) {
            showType = getIntent().getStringExtra("key_show_type");
            keyword = getIntent().getStringExtra("key_keyword");
        }
        if (!TextUtils.isEmpty(keyword)) {
            searchInputLayout.setKeyword(keyword);
        }

        contactAdapter = new SearchContactAdapter(contacts);
        contactListView.setLayoutManager(new LinearLayoutManager(this));
        contactListView.setItemAnimator(new DefaultItemAnimator());

        View headerView = View.inflate(this, R.layout.item_header_view, null);
        ((TextView) headerView.findViewById(R.id.tv_header_name)).setText(R.string.contacts);
        contactAdapter.addHeaderView(headerView);

        // With no show type this adds the see-more footer; the adapter exists by now, so the null
        // check in updateContactFooter passes.
        updateContactFooter();

        contactAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent = new Intent(SearchActivity.this, ContactDetailActivity.class);

                Bundle bundle = new Bundle();
                // position is used directly as an index into contacts. The cast throws
                // ClassCastException unless the PhoneContact object is Serializable.
                bundle.putSerializable("key_contact", (Serializable) contacts.get(position));
                intent.putExtras(bundle);

                // Request code 3001 lets onActivityResult recognise the reply from this screen.
                startActivityForResult(intent, 3001);
            }
        });
        contactListView.setAdapter(contactAdapter);

        callLogAdapter = new SearchCallLogAdapter(callLogs);
        callListView.setLayoutManager(new LinearLayoutManager(this));
        callListView.setItemAnimator(new DefaultItemAnimator());

        View callHeaderView = View.inflate(this, R.layout.item_header_view, null);
        ((TextView) callHeaderView.findViewById(R.id.tv_header_name)).setText(R.string.calls);
        callLogAdapter.addHeaderView(callHeaderView);

        updateCallLogFooter();
        callLogAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, final int position) {
                // Only the latest call of the group is used, and its number is what showCallInfo
                // receives.
                CallLogBean bean = callLogs.get(position).getLatestCallLog();
                PhoneNumbers.showCallInfo(SearchActivity.this, null, bean.getNumber(), null, SearchActivity.this);
            }
        });
        callListView.setAdapter(callLogAdapter);

        // Detail mode: the list sent by openContactDetail or openCallLogDetail is shown in full,
        // and only the matching list view is made visible.
        if (!TextUtils.isEmpty(showType)) {
            ArrayList<?> dataList = getIntent().getParcelableArrayListExtra("key_data_list");
            // A missing extra leaves the default layout as it is.
            if (dataList == null) {
                return;
            }
            if (TextUtils.equals(showType, "show_search_contact_detail")) {
                // Read again with the element type that the show type implies.
                ArrayList<PhoneContact> list = getIntent().getParcelableArrayListExtra("key_data_list");
                if (list.isEmpty()) {
                    return;
                }

                contacts.clear();
                contacts.addAll(list);

                if (contactAdapter == null) {
                    return;
                }
                // Gives rows the same keyword the parent screen searched, so matches are coloured
                // as they were there.
                contactAdapter.setKeyword(keyword);

                searchPlaceholderView.setVisibility(View.GONE);
                searchResultView.setVisibility(View.VISIBLE);
                callListView.setVisibility(View.GONE);
                contactListView.setVisibility(View.VISIBLE);
                contactAdapter.notifyDataSetChanged();
            } else if (TextUtils.equals(showType, "show_search_call_detail")) {
                ArrayList<CallLogInfo> list = getIntent().getParcelableArrayListExtra("key_data_list");
                if (list.isEmpty()) {
                    return;
                }

                callLogs.clear();
                callLogs.addAll(list);

                if (callLogAdapter == null) {
                    return;
                }
                callLogAdapter.setKeyword(keyword);

                searchPlaceholderView.setVisibility(View.GONE);
                searchResultView.setVisibility(View.VISIBLE);
                contactListView.setVisibility(View.GONE);
                callListView.setVisibility(View.VISIBLE);
                callLogAdapter.notifyDataSetChanged();
            }
        }

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 3001 is the contact detail request and 5001 the code that returnToMainTab also sets. If
        // the reply carries no index, tab 2 is used.
        if (requestCode == 3001 && resultCode == 5001) {
            if (data != null) {
                int tabIndex = data.getIntExtra("key_switch_main_tab_index", 2);
                returnToMainTab(tabIndex);
            }
        }

    }

    private void onKeywordChanged(String keyword) {
        this.keyword = keyword;
        // The keyword a "see more" screen is opened with only fills the box (the adapters do not
        // exist yet); that screen's list comes with it.
        if (contactAdapter == null) {
            return;
        }

        // An empty box brings back the placeholder and hides the whole result container.
        if (TextUtils.isEmpty(keyword)) {
            searchPlaceholderView.setVisibility(View.VISIBLE);
            searchResultView.setVisibility(View.GONE);
            return;
        }

        // Contacts update at once, while call logs arrive later from LoadCallLogTask.
        searchContacts(keyword);
        searchCallLogs(keyword);
    }

    private void searchContacts(String keyword) {
        if (contactAdapter != null) {
            contactAdapter.setKeyword(keyword);
        }

        List<PhoneContact> searchResult = ContactRepository.getInstance().searchContacts(keyword);
        Logger.e("searchResult = " + searchResult);

        if (contactAdapter != null) {
            // Removed before the empty check so no footer stays under a hidden list;
            // updateContactFooter adds it back below.
            contactAdapter.removeAllFooterView();
        }
        if (searchResult == null || searchResult.isEmpty()) {
            contactListView.setVisibility(View.GONE);
            return;
        }

        searchResultView.setVisibility(View.VISIBLE);
        contactListView.setVisibility(View.VISIBLE);

        allContacts = new ArrayList<>(searchResult);
        contacts.clear();
        // Keeps up to three rows: 5 results show rows 0 to 2, and 2 results show both.
        contacts.addAll(searchResult.subList(0, searchResult.size() <= 3 ? searchResult.size() : 3));
        if (contactAdapter != null) {
            // The footer comes back only outside detail mode.
            updateContactFooter();
            contactAdapter.notifyDataSetChanged();
        }
    }

    private void searchCallLogs(String keyword) {
        if (callLogAdapter != null) {
            callLogAdapter.setKeyword(keyword);
        }

        // Tasks run on the shared thread pool, so fast typing can launch several queries whose
        // results arrive in any order; only a result for the current keyword is shown.
        new LoadCallLogTask().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, keyword);
    }

    /**
     * Removes any existing footer first, so repeated calls never stack footers; in detail mode
     * nothing is added back.
     */
    private void updateContactFooter() {
        if (contactAdapter == null) {
            return;
        }

        contactAdapter.removeAllFooterView();
        if (TextUtils.isEmpty(showType)) {
            View footerView = View.inflate(this, R.layout.item_bottom_msg_view, null);
            ((TextView) footerView.findViewById(R.id.tv_bottom_msg)).setText(R.string.search_contact_list_bottom_msg);

            footerView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    openContactDetail();
                }
            });
            contactAdapter.addFooterView(footerView);
        }
    }

    private void updateCallLogFooter() {
        if (callLogAdapter == null) {
            return;
        }

        callLogAdapter.removeAllFooterView();
        if (TextUtils.isEmpty(showType)) {
            View footerView = View.inflate(this, R.layout.item_bottom_msg_view, null);
            ((TextView) footerView.findViewById(R.id.tv_bottom_msg)).setText(R.string.search_call_list_bottom_msg);

            footerView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    openCallLogDetail();
                }
            });
            callLogAdapter.addFooterView(footerView);
        }
    }

    /**
     * Starts a new SearchActivity, not for a result, in call-detail mode with the current keyword.
     */
    private void openCallLogDetail() {
        Intent intent = new Intent(this, SearchActivity.class);
        intent.putExtra("key_show_type", "show_search_call_detail");
        intent.putExtra("key_keyword", keyword);
        // Passes the full query result, not only the up to three rows displayed.
        intent.putParcelableArrayListExtra("key_data_list", allCallLogs);
        startActivity(intent);
    }

    private void openContactDetail() {
        Intent intent = new Intent(this, SearchActivity.class);
        intent.putExtra("key_show_type", "show_search_contact_detail");
        intent.putExtra("key_keyword", keyword);
        // Likewise passes all the contacts found.
        intent.putParcelableArrayListExtra("key_data_list", allContacts);
        startActivity(intent);
    }

    /**
     * Runs on the UI thread from LoadCallLogTask and caps rows at three, the same way
     * searchContacts does.
     */
    private void showCallLogs(List<CallLogInfo> callLogList) {
        if (callLogList == null || callLogList.isEmpty()) {
            callListView.setVisibility(View.GONE);
            return;
        }

        searchResultView.setVisibility(View.VISIBLE);
        callListView.setVisibility(View.VISIBLE);

        // Full copy kept for the see-more screen.
        allCallLogs = new ArrayList<>(callLogList);
        callLogs.clear();
        callLogs.addAll(callLogList.subList(0, callLogList.size() <= 3 ? callLogList.size() : 3));
        if (callLogAdapter != null) {
            updateCallLogFooter();
            callLogAdapter.notifyDataSetChanged();
        }
    }

    /**
     * One instance runs per keyword change and keeps the keyword it queried for the staleness
     * check.
     */
    private class LoadCallLogTask extends AsyncTask<String, Void, List<CallLogInfo>> {

        private String queryKeyword;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            Logger.e("开始查询通话记录列表...");
        }

        @Override
        protected List<CallLogInfo> doInBackground(String... keywords) {
            // Written on the background thread and read in onPostExecute; AsyncTask makes writes
            // in doInBackground visible to onPostExecute.
            queryKeyword = keywords[0];
            // Runs off the UI thread.
            return CallLogRepository.queryByKeyword(keywords[0]);
        }

        @Override
        protected void onPostExecute(List<CallLogInfo> result) {
            super.onPostExecute(result);
            // Example: typing "ab" and then "abc" starts two tasks. If the "ab" task finishes
            // last, its queryKeyword no longer equals keyword, so its list is never shown.
            if (!TextUtils.equals(queryKeyword, keyword)) {
                return;
            }
            showCallLogs(result);
            Logger.e("查询通话记录列表完成...");
        }

    }

}
