package eureka.futbolecuadorapp.firebase.userData

import eureka.futbolecuadorapp.model.LocationModel
import eureka.futbolecuadorapp.model.Team
import eureka.futbolecuadorapp.model.UserDataModel

/**
 * Reads and writes a user's data (profile, favourite teams, device tokens, location, bio). Each
 * callback gets the result or the error.
 */
interface UserDataManager {
    fun getUserData(userId: String, callback: (UserDataModel?, Team?, Throwable?) -> Unit)
    fun getUserDataWithListener(userId: String, callback: (UserDataModel?, Team?, Throwable?) -> Unit)
    fun getFavoriteTeam(userId: String, callback: (Team?, Throwable?) -> Unit)
    fun getFavoriteTeams(userId: String, callback: (ArrayList<Team>?, Throwable?) -> Unit)
    fun removeListeners()
    fun saveFavoriteTeams(userId: String, teams: ArrayList<Team>, callback: (Throwable?) -> Unit)
    fun saveDeviceToken(deviceToken: String, userId: String, callback: (Throwable?) -> Unit)
    fun saveLocation(userId: String, location: LocationModel, callback: (Throwable?) -> Unit)
    fun saveBio(userId: String, bio: String, callback: (Throwable?) -> Unit)
}
