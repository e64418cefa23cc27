// Stand-in for Firebase Instance ID (com.google.firebase:firebase-iid), which needs a Firebase
// project: a messaging registration token for this app installation, made once per process.
package com.google.firebase.iid;

import java.util.UUID;

public class FirebaseInstanceId {
    private static final FirebaseInstanceId INSTANCE = new FirebaseInstanceId();

    /**
     * Never null, unlike Firebase, which may return null at first.
     */
    private final String token = UUID.randomUUID().toString().replace("-", "");

    public static FirebaseInstanceId getInstance() {
        return INSTANCE;
    }

    public String getToken() {
        return token;
    }
}
