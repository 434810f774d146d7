/*
 * Formats to numOfDec decimals in the default locale; a negative count falls back to toString.
 */
package eureka.futbolecuadorapp.helpers

fun Float.withDecimals(numOfDec: Int): String {
    if (numOfDec < 0) {
        return this.toString()
    } else {
        val formatStr = "%." + numOfDec + "f"
        return String.format(formatStr, this)
    }
}
