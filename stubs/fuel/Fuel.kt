// Replacement for fuel 3's HTTP client (fuel.FuelBuilder is not served; only fuel 2 is): the GET
// the weather call makes, done for real over java.net.HttpURLConnection on the IO dispatcher.
package fuel

import java.net.HttpURLConnection
import java.net.URL
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class FuelBuilder {
    fun build() = HttpLoader()
}

class RequestBuilder {
    var url: String? = null
}

class HttpLoader internal constructor() {
    /** Any status is answered; the body is the error stream's for a 4xx or 5xx status. */
    suspend fun get(request: RequestBuilder.() -> Unit): HttpResponse = withContext(Dispatchers.IO) {
        val url = RequestBuilder().apply(request).url ?: throw IllegalArgumentException("no url")
        val connection = URL(url).openConnection() as HttpURLConnection
        try {
            val status = connection.responseCode
            val stream = if (status >= 400) connection.errorStream else connection.inputStream
            HttpResponse(status, Body(stream?.use { it.readBytes() } ?: ByteArray(0)))
        } finally {
            connection.disconnect()
        }
    }
}

class Body(private val bytes: ByteArray) {
    fun string() = String(bytes, Charsets.UTF_8)
}

class HttpResponse(val statusCode: Int, val body: Body) {
    override fun toString() = "HttpResponse(statusCode=$statusCode)"
}
