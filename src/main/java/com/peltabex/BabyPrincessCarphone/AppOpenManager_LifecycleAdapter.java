package com.peltabex.BabyPrincessCarphone;

import androidx.lifecycle.g_2;
import androidx.lifecycle.j_2;
import androidx.lifecycle.n_2;
import androidx.lifecycle.s_2;

/**
 * Sends lifecycle events to AppOpenManager; only ON_START is acted on.
 */
public class AppOpenManager_LifecycleAdapter implements g_2 {

    final AppOpenManager mReceiver;

    AppOpenManager_LifecycleAdapter(AppOpenManager receiver) {
        mReceiver = receiver;
    }

    @Override
    public void callMethods(n_2 owner, j_2.b_2 event, boolean onAny,
            s_2 logger) {
        boolean hasLogger = logger != null;
        // Returns at once for onAny calls, because the receiver has no any-event handler.
        if (onAny) {
            return;
        }
        if (event == j_2.b_2.ON_START) {
            // With a logger present, onStart runs only when the logger returns true for it.
            if (!hasLogger || logger.a("onStart", 1)) {
                mReceiver.onStart();
            }
            return;
        }
    }
}
