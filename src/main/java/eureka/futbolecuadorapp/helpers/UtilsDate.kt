/*
 * Kotlin extensions on java.util.Date that compare a date with the current clock and format it for
 * display. Most of them compare against a fresh Date() or DateUtils.isToday, so results depend on
 * the moment of the call and the device time zone. timeAGo and checkDate take their labels from
 * string resources. Calendar and formatter objects are created on every call and hold no shared
 * state.
 */
package eureka.futbolecuadorapp.helpers

import android.content.Context
import android.text.format.DateUtils

import eureka.futbolecuadorapp.R

import java.text.DateFormat
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.concurrent.TimeUnit

/**
 * Converts milliseconds to whole seconds and drops the remainder; timestampToDate expects
 * milliseconds, so it only reverses this if the value is multiplied by 1000 first.
 */
fun Date.toTimestamp(): Long = time / 1000

// Elapsed time since this date in the largest fitting unit; four weeks or more is shown as "+1 <month>".
fun Date.timeAGo(context: Context): String {
    val units = arrayListOf<String>(
            context.getString(R.string.second_small),
            context.getString(R.string.minute_small),
            context.getString(R.string.hour),
            context.getString(R.string.day),
            context.getString(R.string.week),
            context.getString(R.string.month))

    // Elapsed whole seconds; a date in the future gives a negative value, which falls into the
    // seconds branch. Example: 5400 s fails the 3600 check, then 5400 / 3600 gives 1 hour.
    var time = (Date().time - this.time) / 1000
    var unit: String

    when {
        time < 60 -> {
            unit = units[0]
        }
        time < 3600 -> {
            time /= 60
            unit = units[1]
        }
        time < 86400 -> {
            time /= 3600
            unit = units[2]
        }
        time < 604800 -> {
            time /= 86400
            unit = units[3]
        }
        time < 2419200 -> {
            time /= 604800
            unit = units[4]
        }
        else -> {
            unit = units[5]
            return "+1 $unit"
        }
    }

    // No suffix when the count is 1 or the unit string equals "s"; otherwise "s" is appended to
    // the localized unit.
    val s = if (time.toInt() == 1) "" else (if (unit == "s") "" else "s")

    return "$time $unit$s"
}

fun Date.matchIsComing(): Boolean {
    return this.after(Date())
}

fun Date.HHMM(): String {
    return SimpleDateFormat("HH:mm").format(this)
}

/**
 * Minutes elapsed since this date, negative for a future date; converting to seconds and then
 * dividing truncates toward zero.
 */
fun Date.minutesBetween(): Long {
    val diff = Date().time - time
    return TimeUnit.MILLISECONDS.toSeconds(diff) / 60
}

/**
 * Whole days until this date, the opposite sign to minutesBetween; toDays truncates, so 47 hours
 * ahead gives 1.
 */
fun Date.daysBetween(): Int {
    val diff = time - Date().time
    return TimeUnit.MILLISECONDS.toDays(diff).toInt()
}

fun Date.isToday(): Boolean {
    return DateUtils.isToday(this.time)
}

/**
 * Compares day, month and year in the default time zone, since only all three together identify
 * one calendar day.
 */
fun Date.inSameDayAs(date: Date): Boolean {
    val cal1 = Calendar.getInstance()
    cal1.time = this
    val day1 = cal1.get(Calendar.DAY_OF_MONTH)
    val month1 = cal1.get(Calendar.MONTH)
    val year1 = cal1.get(Calendar.YEAR)

    val cal2 = Calendar.getInstance()
    cal2.time = date
    val day2 = cal2.get(Calendar.DAY_OF_MONTH)
    val month2 = cal2.get(Calendar.MONTH)
    val year2 = cal2.get(Calendar.YEAR)

    return day1 == day2 && month1 == month2 && year1 == year2
}

fun Date.getYearFromDate(): Int {
    val cal1 = Calendar.getInstance()
    cal1.time = this
    return cal1.get(Calendar.YEAR)
}

/**
 * Checks today, tomorrow and yesterday in that order; any other date returns 0 rather than a
 * resource id, so callers must test for 0 before resolving a string.
 */
fun Date.checkDate(): Int? {
    if (this.isToday()) {
        return R.string.today
    } else if (isTomorrow()) {
        return R.string.tomorrow
    } else if (isYesterday()) {
        return R.string.yesterday
    }
    return 0
}

// Shifting the date by one day lets DateUtils.isToday test for tomorrow / yesterday.
fun Date.isTomorrow(): Boolean {
    return DateUtils.isToday(this.time - DateUtils.DAY_IN_MILLIS)
}

fun Date.isYesterday(): Boolean {
    return DateUtils.isToday(this.time + DateUtils.DAY_IN_MILLIS)
}

fun Date.dateLarge(): String {
    return DateFormat.getDateInstance(DateFormat.LONG).format(this)
}

fun Date.dateMedium(): String {
    return DateFormat.getDateInstance(DateFormat.MEDIUM).format(this)
}

fun Date.dateShort(): String {
    return DateFormat.getDateInstance(DateFormat.SHORT).format(this)
}

fun Date.getMonthCalendar(): Int {
    val cal1 = Calendar.getInstance()
    cal1.time = this
    // Calendar.MONTH is zero-based, so January gives 0.
    return cal1.get(Calendar.MONTH)
}

fun Date.getDayOfMonth(): Int {
    val cal1 = Calendar.getInstance()
    cal1.time = this
    return cal1.get(Calendar.DAY_OF_MONTH)
}

fun Date.getDayAndMonth(): String {
    return SimpleDateFormat("dd MMM").format(this)
}
