package com.google.firebase.messaging;

import android.os.Bundle;

import java.util.Map;

import push.NotificationBundle;

/**
 * Stand-in for Firebase's push message: the raw bundle it came in, its notification part (built
 * by the service from the bundle's notification keys) and its data map (built once from the
 * bundle's plain keys).
 */
public final class RemoteMessage {
    public final Bundle bundle;
    public Notification notification;
    public Map<String, String> data;

    public RemoteMessage(Bundle bundle) {
        this.bundle = bundle;
    }

    /** A message's notification part: a the title, b the text. */
    public static final class Notification {
        public final String a;
        public final String b;

        public Notification(NotificationBundle params) {
            this.a = params.getString("title");
            this.b = params.getString("body");
        }
    }
}
