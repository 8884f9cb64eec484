/*
 * A single process-wide hub for local broadcasts that indexes registrations both by receiver and
 * by action, and queues sends as j4_2 entries in pendingBroadcasts. A message with what 1, posted
 * to the main-looper handler, drains that queue, so receivers always run on the main thread.
 * executePendingBroadcasts locks receiversByRecv whenever it touches the queue, so that map also
 * serves as the queue's lock.
 */
package broadcast;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.google.android.gms.internal.measurement.j4_2;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Holds the in-process broadcast registrations that CompatHelper registers, unregisters and sends
 * to. Queued broadcasts (intent in x, receiver records in w) are delivered on the main thread.
 */
public final class BroadcastHub {
    /**
     * A static lock, because creating the hub happens before any instance exists to lock on.
     */
    private static final Object lock = new Object();
    private static BroadcastHub instance;

    public final Context appContext;
    public final HashMap<Object, ArrayList<ReceiverRecord>> receiversByRecv = new HashMap<>();
    public final HashMap<String, ArrayList<ReceiverRecord>> actionReceivers = new HashMap<>();
    public final ArrayList<j4_2> pendingBroadcasts = new ArrayList<>();
    public final Handler handler;

    private BroadcastHub(Context context) {
        appContext = context;
        // Bound to the main looper, so handleMessage and every delivery run on the main thread
        // whichever thread sent the broadcast.
        handler = new Handler(context.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                if (msg.what == 1) {
                    executePendingBroadcasts();
                } else {
                    // Any other message code gets the default Handler behaviour.
                    super.handleMessage(msg);
                }
            }
        };
    }

    public static BroadcastHub getInstance(Context context) {
        synchronized (lock) {
            if (instance == null) {
                // The application context is stored rather than the caller's, so a hub that lives
                // for the whole process does not hold on to an activity.
                instance = new BroadcastHub(context.getApplicationContext());
            }
            return instance;
        }
    }

    /**
     * Drains the queue until it stays empty; records unregistered meanwhile are skipped.
     */
    void executePendingBroadcasts() {
        // Loops because receivers may queue more broadcasts while a batch is being delivered; it
        // returns only when the queue is found empty.
        while (true) {
            j4_2[] pending;
            // The batch is copied and cleared under the lock and then delivered outside it, so
            // receiver code never runs while the lock is held.
            synchronized (receiversByRecv) {
                int size = pendingBroadcasts.size();
                if (size <= 0) {
                    return;
                }
                pending = pendingBroadcasts.toArray(new j4_2[size]);
                pendingBroadcasts.clear();
            }
            for (j4_2 broadcast : pending) {
                Intent intent = (Intent) broadcast.x;
                ArrayList<ReceiverRecord> receivers = (ArrayList<ReceiverRecord>) broadcast.w;
                for (int j = 0; j < receivers.size(); j++) {
                    ReceiverRecord record = receivers.get(j);
                    // dead is checked at delivery time, so a receiver unregistered after queueing
                    // still gets nothing.
                    if (!record.dead) {
                        record.receiver.onReceive(appContext, intent);
                    }
                }
            }
        }
    }
}
