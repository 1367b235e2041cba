/*
 * Shows the device's contacts as an indexed list in which starred contacts sit under a "★" header,
 * contacts whose names start with a Latin letter sit under that letter, and all others go under a
 * trailing "#" group. ContactRepository supplies the data: the fragment registers as its listener
 * in onCreateView and unregisters in onDestroyView, and each load callback rebuilds the shared
 * sections list in place and tells the adapter, which wraps that same list. Taps open the detail,
 * search, add-contact or call screens, and their results either refresh the list or ask the host
 * to switch tabs. The host activity must implement CallLogsListener, which is checked in onAttach.
 * Permission checks and fetches go through ContactsPermissionHelper, from onResume when
 * READ_CONTACTS is already granted or from the allow button.
 */
package free.call.international.phone.calling.main.contacts;

import logging.Logger;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.provider.ContactsContract;
import android.text.Html;
import android.text.Spanned;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.free.base.CallDialogFragment;
import com.free.base.helper.util.AppUtils;
import com.free.base.helper.util.PermissionUtils;
import com.free.base.helper.util.ToastUtils;
import com.free.base.view.SideBar;

import d7.ContactsLoadListener;

import calls.CallLogsListener;

import free.call.international.phone.calling.main.search.SearchActivity;

import app.analytics.Analytics;
import app.sip.PhoneNumbers;

import animation.RevealAnimator;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.pjsip.pjsua2.app.R;

import t3.PinyinHelper;

public class FragmentContacts extends CallDialogFragment implements ContactsLoadListener {


    @BindView(R.id.tv_request_contacts_permission_tips)
    protected TextView tvRequestContactsPermissionTips;

    @BindView(R.id.no_contact_permission_layout)
    protected FrameLayout noContactPermissionLayout;

    @BindView(R.id.tv_no_contact_tips)
    protected TextView tvNoContactTips;

    @BindView(R.id.rv_contacts)
    protected RecyclerView recyclerView;

    @BindView(R.id.side_bar)
    protected SideBar sideBar;

    @BindView(R.id.tv_index_tips)
    protected TextView tvIndexTips;

    @BindView(R.id.contact_list_layout)
    protected FrameLayout contactListLayout;

    @BindView(R.id.pb_fetch_contacts)
    protected ProgressBar contactFetchInProgress;

    /**
     * Created in onCreateView over the sections list itself, so updates reach the screen by
     * refilling that list and calling notifyDataSetChanged; it is null until the view exists,
     * which is why refreshList checks it.
     */
    private ContactsSectionAdapter adapter;

    /**
     * Cleared and refilled rather than replaced, because the adapter and both click listeners read
     * rows from this exact list by position.
     */
    private List<ContactsSection> sections = new ArrayList<>();

    /**
     * Host activity, set in onAttach and cleared in onDetach; callers check it for null because
     * clicks and results can arrive around those points.
     */
    private CallLogsListener listener;


