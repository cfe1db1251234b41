// Stand-in for the Chartboost SDK's Chartboost class under the short name the older version calls (ad
// service, not available here): c = start with app id and signature, b = bind the creating activity.
package m.f.a;

import android.app.Activity;
import android.content.Context;
import com.chartboost.sdk.Chartboost;

public class b {
    public static void c(Context context, String appId, String appSignature) {
        Chartboost.startWithAppId(context, appId, appSignature, null);
        if (n_2.v == null) n_2.v = new n_2();
    }

    public static void b(Activity activity) {
        if (n_2.v != null) n_2.v.r.activity = activity;
    }
}
