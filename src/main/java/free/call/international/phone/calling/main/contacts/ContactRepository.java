package free.call.international.phone.calling.main.contacts;

import android.Manifest;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.free.base.helper.util.PermissionUtils;

import d7.ContactsLoadListener;

import app.sip.PhoneNumbers;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * The device's contacts (ContactsContract, through PhoneContact). startFetch loads them off the main
 * thread and then, on the main thread, keeps them and tells the listeners; searchContacts and
 * findByNumber read the provider at once.
 */
public class ContactRepository {

    private static ContactRepository instance;

    /**
     * One worker, so fetches run in order and the last one posted leaves the newest list.
     */
    private final ExecutorService executor = Executors.newSingleThreadExecutor();
    private final List<ContactsLoadListener> listeners = new ArrayList<>();
    private List<PhoneContact> contacts = new ArrayList<>();

    public static synchronized ContactRepository getInstance() {
        if (instance == null) {
            instance = new ContactRepository();
        }
        return instance;
    }

    /**
     * The contacts of the last fetch; none while READ_CONTACTS is not granted.
     */
    public List<PhoneContact> getContacts() {
        // Checked on every read, so once the permission is revoked the kept list is hidden.
        if (!PermissionUtils.hasPermission(Manifest.permission.READ_CONTACTS)) {
            return new ArrayList<>();
        }
        return contacts;
    }

    public void startFetch() {
        executor.execute(new Runnable() {
            @Override
            public void run() {
                final List<PhoneContact> loaded = PhoneContact.query(null);
                // contacts and listeners are only touched on the main thread, so they need no
                // locking.
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        contacts = loaded;
                        // Iterates a copy so a listener may remove itself while being told.
                        for (ContactsLoadListener listener : new ArrayList<>(listeners)) {
                            listener.onContactsLoaded();
                        }
                    }
                });
            }
        });
    }

    public void addListener(ContactsLoadListener listener) {
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void removeListener(ContactsLoadListener listener) {
        listeners.remove(listener);
    }

    /**
     * The contacts whose name (ignoring case) or one of whose numbers contains the keyword; a
     * number's digits alone are matched too, so digits find it whatever its formatting.
     */
    public List<PhoneContact> searchContacts(String keyword) {
        List<PhoneContact> result = new ArrayList<>();
        if (TextUtils.isEmpty(keyword)) {
            return result;
        }
        String key = keyword.toLowerCase(Locale.ROOT);
        // Reads the provider on the caller's thread each time, not the fetched list.
        for (PhoneContact contact : PhoneContact.query(null)) {
            boolean match = contact.getFullName().toLowerCase(Locale.ROOT).contains(key);
            for (String number : contact.getNumbersOrAddresses()) {
                // The key is lowercased, digits are not. Key 5550 finds +1 (555) 0100 through its
                // digits 15550100, not its text.
                match |= number.contains(key) || number.replaceAll("\\D", "").contains(key);
            }
            if (match) {
                result.add(contact);
            }
        }
        return result;
    }

    /**
     * The contact with this number (both read as E.164 in the default country), or null.
     */
    public PhoneContact findByNumber(String number) {
        if (TextUtils.isEmpty(number)) {
            return null;
        }
        // Both sides go through formatE164, so differently formatted forms of one number match.
        String wanted = PhoneNumbers.formatE164(number);
        for (PhoneContact contact : PhoneContact.query(null)) {
            for (String n : contact.getNumbersOrAddresses()) {
                if (TextUtils.equals(wanted, PhoneNumbers.formatE164(n))) {
                    return contact;
                }
            }
        }
        return null;
    }
}
