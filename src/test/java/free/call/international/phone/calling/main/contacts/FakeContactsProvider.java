/*
 * Serves an in-memory contacts table to the app through the content resolver. add builds rows,
 * query reads them back from ContactsContract.Data, update sets the starred flag and delete
 * removes a contact, while isStarred and has let tests inspect the result. Every row is an
 * Object[] laid out in COLUMNS order that repeats its contact's id, display name and starred flag,
 * so a contact spans one name row, an optional company row and one row per number. Ids come from a
 * counter that starts at 1 for each provider instance.
 */
package free.call.international.phone.calling.main.contacts;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.ContactsContract;
import android.provider.ContactsContract.CommonDataKinds.Organization;
import android.provider.ContactsContract.CommonDataKinds.Phone;
import android.provider.ContactsContract.CommonDataKinds.StructuredName;
import android.provider.ContactsContract.Data;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * The device's contacts for a test: Data rows (contact id, mime type, data1-3, display name,
 * starred) read through ContactsContract.Data, a contact starred or deleted through contacts/#.
 */
public class FakeContactsProvider extends ContentProvider {

    /**
     * Index order matches the row arrays: 0 contact id, 1 mime type, 2 to 4 data1 to data3, 5
     * display name, 6 starred as 1 or 0.
     */
    private static final String[] COLUMNS = {Data.CONTACT_ID, Data.MIMETYPE, Data.DATA1, Data.DATA2,
            Data.DATA3, Data.DISPLAY_NAME, Data.STARRED};

    private final List<Object[]> rows = new ArrayList<>();
    private long nextId = 1;

    /** Adds a contact "given family" with a company (or null) and its numbers; returns its id. */
    public long add(String given, String family, String company, boolean starred, String... numbers) {
        // Ids are assigned in call order, starting at 1 for each new provider.
        long id = nextId++;
        // trim drops the joining space when either part is empty, so "" and "张伟" give "张伟".
        String name = (given + " " + family).trim();
        // The name row carries the full name in data1, the given name in data2 and the family name
        // in data3.
        rows.add(new Object[]{id, StructuredName.CONTENT_ITEM_TYPE, name, given, family, name, starred ? 1 : 0});
        if (company != null) {
            rows.add(new Object[]{id, Organization.CONTENT_ITEM_TYPE, company, null, null, name, starred ? 1 : 0});
        }
        for (String number : numbers) {
            rows.add(new Object[]{id, Phone.CONTENT_ITEM_TYPE, number, null, null, name, starred ? 1 : 0});
        }
        return id;
    }

    /**
     * Reads the flag from the first row with this id; update writes every row of the contact, so
     * all of its rows agree. An unknown id gives false.
     */
    public boolean isStarred(long id) {
        for (Object[] row : rows) {
            if ((long) row[0] == id) {
                return (int) row[6] == 1;
            }
        }
        return false;
    }

    /**
     * True while any row with this id is left; delete removes all of them.
     */
    public boolean has(long id) {
        for (Object[] row : rows) {
            if ((long) row[0] == id) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean onCreate() {
        return true;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sortOrder) {
        MatrixCursor cursor = new MatrixCursor(projection);
        // Any other URI gets an empty cursor with the requested columns.
        if (!uri.equals(Data.CONTENT_URI)) {
            return cursor;
        }
        // Rows are returned whatever their mime type; only a four-argument selection narrows them
        // to one contact, compared as the id's decimal string.
        for (Object[] row : rows) {
            // The app asks by mime type (name, phone, company), and for one contact with a 4th arg.
            if (args != null && args.length == 4 && !args[3].equals(String.valueOf(row[0]))) {
                continue;
            }
            Object[] out = new Object[projection.length];
            // Copies columns by name, so a requested column not in COLUMNS stays null.
            for (int i = 0; i < projection.length; i++) {
                for (int c = 0; c < COLUMNS.length; c++) {
                    if (COLUMNS[c].equals(projection[i])) {
                        out[i] = row[c];
                    }
                }
            }
            cursor.addRow(out);
        }
        return cursor;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] args) {
        // The id is the last path segment, as in contacts/2 for Anna in ContactsTest.
        long id = ContentUris.parseId(uri);
        int count = 0;
        for (Object[] row : rows) {
            // Only the starred value is applied and other keys are ignored; Anna's four rows
            // (name, company and two numbers) make the count 4.
            if ((long) row[0] == id && values.containsKey(ContactsContract.Contacts.STARRED)) {
                row[6] = values.getAsInteger(ContactsContract.Contacts.STARRED);
                count++;
            }
        }
        return count;
    }

    @Override
    public int delete(Uri uri, String selection, String[] args) {
        // All rows of the contact are removed, for example 4 for Anna, and the number removed is
        // returned.
        long id = ContentUris.parseId(uri);
        int count = 0;
        for (Iterator<Object[]> it = rows.iterator(); it.hasNext(); ) {
            if ((long) it.next()[0] == id) {
                it.remove();
                count++;
            }
        }
        return count;
    }

    @Override
    public String getType(Uri uri) {
        return null;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        return null;
    }
}