    /**
     * Rebuilds the rows from the repository: first the star header and starred contacts, then one
     * row per contact under a letter header, then a sort by sort letters, with the "#" group
     * appended unsorted at the end. A starred contact therefore appears twice, once under "★" and
     * once under its letter.
     */
    private void buildSections() {
        sections.clear();
        List<PhoneContact> contacts = ContactRepository.getInstance().getContacts();
        // Contacts whose name does not start with a Latin letter, appended after the sorted ones
        List<ContactsSection> others = new ArrayList<>();

        // On a null or empty list the sections stay empty and only the no-contacts tip is shown.
        if (contacts == null || contacts.isEmpty()) {
            tvNoContactTips.setVisibility(View.VISIBLE);
        } else {
            tvNoContactTips.setVisibility(View.GONE);

            // The star header is added whenever any contacts exist, even if none of them is
            // starred.
            ContactsSection star = new ContactsSection(true, "★");
            star.setSortLetters("*");
            sections.add(star);

            for (PhoneContact contact : contacts) {
                if (contact.getStarred() == 1) {
                    ContactsSection section = new ContactsSection(contact);
                    section.setSortLetters("*");
                    sections.add(section);
                }
            }

            for (PhoneContact contact : contacts) {
                ContactsSection section = new ContactsSection(contact);
                try {
                    // Takes the first character of the pinyin form of the full name and uppercases
                    // it, so "alice" gives "A", while a name starting with "7" gives "7", fails
                    // the [A-Z] test and goes to "#". An empty result makes substring throw, and
                    // the catch below then leaves that contact out of the list.
                    String firstLetter = PinyinHelper.getInstance()
                            .toPinyin(contact.getFullName())
                            .substring(0, 1).toUpperCase();
                    if (firstLetter.matches("[A-Z]")) {
                        section.setSortLetters(firstLetter.toUpperCase());
                        // hasHeader looks only at sections, so each letter gets exactly one
                        // header, created when its first contact is seen.
                        if (!ContactsSectionAdapter.hasHeader(sections, firstLetter)) {
                            ContactsSection head = new ContactsSection(true, firstLetter);
                            head.setSortLetters(firstLetter.toUpperCase());
                            sections.add(head);
                        }
                        sections.add(section);
                    } else {
                        section.setSortLetters("#");
                        // The "#" group is built in a separate list so the sort never touches it
                        // and it always lands after every lettered group.
                        if (!ContactsSectionAdapter.hasHeader(others, "#")) {
                            ContactsSection head = new ContactsSection(true, "#");
                            head.setSortLetters("#");
                            others.add(head);
                        }
                        others.add(section);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            Collections.sort(sections, new ContactsSectionComparator());
            sections.addAll(others);
        }
    }

    /**
     * The single path used for every refresh: it rebuilds the rows, then notifies the adapter if
     * the view has been created.
     */
    private void refreshList() {
        buildSections();
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }


    @Override
    public void onContactsLoaded() {
        // Load callbacks can arrive while the fragment is not attached, and UI work is skipped
        // then.
        if (isAdded()) {
            contactFetchInProgress.setVisibility(View.GONE);
            refreshList();
        }
    }

    /**
     * Hides the permission and empty-list views and shows the spinner, which onContactsLoaded
     * hides again once the repository reports back.
     */
    public void fetchContacts() {
        noContactPermissionLayout.setVisibility(View.GONE);
        tvNoContactTips.setVisibility(View.GONE);
        contactFetchInProgress.setVisibility(View.VISIBLE);
        ContactRepository.getInstance().startFetch();
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Logger.e("FragmentContacts requestCode = " + requestCode + " resultCode = " + resultCode + " data = " + data);

        // 3001 is the contact detail screen and 4002 the search screen, both started below.
        // RESULT_OK triggers a refresh, while result code 5001 with data asks the host to select
        // the tab named in the extra, defaulting to index 2.
        if (requestCode == 3001
                || requestCode == 3002
                || requestCode == 4002) {

            if (resultCode == Activity.RESULT_OK) {
                refreshList();
            } else if (resultCode == 5001 && data != null) {
                if(listener!=null){
                    int index = data.getIntExtra("key_switch_main_tab_index", 2);
                    listener.selectTab(index);
                }
            }
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        // Fails fast when the host cannot receive drawer and tab requests, since later clicks and
        // results rely on it.
        if (context instanceof CallLogsListener) {
            listener = (CallLogsListener) context;
        } else {
            throw new RuntimeException(context.toString()
                    + " must implement OnFragmentInteractionListener");
        }
    }

    /**
     * Reached through the click listeners installed by FragmentContacts_ViewBinding. The add and
     * search buttons first play a 300 ms reveal animation and only start their screens when it
     * finishes.
     */
    @OnClick({R.id.iv_avatar,R.id.btn_add, R.id.btn_search, R.id.btn_allow})
    public void onClick(View view) {
        RevealAnimator builder;
        switch (view.getId()) {
            case R.id.iv_avatar:
                if (listener != null) {
                    listener.toggleDrawer();
                }
                break;
            case R.id.btn_add:
                Analytics.logEvent("Contacts_Add");
                builder = RevealAnimator.create(getActivity(), view).setDuration(300).setColorRes(R.color.colorPrimary);
                builder.start(new RevealAnimator.RevealAnimatorListener() {
                    @Override
                    public void onFinished() {
                        try {
                            // Intent.setType clears any data URI set before it and replaces the
                            // previous type, so after these calls the intent carries only the
                            // insert action and the last type.
                            Intent intent = new Intent(ContactsContract.Intents.Insert.ACTION, ContactsContract.Contacts.CONTENT_URI);
                            intent.setType("vnd.android.cursor.dir/person");
                            intent.setType("vnd.android.cursor.dir/contact");
                            intent.setType("vnd.android.cursor.dir/raw_contact");
                            intent.putExtra(ContactsContract.Intents.Insert.PHONE, 1);
                            startActivity(intent);
                        } catch (Exception e) {
                            e.printStackTrace();
                            ToastUtils.showLongResId(R.string.contact_add_error);
                        }
                    }
                });
                break;

            case R.id.btn_search:
                builder = RevealAnimator.create(getActivity(), view).setDuration(300).setColorRes(R.color.colorPrimary);
                builder.start(new RevealAnimator.RevealAnimatorListener() {
                    @Override
                    public void onFinished() {
                        Intent intent = new Intent(getContext(), SearchActivity.class);
                        // The search result comes back under 4002 and is handled in
                        // onActivityResult.
                        startActivityForResult(intent, 4002);
                    }
                });
                break;

            case R.id.btn_allow:
                ContactsPermissionHelper.fetchContactsWithCheck(this);
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getArguments();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_contacts, container, false);
        ButterKnife.bind(this, view);

        // Binds the adapter to the fragment's own list, the same reference that buildSections
        // refills.
        adapter = new ContactsSectionAdapter(sections);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setAdapter(adapter);

        // The permission tip is HTML built from a string resource with the app name filled in.
        Spanned appNameText = Html.fromHtml(getString(R.string.request_read_contacts_permission_html_tips, AppUtils.getAppName()));
        tvRequestContactsPermissionTips.setText(appNameText);

        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Adapter positions map one-to-one onto sections. Header rows are ignored, and a
                // contact row sends its contact as a Serializable under "key_contact".
                ContactsSection item = sections.get(position);
                if (!item.isHeader) {
                    Intent intent = new Intent(getContext(), ContactDetailActivity.class);
                    Bundle args = new Bundle();
                    args.putSerializable("key_contact", (Serializable) item.t);
                    intent.putExtras(args);
                    startActivityForResult(intent, 3001);
                }
            }
        });
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                if (view.getId() == R.id.iv_call) {
                    // Only the call icon is handled. It dials the last number in the contact's
                    // list and does nothing when the list is empty.
                    List<String> numbers = sections.get(position).t.getNumbersOrAddresses();
                    if (!numbers.isEmpty()) {
                        PhoneNumbers.showCallInfo((AppCompatActivity) getActivity(), null,
                                numbers.get(numbers.size() - 1), null, FragmentContacts.this);
                    }
                }
            }
        });


        sideBar.setTextView(tvIndexTips);
        sideBar.setOnTouchingLetterChangedListener(new SideBar.OnTouchingLetterChangedListener() {
            @Override
            public void onTouchingLetterChanged(String s) {
                // positionOfHeader returns -1 when no header exists for the touched letter.
                // Otherwise scrollToPositionWithOffset with offset 0 pins that header to the top
                // rather than just bringing it into view.
                int position = adapter.positionOfHeader(s);
                if (position != -1) {
                    recyclerView.scrollToPosition(position);
                    LinearLayoutManager mLayoutManager =
                            (LinearLayoutManager) recyclerView.getLayoutManager();
                    mLayoutManager.scrollToPositionWithOffset(position, 0);
                }
            }
        });


        // observe contacts
        ContactRepository.getInstance().addListener(this);
        // Draws whatever the repository already holds, without waiting for the next load callback.
        refreshList();

        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Matches the addListener call in onCreateView, so a destroyed view no longer receives
        // load callbacks.
        ContactRepository.getInstance().removeListener(this);

    }

    @Override
    public void onDetach() {
        super.onDetach();
        listener = null;
    }


    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        ContactsPermissionHelper.onRequestPermissionsResult(this, requestCode, grantResults);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Refetches on every resume once READ_CONTACTS is granted, which also covers a grant made
        // in system settings.
        if (PermissionUtils.hasPermission(Manifest.permission.READ_CONTACTS)) {
            ContactsPermissionHelper.fetchContactsWithCheck(this);
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // This can be called before the view is bound, so the permission layout is toggled only
        // while the fragment is attached.
        if (isAdded() && isVisibleToUser) {
            if (PermissionUtils.hasPermission(Manifest.permission.READ_CONTACTS)) {
                noContactPermissionLayout.setVisibility(View.GONE);
            } else {
                noContactPermissionLayout.setVisibility(View.VISIBLE);
            }
        }
    }

}
