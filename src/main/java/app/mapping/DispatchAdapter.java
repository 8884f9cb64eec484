/*
 * Lets one stored target serve many callback roles: cursor mapping, event encoding, player
 * listener events, playback statistics, session and controller tasks, cancellation checks and
 * predicates. Methods that switch on kind cast target to the type their branch expects; a(), d, e,
 * refresh, isCancelled and g ignore kind and always cast target the same way. The creator must
 * pair each kind with a target of the matching type.
 */
package app.mapping;

import android.database.Cursor;
import android.os.RemoteException;
import android.view.Surface;
import android.view.ViewGroup;

import app.tasks.PlayerStateSnapshot;

import d4.ControllerPlayerTask;
import d4.ControllerTask;
import d4.SessionResultSender;
import d4.i1_2;
import d4.ControllerCallbackTask;
import d4.SessionResult;
import d4.SessionCommandHandler;
import d4.PlayerSession;

import dc.SessionEvent;
import dc.SessionEventEncoding;

import java.io.IOException;
import java.lang.ref.WeakReference;
import java.util.Set;

import n2.x_2;

import u1.Tracks;
import u1.p0_2;
import u1.q0_2;
import u1.CommandResult;
import u1.PlayerListener;

// One object serves many callback roles; kind selects the behaviour each method runs.
public final class DispatchAdapter implements CursorMapper, x1.ListenerEvent, SessionCommandHandler, ControllerCallbackTask, ControllerTask, x1.PlayerAction, ControllerPlayerTask, q6.EventTransformer, lifecycle.Refreshable, qd.CancellationCheck, s0.ValuePredicate, qj.ContinueCheck, rm.a_2 {
    /**
     * Branches cast target without checking, so a kind paired with a target of another type throws
     * ClassCastException when the branch runs.
     */
    public final int kind;
    public final Object target;

    /**
     * source is ignored; only obj and the kind i are kept.
     */
    public DispatchAdapter(c2.PlaybackStatsCollector source, Object obj, int i) {
        this.kind = i;
        this.target = obj;
    }

    @Override
    public void a() {
        ((hm.k_2) this.target).o();
    }

    @Override
    public Object map(Object cursor) {
        // Kind 0 walks the remaining rows from the cursor's current position, recording each as
        // dropped with the MESSAGE_TOO_OLD reason, using the int in column 0 and the string in
        // column 1; an empty cursor records nothing, and the result is always null.
        switch (this.kind) {
            case 0:
                Cursor cursor2 = (Cursor) cursor;
                EventDatabase storage = (EventDatabase) this.target;
                while (cursor2.moveToNext()) {
                    int i = cursor2.getInt(0);
                    storage.recordDropped(i, w6.c_2.MESSAGE_TOO_OLD, cursor2.getString(1));
                }
                return null;
            default:
                SessionEvent event = (SessionEvent) cursor;
                // Other kinds encode the event to a string and then to bytes using the charset
                // bd.Charsets.a.
                String encoded = SessionEventEncoding.b.h(event);
                vc.NullChecks.d(encoded, "SessionEvents.SESSION_EVENT_ENCODER.encode(value)");
                byte[] bytes = encoded.getBytes(bd.Charsets.a);
                vc.NullChecks.d(bytes, "this as java.lang.String).getBytes(charset)");
                return bytes;
        }
    }


    @Override
    public Object l(PlayerSession session, d4.p_2 controller, int i) {
        Object handle;
        // Kind 14 hands target to session.j. Any other kind runs target as a controller task only
        // when session.h() is false; otherwise it returns ja.r.w without running it.
        switch (kind) {
            case 14:
                handle = session.j(controller, (ga.g0_2) target);
                break;
            default:
                ja.r unused = ja.r.w;
                if (!session.h()) {
                    handle = orInsert(session, controller, i);
                } else {
                    handle = ja.r.w;
                }
                break;
        }
        return handle;
    }

