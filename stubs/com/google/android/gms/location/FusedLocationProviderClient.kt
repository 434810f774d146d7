// Stand-in for play-services-location's fused location client (LocationServices, FusedLocationProviderClient,
// LocationRequest, LocationCallback, LocationResult, LocationAvailability): hands on to the framework's
// LocationManager over its enabled providers but the passive one; the request's priority and fastest interval are kept but not used.
package com.google.android.gms.location

import android.content.Context
import android.location.Location
import android.location.LocationListener
import android.location.LocationManager
import android.os.Looper
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks

object LocationServices {
    @JvmStatic
    fun getFusedLocationProviderClient(context: Context) = FusedLocationProviderClient(context)
}

class FusedLocationProviderClient internal constructor(context: Context) {
    private val manager = context.getSystemService(Context.LOCATION_SERVICE) as LocationManager

    /**
     * True whenever a non-passive provider is enabled, even before any fix; play services does not
     * promise this.
     */
    val locationAvailability: Task<LocationAvailability>
        get() = call { LocationAvailability(providers().isNotEmpty()) }

    /**
     * The newest by time of the providers' own last fixes, not a fused estimate.
     */
    val lastLocation: Task<Location?>
        get() = call { providers().mapNotNull { manager.getLastKnownLocation(it) }.maxByOrNull { it.time } }

    fun requestLocationUpdates(request: LocationRequest, callback: LocationCallback, looper: Looper?): Task<Void> = try {
        removeLocationUpdates(callback)
        var left = request.numUpdates
        val listener = LocationListener { location ->
            if (left-- > 0) {
                if (left == 0) removeLocationUpdates(callback)
                callback.onLocationResult(LocationResult(listOf(location)))
            }
        }
        callback.listener = listener
        providers().forEach {
            // No fusing: every provider reports separately, and each fix counts against
            // numUpdates.
            manager.requestLocationUpdates(it, request.interval, 0f, listener, looper ?: Looper.getMainLooper())
        }
        Tasks.forResult(null)
    } catch (e: SecurityException) {
        Tasks.forException(e)
    }

    fun removeLocationUpdates(callback: LocationCallback): Task<Void> {
        callback.listener?.let { manager.removeUpdates(it) }
        callback.listener = null
        return Tasks.forResult(null)
    }

    private fun providers() = manager.getProviders(true) - LocationManager.PASSIVE_PROVIDER

    private fun <T> call(block: () -> T): Task<T> = try {
        Tasks.forResult(block())
    } catch (e: SecurityException) {
        Tasks.forException(e)
    }
}

class LocationRequest private constructor() {
    var priority = 102
    var interval = 3_600_000L
    var fastestInterval = 600_000L
    var numUpdates = Int.MAX_VALUE

    companion object {
        const val PRIORITY_HIGH_ACCURACY = 100

        @JvmStatic
        fun create() = LocationRequest()
    }
}

abstract class LocationCallback {
    internal var listener: LocationListener? = null

    open fun onLocationResult(result: LocationResult) {}
}

class LocationResult internal constructor(val locations: List<Location>) {
    val lastLocation: Location? get() = locations.lastOrNull()
}

class LocationAvailability internal constructor(val isLocationAvailable: Boolean)
