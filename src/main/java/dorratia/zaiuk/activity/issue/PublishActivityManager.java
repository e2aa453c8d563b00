/*
 * Process-wide singleton that holds at most one BaseActivity of the publishing flow so other
 * screens can finish it later. addActivity replaces whatever is held, removeActivity finishes and
 * drops it, and releaseAll finishes everything and nulls the list.
 */
package dorratia.zaiuk.activity.issue;

import dorratia.zaiuk.base.BaseActivity;

import java.util.Iterator;
import java.util.LinkedList;

/**
 * 管理发布的activity
 */

public class PublishActivityManager {
    private LinkedList<BaseActivity> activityList = new LinkedList<>();

    private PublishActivityManager() {
    }

    /**
     * The holder class is initialised by the JVM only on the first getInstance call, and only
     * once.
     */
    private static class Instance {
        static PublishActivityManager instance = new PublishActivityManager();
    }

    public static PublishActivityManager getInstance() {
        return Instance.instance;
    }

    public void addActivity(BaseActivity ac) {
        if (activityList == null) {
            activityList = new LinkedList<>();
        }

        // The list is cleared before adding, so it never holds more than one activity, and a null
        // argument simply empties it.
        activityList.clear();
        if (ac != null) {
            activityList.add(ac);
        }
    }

    public void removeActivity() {
        if (activityList != null && !activityList.isEmpty()) {
            if (activityList.getLast() != null) {
                activityList.getLast().finish();
            }
            activityList.removeLast();
        }
    }

    public void releaseAll() {
        if (activityList != null && !activityList.isEmpty()) {
            for (Iterator<BaseActivity> iterator = activityList.iterator(); iterator.hasNext(); ) {
                iterator.next().finish();
                iterator.remove();
            }
            activityList.clear();
            // After release the list is null; both removal methods check for null, and addActivity
            // recreates it.
            activityList = null;
        }
    }
}
