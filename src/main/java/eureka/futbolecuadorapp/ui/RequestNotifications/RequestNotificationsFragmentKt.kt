/*
 * Holds the argument keys shared by newInstance and onCreate of the notification request fragment.
 */
@file:JvmName("RequestNotificationsFragmentKt")

package eureka.futbolecuadorapp.ui.RequestNotifications

internal const val ARG_PARAM1 = "param1"
internal const val ARG_PARAM2 = "param2"
