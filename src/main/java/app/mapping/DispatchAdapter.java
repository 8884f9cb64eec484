package app.mapping;

import android.database.Cursor;
import android.os.RemoteException;
import android.view.Surface;
import android.view.ViewGroup;

import app.tasks.f0_2;

import d4.a1_2;
import d4.c1_2;
import d4.d1;
import d4.i1_2;
import d4.l0_2;
import d4.m1_2;
import d4.y_2;
import d4.z_2;

import dc.g0_2;
import dc.h0_2;

import java.io.IOException;
import java.lang.ref.WeakReference;
import java.util.Set;

import n2.x_2;

import u1.Tracks;
import u1.p0_2;
import u1.q0_2;
import u1.SessionResult;
import u1.PlayerListener;

// One object serves many callback roles; kind selects the behaviour each method runs.
public final class DispatchAdapter implements CursorMapper, x1.ListenerEvent, y_2, l0_2, c1_2, x1.PlayerAction, a1_2, q6.EventTransformer, lifecycle.Refreshable, qd.CancellationCheck, s0.ValuePredicate, qj.ContinueCheck, rm.a_2 {
    /**
     * Fixed at construction. Any value that a method's switch does not list runs that method's
     * default branch, which casts target to its own type.
     */
    public final int kind;
    public final Object target;

    /**
     * source is not stored; only the kind and the target are kept.
     */
    public DispatchAdapter(c2.a_2 source, Object obj, int i) {
        this.kind = i;
        this.target = obj;
    }

    @Override
    public void a() {
        ((hm.k_2) this.target).o();
    }

    @Override
    public Object map(Object cursor) {
        switch (this.kind) {
            case 0:
                Cursor cursor2 = (Cursor) cursor;
                EventDatabase storage = (EventDatabase) this.target;
                // Each row is read as an int in column 0 and a string in column 1, and recorded as
                // dropped with MESSAGE_TOO_OLD; the mapping result is always null.
                while (cursor2.moveToNext()) {
                    int i = cursor2.getInt(0);
                    storage.recordDropped(i, w6.c_2.MESSAGE_TOO_OLD, cursor2.getString(1));
                }
                return null;
            default:
                g0_2 event = (g0_2) cursor;
                // Other kinds encode the event to a string and then to bytes using the charset
                // bd.a_2.a.
                String encoded = h0_2.b.h(event);
                vc.NullChecks.d(encoded, "SessionEvents.SESSION_EVENT_ENCODER.encode(value)");
                byte[] bytes = encoded.getBytes(bd.a_2.a);
                vc.NullChecks.d(bytes, "this as java.lang.String).getBytes(charset)");
                return bytes;
        }
    }


    @Override
    public Object l(z_2 session, d4.p_2 controller, int i) {
        Object handle;
        switch (kind) {
            case 14:
                handle = session.j(controller, (ga.g0_2) target);
                break;
            default:
                ja.r unused = ja.r.w;
                // Without kind 14, the target is touched only when session.h() is false; otherwise
                // ja.r.w is returned as is.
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
                ((PlayerListener) listener).x(((f0_2) this.target).v.j0);
                return;
            case 5:
                ((PlayerListener) listener).N((u1.MediaMetadata) this.target);
                return;
            case 8:
                ((c2.l_2) listener).n = (p0_2) this.target;
                return;
            case 9: {
                c2.l_2 stats = (c2.l_2) listener;
                int x = stats.x;
                b2.f_2 counters = (b2.f_2) this.target;
                // Adds to the running totals instead of replacing them: x = 3 and h = 2 give x =
                // 5.
                stats.x = x + counters.h;
                stats.y += counters.f;
                return;
            }
            default: {
                // Reached by kind 10 from the result constructor, and by any unlisted kind, which
                // copies the result's a into v.
                c2.l_2 stats = (c2.l_2) listener;
                stats.v = ((x_2) this.target).a;
                return;
            }
        }
    }

    private ja.r orInsert(z_2 session, d4.p_2 controller, int i) {
        i1_2 s = session.s;
        ((a1_2) target).e(s, controller);
        d1.R4(controller, i, new m1_2(0));
        return ja.r.w;
    }

    @Override
    public void c(Object obj) {
        i1_2 player = (i1_2) obj;
        switch (kind) {
            case 15:
                player.d((q0_2) this.target);
                return;
            default:
                // Any kind other than 15 treats target as a Surface.
                player.p((Surface) this.target);
                return;
        }
    }

    @Override
    public void d(d4.o_2 callback, int i) throws RemoteException {
        callback.g(i, (SessionResult) this.target);
    }

    @Override
    public void e(i1_2 player, d4.p_2 controller) {
        ((x1.PlayerAction) this.target).c(player);
    }

    @Override
    public void refresh() {
        ((ViewGroup) this.target).setVisibility(0);
    }

    @Override
    public boolean isCancelled() {
        app.media.stream.DownloadThread thread = (app.media.stream.DownloadThread) this.target;
        // Cancelled if any of these holds: the thread is interrupted, z is cancelled, or A holds a
        // non-null value.
        if (thread.isInterrupted() || thread.cancelToken.isCancelled() || thread.result.get() != null) {
            return true;
        }
        return false;
    }

    @Override
    public void g(d4.p_2 controller) {
        ((z_2) this.target).f(controller);
    }

    @Override
    public boolean test(Object obj) {
        ej.a_2 item = (ej.a_2) obj;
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
     * Only the result is kept, and kind is forced to 10.
     */
    public DispatchAdapter(c2.a_2 source, n2.s_2 request, x_2 result, IOException error, boolean fatal) {
        kind = 10;
        this.target = result;
    }

    public boolean f() {
        switch (kind) {
            case 25:
                adfilter.BackgroundTask task = (adfilter.BackgroundTask) this.target;
                // Stays true only while the task is not cancelled and its weak reference has not
                // been cleared.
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
