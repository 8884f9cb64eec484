// Stand-in for the AdMob SDK's engine loader: hands a new (empty) engine to the holder.
package future;

import app.download.tasks.DownloadController;
import com.google.android.gms.internal.ads.pl_2;
import com.google.android.gms.internal.ads.ql_2;

public final class EngineLoadTask implements Runnable {

    public final DownloadController controller;
    public final int kind;
    public final ql_2 holder;

    public EngineLoadTask(DownloadController controller, int kind, ql_2 holder) {
        this.controller = controller;
        this.kind = kind;
        this.holder = holder;
    }

    @Override
    public void run() {
        holder.set(new pl_2());
    }
}
