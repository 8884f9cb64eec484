// Stand-in for AdMob's request parcel: the request as sent to the (absent) ad service.
package adclient;

import android.content.Context;

public final class RequestParcels {
    public final String packageName;
    public final Request request;

    public RequestParcels(String packageName, Request request) {
        this.packageName = packageName;
        this.request = request;
    }

    public static RequestParcels create(Context context, Request request) {
        return new RequestParcels(context.getPackageName(), request);
    }
}
