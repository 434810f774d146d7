/*
 * Supplies the Realtime Database URL that GoalSponsorFirebase opens. The getter always returns the
 * Release entry's value.
 */
package eureka.futbolecuadorapp.firebase

class UtilsFirebase {
    companion object {
        val dataBaseURL: String get() {
            return DataBaseURL.Release.value
        }

        enum class DataBaseURL(val value: String) {
            Debug("https://sample-project-debug.firebaseio.example/"),
            Release("https://sample-project.firebaseio.example/")
        }
    }
}
