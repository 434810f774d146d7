// Stand-in for the platform's geocoding service, which these machines lack (Robolectric has no Geocoder
// backend): a Robolectric shadow of android.location.Geocoder with the two lookups LocationHelper makes,
// answered from the small place list below. Registered for every run in robolectric.properties (shadows=).
package geocoder

import android.location.Address
import android.location.Geocoder
import android.location.Location
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import java.text.Normalizer
import java.util.Locale

@Implements(Geocoder::class)
class PlaceListGeocoder {

    /** Places whose city starts with [name], case- and accent-insensitive, at most [max]. */
    @Implementation
    fun getFromLocationName(name: String, max: Int): List<Address> =
        places.filter { plain(it.locality).startsWith(plain(name.trim())) }.take(max)

    /** Places nearest the coordinates first, at most [max]. */
    @Implementation
    fun getFromLocation(latitude: Double, longitude: Double, max: Int): List<Address> = places.sortedBy {
        FloatArray(1).also { d -> Location.distanceBetween(latitude, longitude, it.latitude, it.longitude, d) }[0]
    }.take(max)

    private fun plain(text: String) =
        Normalizer.normalize(text, Normalizer.Form.NFD).replace(Regex("\\p{M}"), "").lowercase(Locale.ROOT)

    private companion object {
        /** City, state, country, latitude, longitude. */
        val places = """
            Quito|Pichincha|Ecuador|-0.2299|-78.5249
            Guayaquil|Guayas|Ecuador|-2.1709|-79.9224
            Cuenca|Azuay|Ecuador|-2.9005|-79.0045
            Santo Domingo|Santo Domingo de los Tsáchilas|Ecuador|-0.2530|-79.1754
            Machala|El Oro|Ecuador|-3.2581|-79.9554
            Durán|Guayas|Ecuador|-2.1700|-79.8380
            Manta|Manabí|Ecuador|-0.9677|-80.7089
            Portoviejo|Manabí|Ecuador|-1.0546|-80.4545
            Loja|Loja|Ecuador|-3.9931|-79.2042
            Ambato|Tungurahua|Ecuador|-1.2491|-78.6168
            Esmeraldas|Esmeraldas|Ecuador|0.9682|-79.6517
            Riobamba|Chimborazo|Ecuador|-1.6636|-78.6546
            Ibarra|Imbabura|Ecuador|0.3517|-78.1223
            Latacunga|Cotopaxi|Ecuador|-0.9352|-78.6155
            Babahoyo|Los Ríos|Ecuador|-1.8022|-79.5344
            Quevedo|Los Ríos|Ecuador|-1.0286|-79.4635
            Milagro|Guayas|Ecuador|-2.1346|-79.5874
            Tulcán|Carchi|Ecuador|0.8118|-77.7172
            Puyo|Pastaza|Ecuador|-1.4924|-78.0024
            Bogotá|Bogotá D.C.|Colombia|4.7110|-74.0721
            Lima|Lima|Peru|-12.0464|-77.0428
            Buenos Aires|Buenos Aires|Argentina|-34.6037|-58.3816
            Madrid|Community of Madrid|Spain|40.4168|-3.7038
            New York|New York|United States|40.7128|-74.0060
        """.trim().lines().map { line ->
            val (city, state, country, latitude, longitude) = line.trim().split('|')
            Address(Locale.ROOT).apply {
                locality = city; adminArea = state; countryName = country
                this.latitude = latitude.toDouble(); this.longitude = longitude.toDouble()
            }
        }
    }
}
