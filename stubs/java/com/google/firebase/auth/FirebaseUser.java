/*
 * Stand-in for Firebase Auth's FirebaseUser: a signed-in user, known here only by its uid. The app
 * has no sign-in, so nothing makes one.
 */
package com.google.firebase.auth;

public abstract class FirebaseUser {

    public abstract String getUid();
}
