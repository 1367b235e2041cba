package org.pjsip.pjsua2.app;

/**
 * A presence buddy; the app adds none, so it only names the type of MyAppObserver.notifyBuddyState.
 */
public class MyBuddy {
}
