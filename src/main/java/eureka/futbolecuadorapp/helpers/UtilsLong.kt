/*
 * Treats the Long as epoch milliseconds and wraps it in a Date.
 */
package eureka.futbolecuadorapp.helpers

import java.util.Date

fun Long.timestampToDate(): Date = Date(this)
