package eureka.futbolecuadorapp.helpers

import android.content.Context
import android.location.Address
import android.location.Geocoder
import android.os.Handler
import android.os.Looper
import eureka.futbolecuadorapp.model.LocationModel

/**
 * Geocoder lookups run on a worker thread; callbacks run on the main thread.
 */
object LocationHelper {
    private const val MAX_RESULTS = 5

    /**
     * Places matching query; on failure the list is null and the error is set.
     */
    fun search(context: Context, query: String, callback: (ArrayList<LocationModel>?, Exception?) -> Unit) =
        lookup(context, { it.getFromLocationName(query, MAX_RESULTS) }, callback)

    /**
     * Places at the coordinates; the list is empty, never null, on failure.
     */
    fun decode(context: Context, latitude: Double, longitude: Double, callback: (ArrayList<LocationModel>, Exception?) -> Unit) =
        lookup(context, { it.getFromLocation(latitude, longitude, MAX_RESULTS) }) { list, e -> callback(list ?: ArrayList(), e) }

    @Suppress("DEPRECATION")
    private fun lookup(context: Context, query: (Geocoder) -> List<Address>?, callback: (ArrayList<LocationModel>?, Exception?) -> Unit) {
        val geocoder = Geocoder(context)
        val main = Handler(Looper.getMainLooper())
        Thread {
            try {
                val list = ArrayList(query(geocoder).orEmpty().map {
                    LocationModel(it.locality ?: it.subAdminArea, it.countryName, it.adminArea, it.latitude.toFloat(), it.longitude.toFloat())
                })
                main.post { callback(list, null) }
            } catch (e: Exception) {
                main.post { callback(null, e) }
            }
        }.start()
    }
}
