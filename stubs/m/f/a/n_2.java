// Stand-in for the Chartboost SDK's instance under the short name the older version calls (ad service,
// not available here): v is the instance once started, r follows the hosting activity's lifecycle
// (o start, q resume, r pause, u stop, x destroy).
package m.f.a;

import android.app.Activity;

public class n_2 {
    public static n_2 v;

    public final ActivityHandler r = new ActivityHandler();

    public static class ActivityHandler {
        Activity activity;

        public void o(Activity a) { activity = a; }

        public void q(Activity a) { activity = a; }

        public void r(Activity a) {}

        public void u(Activity a) {}

        public void x(Activity a) {
            if (activity == a) activity = null;
        }
    }
}
