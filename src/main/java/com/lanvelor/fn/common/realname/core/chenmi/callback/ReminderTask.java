/*
 * Runnable that, when run, builds and shows one RealNameTipDialog on the stored context with the
 * stored message. The caller chooses when and on which thread it runs.
 */
package com.lanvelor.fn.common.realname.core.chenmi.callback;

import android.content.Context;

import com.lanvelor.fn.common.realname.core.dialog2.RealNameTipDialog;
import com.lanvelor.fn.dtmd.sdk.EventManager;

class ReminderTask implements Runnable {
    final PlayTimeTask owner;
    final Context context;
    final String message;

    ReminderTask(PlayTimeTask owner, Context context, String message) {
        this.owner = owner;
        this.context = context;
        this.message = message;
        EventManager.sendMethodPath("d7275eb0c0a79df4", null, new Object[]{owner, context, message});
        EventManager.sendMethodPath("d7275eb0c0a79df4_2", null, new Object[]{owner, context, message});
    }

    @Override
    public void run() {
        EventManager.sendMethodPath("6f1a514ae6ec814d", null, new Object[0]);
        // Only the message varies between instances. The confirm label and offline text are fixed
        // strings, and setDuration always receives 5000.
        new RealNameTipDialog.Builder()
                .setHost(context)
                .setConfirmText("\u77e5\u9053\u4e86")
                .setMessage(message)
                .setOfflineText("\u8fd8\u670910\u5206\u949f\u5373\u5c06\u4e0b\u7ebf")
                .setDuration(5000)
                .build().show();
        EventManager.sendMethodPath("6f1a514ae6ec814d_2", null, new Object[0]);
    }
}
