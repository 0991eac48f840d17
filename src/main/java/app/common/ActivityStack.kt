/*
 * Holds activities in insertion order; adding and removing lock on the object, but direct reads of
 * activities take no lock.
 */
package app.common

import android.app.Activity
import java.util.LinkedList

object ActivityStack {
    val activities = LinkedList<Activity>()

    @Synchronized
    fun addActivity(activity: Activity) {
        activities.add(activity)
    }

    @Synchronized
    fun removeActivity(activity: Activity) {
        activities.remove(activity)
    }
}
