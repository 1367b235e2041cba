/*
 * Reads contacts from the ContactsContract data table, merging the rows of each contact into one
 * object, and writes back deletions and the starred flag. query turns name, phone and organization
 * rows into contacts keyed by contact id. refresh reuses query for one id, and delete and
 * starContact address the contact by that id on the Contacts URI. The name getters fall back from
 * display name to structured name to first number. For Parcelable, the fields are written and read
 * back in one fixed order.
 */
package free.call.international.phone.calling.main.contacts;

import android.Manifest;
import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.ContentValues;
import android.database.Cursor;
import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;
import android.provider.ContactsContract;
import android.provider.ContactsContract.CommonDataKinds.Organization;
import android.provider.ContactsContract.CommonDataKinds.Phone;
import android.provider.ContactsContract.CommonDataKinds.StructuredName;
import android.provider.ContactsContract.Data;
import android.text.TextUtils;

import com.free.base.helper.util.PermissionUtils;
import com.free.base.helper.util.Utils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * A contact of the device's contacts provider: its names, company, phone numbers and star, read
 * through ContactsContract; it is passed between screens both as Serializable and as Parcelable.
 */
public class PhoneContact implements Serializable, Parcelable {

    private static final long serialVersionUID = 1L;

    /**
     * Column order matters, because query reads these by index: 0 contact id, 1 mime type, 2
     * DATA1, 3 DATA2, 4 DATA3, 5 display name, 6 starred.
     */
    private static final String[] PROJECTION = {Data.CONTACT_ID, Data.MIMETYPE, Data.DATA1,
            Data.DATA2, Data.DATA3, Data.DISPLAY_NAME, Data.STARRED};

    /**
     * The provider's contact id as text; contactUri parses it as a long.
     */
    private String androidId;
    private String fullName;
    private String firstName;
    private String lastName;
    private String organization;
    /**
     * 1 when starred, 0 otherwise, as the provider stores it.
     */
    private int starred;
    /**
     * Non-empty numbers in the order the provider returned them, each exact string kept once.
     */
    private ArrayList<String> numbers = new ArrayList<>();

    public PhoneContact(String androidId) {
        this.androidId = androidId;
    }

