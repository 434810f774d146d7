/*
 * Mutable holder for a weather description, an icon string and an optional forecast number.
 */
package eureka.futbolecuadorapp.model

class Weather(var description: String,
              var icon: String,
              var forecast: Int?)