    @Override
    public void b(Object listener) {
        // Kinds 1 to 5 forward target to one PlayerListener method each; kinds 8, 9 and all others
        // write into PlaybackStats. Unlisted kinds such as 6, 7 and 10 reach default and need an
        // x_2 target.
        switch (kind) {
            case 1:
                ((PlayerListener) listener).s((Tracks) this.target);
                return;
            case 2:
                ((PlayerListener) listener).R((u1.AudioAttributes) this.target);
                return;
            case 3:
                ((PlayerListener) listener).l((w1.CueGroup) this.target);
                return;
            case 4:
                ((PlayerListener) listener).x(((PlayerStateSnapshot) this.target).v.j0);
                return;
            case 5:
                ((PlayerListener) listener).N((u1.MediaMetadata) this.target);
                return;
            case 8:
                ((c2.PlaybackStats) listener).n = (p0_2) this.target;
                return;
            case 9: {
                // Kind 9 accumulates rather than replaces: with stats.x at 3 and counters.h at 2,
                // stats.x becomes 5, and counters.f is added to stats.y the same way.
                c2.PlaybackStats stats = (c2.PlaybackStats) listener;
                int x = stats.x;
                b2.DecoderCounters counters = (b2.DecoderCounters) this.target;
                stats.x = x + counters.h;
                stats.y += counters.f;
                return;
            }
            // The five-argument constructor sets kind 10 with an x_2 target, so its events land
            // here and set stats.v to that result's a.
            default: {
                c2.PlaybackStats stats = (c2.PlaybackStats) listener;
                stats.v = ((x_2) this.target).a;
                return;
            }
        }
    }

    /**
     * Runs the target task on the session's player first, then sends a SessionResult built with 0
     * for request i to the controller, so the reply follows the action.
     */
    private ja.r orInsert(PlayerSession session, d4.p_2 controller, int i) {
        i1_2 s = session.s;
        ((ControllerPlayerTask) target).e(s, controller);
        SessionResultSender.R4(controller, i, new SessionResult(0));
        return ja.r.w;
    }

    @Override
    public void c(Object obj) {
        i1_2 player = (i1_2) obj;
        // Kind 15 passes target to player.d; every other kind treats target as a Surface for
        // player.p.
        switch (kind) {
            case 15:
                player.d((q0_2) this.target);
                return;
            default:
                player.p((Surface) this.target);
                return;
        }
    }

    @Override
    public void d(d4.ControllerCallback callback, int i) throws RemoteException {
        callback.g(i, (CommandResult) this.target);
    }

    @Override
    public void e(i1_2 player, d4.p_2 controller) {
        ((x1.PlayerAction) this.target).c(player);
    }

    /**
     * Visibility 0 is View.VISIBLE.
     */
    @Override
    public void refresh() {
        ((ViewGroup) this.target).setVisibility(0);
    }

    /**
     * Cancelled when the thread is interrupted, its cancel token is cancelled, or a result has
     * already been stored.
     */
    @Override
    public boolean isCancelled() {
        app.media.stream.DownloadThread thread = (app.media.stream.DownloadThread) this.target;
        if (thread.isInterrupted() || thread.cancelToken.isCancelled() || thread.result.get() != null) {
            return true;
        }
        return false;
    }

    @Override
    public void g(d4.p_2 controller) {
        ((PlayerSession) this.target).f(controller);
    }

    @Override
    public boolean test(Object obj) {
        ej.a_2 item = (ej.a_2) obj;
        // Kind 23 derives a key from item.c.v through en.j_2.x0 and tests membership in the target
        // set; other kinds pass item.g to the wrapped predicate.
        switch (kind) {
            case 23:
                String key = en.j_2.x0(item.c.v);
                return ((Set) target).contains(key);
            default:
                Long l = item.g;
                return ((s0.ValuePredicate) target).test(l);
        }
    }

    /**
     * Only result is kept; source, request, error and fatal are ignored.
     */
    public DispatchAdapter(c2.PlaybackStatsCollector source, n2.s_2 request, x_2 result, IOException error, boolean fatal) {
        kind = 10;
        this.target = result;
    }

    public boolean f() {
        // Kind 25 reports false once the task is cancelled or the object behind its weak reference
        // has been collected; other kinds delegate to en.r's c().
        switch (kind) {
            case 25:
                adfilter.BackgroundTask task = (adfilter.BackgroundTask) this.target;
                if (task.isCancelled() || ((WeakReference) task.primaryArg).get() == null) {
                    return false;
                }
                return true;
            default:
                return ((en.r) target).c();
        }
    }

    public DispatchAdapter(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }
}
