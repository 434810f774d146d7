/*
 * A Service with only an onBind override; it keeps no state and starts no work of its own.
 */
package eureka.futbolecuadorapp.services

import android.app.Service
import android.content.Intent
import android.os.IBinder

class LocationService : Service() {
    override fun onBind(intent: Intent?): IBinder? {
        TODO("Not yet implemented")
    }
}
