/*
 * One shared registry of weak references to activities. addActivity first drops entries whose
 * activity has been collected and then appends, so the list never keeps an activity alive.
 */
package common.app.core.manager;

import android.app.Activity;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

/** The activities of the commerce half that are still alive. */
public class AppManager {
    private static final AppManager INSTANCE = new AppManager();
    private final List<WeakReference<Activity>> activities = new ArrayList<>();

    public static AppManager getInstance() {
        return INSTANCE;
    }

    public synchronized void addActivity(Activity activity) {
        for (int i = activities.size() - 1; i >= 0; i--) {
            if (activities.get(i).get() == null) {
                activities.remove(i);
            }
        }
        // Adding the same activity twice keeps two entries.
        activities.add(new WeakReference<>(activity));
    }
}
