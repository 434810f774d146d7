/*
 * Carries the nullable Topic array handed to the notifications screen, and moves it in and out of
 * a Bundle or a SavedStateHandle under the key "topics". The from-methods read what the to-methods
 * write. The key must exist, though its value may be null, or they throw IllegalArgumentException.
 */
package eureka.futbolecuadorapp.ui.notifications.view

import android.os.Bundle
import android.os.Parcelable
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs
import eureka.futbolecuadorapp.model.Topic
import kotlin.jvm.JvmStatic

data class NotificationsFragmentArgs(
    val topics: Array<Topic>?
) : NavArgs {
    @Suppress("CAST_NEVER_SUCCEEDS")
    fun toBundle(): Bundle {
        val result = Bundle()
        result.putParcelableArray("topics", this.topics as Array<Parcelable>?)
        return result
    }

    @Suppress("CAST_NEVER_SUCCEEDS")
    fun toSavedStateHandle(): SavedStateHandle {
        val result = SavedStateHandle()
        result.set("topics", this.topics as Array<Parcelable>?)
        return result
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): NotificationsFragmentArgs {
            // Setting the class loader lets the Bundle unmarshal Topic objects, which the
            // framework's default loader may not know.
            bundle.classLoader = NotificationsFragmentArgs::class.java.classLoader
            val __topics : Array<Topic>?
            if (bundle.containsKey("topics")) {
                // A stored null array gives null topics. Otherwise each element is cast back to
                // Topic and collected into a new array.
                __topics = bundle.getParcelableArray("topics")
                        ?.map { it as Topic }
                        ?.toTypedArray()
            } else {
                throw IllegalArgumentException("Required argument \"topics\" is missing and does not have an android:defaultValue")
            }
            return NotificationsFragmentArgs(__topics)
        }

        @JvmStatic
        fun fromSavedStateHandle(savedStateHandle: SavedStateHandle):
                NotificationsFragmentArgs {
            val __topics : Array<Topic>?
            if (savedStateHandle.contains("topics")) {
                // Same rule as fromBundle: a present key holding null yields null topics rather
                // than an error.
                __topics = savedStateHandle.get<Array<Parcelable>?>("topics")?.map { it as Topic }?.toTypedArray()
            } else {
                throw IllegalArgumentException("Required argument \"topics\" is missing and does not have an android:defaultValue")
            }
            return NotificationsFragmentArgs(__topics)
        }
    }
}
