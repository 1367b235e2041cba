/*
 * A list entry for the sectioned contacts list: either a header holding a label or a row wrapping
 * a PhoneContact, depending on which constructor is used, plus a sort-letters string that callers
 * may set.
 */
package free.call.international.phone.calling.main.contacts;

import com.chad.library.adapter.base.entity.SectionEntity;

/**
 * 联系人分类item JavaBean
 */
public class ContactsSection extends SectionEntity<PhoneContact> {

    public ContactsSection(PhoneContact phoneContact) {
        super(phoneContact);
    }

    public ContactsSection(boolean isHeader, String header) {
        super(isHeader, header);
    }

    private String sortLetters;

    public String getSortLetters() {
        return sortLetters;
    }

    public void setSortLetters(String sortLetters) {
        this.sortLetters = sortLetters;
    }
}