    /**
     * Reads the fields in exactly the order writeToParcel writes them; changing one order without
     * the other mixes up the fields.
     */
    protected PhoneContact(Parcel in) {
        androidId = in.readString();
        fullName = in.readString();
        firstName = in.readString();
        lastName = in.readString();
        organization = in.readString();
        starred = in.readInt();
        numbers = in.createStringArrayList();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(androidId);
        dest.writeString(fullName);
        dest.writeString(firstName);
        dest.writeString(lastName);
        dest.writeString(organization);
        dest.writeInt(starred);
        dest.writeStringList(numbers);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<PhoneContact> CREATOR = new Creator<PhoneContact>() {
        @Override
        public PhoneContact createFromParcel(Parcel in) {
            return new PhoneContact(in);
        }

        @Override
        public PhoneContact[] newArray(int size) {
            return new PhoneContact[size];
        }
    };

    /**
     * The contacts with their names, company and numbers, sorted by name; only the one with the
     * given id when contactId is not null. Empty without READ_CONTACTS.
     */
    static List<PhoneContact> query(String contactId) {
        // The LinkedHashMap merges the several data rows of one contact under its id and keeps
        // first-seen order until the sort.
        Map<String, PhoneContact> contacts = new LinkedHashMap<>();
        if (!PermissionUtils.hasPermission(Manifest.permission.READ_CONTACTS)) {
            return new ArrayList<>();
        }
        // Only these three row kinds are read. When an id is given it is appended as a fourth
        // argument, so it stays a bound parameter.
        String selection = Data.MIMETYPE + " IN (?,?,?)";
        String[] args = {StructuredName.CONTENT_ITEM_TYPE, Phone.CONTENT_ITEM_TYPE, Organization.CONTENT_ITEM_TYPE};
        if (contactId != null) {
            selection += " AND " + Data.CONTACT_ID + "=?";
            args = new String[]{args[0], args[1], args[2], contactId};
        }
        Cursor cursor = resolver().query(Data.CONTENT_URI, PROJECTION, selection, args, null);
        if (cursor == null) {
            return new ArrayList<>();
        }
        try {
            while (cursor.moveToNext()) {
                String id = cursor.getString(0);
                PhoneContact contact = contacts.get(id);
                // Display name and starred belong to the contact and are repeated on each of its
                // data rows, so the first row seen is enough for them.
                if (contact == null) {
                    contact = new PhoneContact(id);
                    contact.fullName = cursor.getString(5);
                    contact.starred = cursor.getInt(6);
                    contacts.put(id, contact);
                }
                String mimeType = cursor.getString(1);
                if (StructuredName.CONTENT_ITEM_TYPE.equals(mimeType)) {
                    contact.firstName = cursor.getString(3);
                    contact.lastName = cursor.getString(4);
                } else if (Organization.CONTENT_ITEM_TYPE.equals(mimeType)) {
                    contact.organization = cursor.getString(2);
                } else if (!TextUtils.isEmpty(cursor.getString(2)) && !contact.numbers.contains(cursor.getString(2))) {
                    contact.numbers.add(cursor.getString(2));
                }
            }
        } finally {
            cursor.close();
        }
        List<PhoneContact> result = new ArrayList<>(contacts.values());
        // Sorting uses getFullName, so contacts without a name sort by their first number.
        Collections.sort(result, new Comparator<PhoneContact>() {
            @Override
            public int compare(PhoneContact a, PhoneContact b) {
                return a.getFullName().compareToIgnoreCase(b.getFullName());
            }
        });
        return result;
    }

    private static ContentResolver resolver() {
        return Utils.getApp().getContentResolver();
    }

    private Uri contactUri() {
        return ContentUris.withAppendedId(ContactsContract.Contacts.CONTENT_URI, Long.parseLong(androidId));
    }

    /**
     * Reads the contact again from the provider; a contact no longer there keeps what it had.
     */
    public void refresh() {
        // An empty result, as for a deleted contact or missing READ_CONTACTS, leaves every field
        // as it was.
        List<PhoneContact> found = query(androidId);
        if (!found.isEmpty()) {
            PhoneContact fresh = found.get(0);
            fullName = fresh.fullName;
            firstName = fresh.firstName;
            lastName = fresh.lastName;
            organization = fresh.organization;
            starred = fresh.starred;
            numbers = fresh.numbers;
        }
    }

    public void delete() {
        // Deleting on the Contacts URI removes the whole contact together with its data rows.
        resolver().delete(contactUri(), null, null);
    }

    public void starContact(boolean isStarred) {
        ContentValues values = new ContentValues();
        values.put(ContactsContract.Contacts.STARRED, isStarred ? 1 : 0);
        resolver().update(contactUri(), values, null, null);
        // The local copy follows the new value, so a screen can show it without a refresh.
        starred = isStarred ? 1 : 0;
    }

    public String getAndroidId() {
        return androidId;
    }

    /**
     * The display name, else the given and family names, else the first number; never null.
     */
    public String getFullName() {
        if (!TextUtils.isEmpty(fullName)) {
            return fullName;
        }
        // Missing parts count as empty and the join is trimmed, so a first name of Ann with no
        // last name gives "Ann" rather than "Ann ".
        String name = ((firstName == null ? "" : firstName) + " " + (lastName == null ? "" : lastName)).trim();
        // The first number is used only when there is no name at all; with no number either, the
        // result is the empty string.
        if (name.isEmpty() && !numbers.isEmpty()) {
            return numbers.get(0);
        }
        return name;
    }

    /**
     * The given name; the whole name when the contact has no structured name.
     */
    public String getFirstName() {
        if (TextUtils.isEmpty(firstName) && TextUtils.isEmpty(lastName)) {
            return getFullName();
        }
        return firstName == null ? "" : firstName;
    }

    public String getLastName() {
        return lastName;
    }

    public String getOrganization() {
        return organization;
    }

    public int getStarred() {
        return starred;
    }

    public List<String> getNumbersOrAddresses() {
        return numbers;
    }
}
