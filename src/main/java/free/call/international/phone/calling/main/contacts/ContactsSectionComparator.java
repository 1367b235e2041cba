package free.call.international.phone.calling.main.contacts;

import java.util.Comparator;

/**
 * Orders contact sections by their sort letter: the starred group ("*") first, then A to Z, then
 * "#". Sections with the same letter keep their order, so each header stays before its contacts.
 */
public class ContactsSectionComparator implements Comparator<ContactsSection> {

    @Override
    public int compare(ContactsSection a, ContactsSection b) {
        return rank(a.getSortLetters()) - rank(b.getSortLetters());
    }

    private static int rank(String letter) {
        if ("*".equals(letter)) {
            return 0;
        }
        if ("#".equals(letter) || letter == null || letter.isEmpty()) {
            return 100;
        }
        // Other letters rank by char code: A to Z are 65 to 90, between "*" at 0 and "#" at 100.
        return letter.charAt(0);
    }
}
