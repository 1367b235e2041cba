package d7;

/**
 * Told (on the main thread) when the contacts repository finished loading the device contacts.
 */
public interface ContactsLoadListener {

    /**
     * Called after the list is replaced; getContacts() already returns the new contacts.
     */
    void onContactsLoaded();

}
