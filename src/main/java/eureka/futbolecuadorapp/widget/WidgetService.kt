/*
 * Binds widget list requests to a DataProvider built from this service and the request intent.
 */
package eureka.futbolecuadorapp.widget

import android.content.Intent
import android.widget.RemoteViewsService

class WidgetService : RemoteViewsService() {

    override fun onGetViewFactory(intent: Intent?): RemoteViewsFactory {
        return DataProvider(this, intent!!)
    }

}
