// Stand-in for the Chartboost SDK's lifecycle trace under the short name the older version calls (ad
// service, not available here).
package m.f.a.p;

import android.app.Activity;
import android.util.Log;

public class t_2 {
    public static void b(String event, Activity activity) {
        Log.d("Chartboost", event + " " + activity.getClass().getSimpleName());
    }
}
