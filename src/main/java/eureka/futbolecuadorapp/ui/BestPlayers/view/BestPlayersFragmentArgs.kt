/*
 * Carries a fragment's three navigation arguments (a player array, a match and an optional voted
 * player) and converts them to and from a Bundle or a SavedStateHandle. Writers and readers use
 * the same keys, "players", "match" and "votedPlayer", so a value written by toBundle is read back
 * by fromBundle, and the same holds for the SavedStateHandle pair. For the match and the voted
 * player, a runtime reflection check on the class chooses Parcelable storage before Serializable.
 * A class that implements neither makes every method throw UnsupportedOperationException. Readers
 * require all three keys, but only votedPlayer may hold null.
 */
package eureka.futbolecuadorapp.ui.BestPlayers.view

import android.os.Bundle
import android.os.Parcelable
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs
import eureka.futbolecuadorapp.model.Player
import eureka.futbolecuadorapp.ui.Matches.model.MatchModel
import java.io.Serializable

/**
 * Because players is an array, the data class's equals and hashCode compare it by reference, not
 * element by element.
 */
data class BestPlayersFragmentArgs(
    val players: Array<Player>,
    val match: MatchModel,
    val votedPlayer: Player?
) : NavArgs {
    /**
     * Builds a Bundle that fromBundle can parse back. Parcelable is checked before Serializable,
     * so a class implementing both is stored as Parcelable.
     */
    fun toBundle(): Bundle {
        val result = Bundle()
        result.putParcelableArray("players", this.players)
        // The check runs on the declared class, not on the instance, so the same branch is taken
        // on every call.
        if (Parcelable::class.java.isAssignableFrom(MatchModel::class.java)) {
            result.putParcelable("match", this.match as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(MatchModel::class.java)) {
            result.putSerializable("match", this.match as Serializable)
        } else {
            throw UnsupportedOperationException(MatchModel::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
        }

        if (Parcelable::class.java.isAssignableFrom(Player::class.java)) {
            // A null voted player still writes the key with a null value; fromBundle accepts this
            // because it only tests that the key exists.
            result.putParcelable("votedPlayer", this.votedPlayer as Parcelable?)
        } else if (Serializable::class.java.isAssignableFrom(Player::class.java)) {
            result.putSerializable("votedPlayer", this.votedPlayer as Serializable?)
        } else {
            throw UnsupportedOperationException(Player::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
        }

        return result
    }

    /**
     * Uses the same keys and branch order as toBundle, so fromSavedStateHandle reads the values
     * back under the same rules.
     */
    fun toSavedStateHandle(): SavedStateHandle {
        val result = SavedStateHandle()
        result.set("players", this.players)
        if (Parcelable::class.java.isAssignableFrom(MatchModel::class.java)) {
            result.set("match", this.match as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(MatchModel::class.java)) {
            result.set("match", this.match as Serializable)
        } else {
            throw UnsupportedOperationException(MatchModel::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
        }

        if (Parcelable::class.java.isAssignableFrom(Player::class.java)) {
            result.set("votedPlayer", this.votedPlayer as Parcelable?)
        } else if (Serializable::class.java.isAssignableFrom(Player::class.java)) {
            result.set("votedPlayer", this.votedPlayer as Serializable?)
        } else {
            throw UnsupportedOperationException(Player::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
        }

        return result
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): BestPlayersFragmentArgs {
            // The bundle needs the app's class loader to find Player and MatchModel when it
            // unparcels them.
            bundle.classLoader = BestPlayersFragmentArgs::class.java.classLoader
            val __players: Array<Player>
            if (bundle.containsKey("players")) {
                // Each element is cast to Player, so an element that is null or of another type
                // throws instead of being skipped.
                val __playersArray = bundle.getParcelableArray("players")?.map { it as Player }
                if (__playersArray != null) {
                    __players = __playersArray.toTypedArray()
                } else {
                    throw IllegalArgumentException("Argument \"players\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"players\" is missing and does not have an android:defaultValue")
            }

            val __match: MatchModel?
            if (bundle.containsKey("match")) {
                if (!Parcelable::class.java.isAssignableFrom(MatchModel::class.java) && !Serializable::class.java.isAssignableFrom(MatchModel::class.java)) {
                    throw UnsupportedOperationException(MatchModel::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
                }

                // Reads the value untyped and casts it; a stored object of another class throws
                // ClassCastException.
                __match = bundle["match"] as MatchModel?
                if (__match == null) {
                    throw IllegalArgumentException("Argument \"match\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"match\" is missing and does not have an android:defaultValue")
            }

            val __votedPlayer: Player?
            if (bundle.containsKey("votedPlayer")) {
                if (!Parcelable::class.java.isAssignableFrom(Player::class.java) && !Serializable::class.java.isAssignableFrom(Player::class.java)) {
                    throw UnsupportedOperationException(Player::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
                }

                // An absent key throws below, but a present key holding null yields a null
                // votedPlayer, so callers must always put this key.
                __votedPlayer = bundle["votedPlayer"] as Player?
            } else {
                throw IllegalArgumentException("Required argument \"votedPlayer\" is missing and does not have an android:defaultValue")
            }

            return BestPlayersFragmentArgs(__players, __match, __votedPlayer)
        }

        @JvmStatic
        fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): BestPlayersFragmentArgs {
            val __players: Array<Player>
            if (savedStateHandle.contains("players")) {
                // Reads the array as Parcelable elements, which accepts the Array<Player> stored
                // by toSavedStateHandle, and then casts each element back to Player.
                val __playersArray = savedStateHandle.get<Array<Parcelable?>?>("players")?.map { it as Player }
                if (__playersArray != null) {
                    __players = __playersArray.toTypedArray()
                } else {
                    throw IllegalArgumentException("Argument \"players\" is marked as non-null but was passed a null value")
                }
            } else {
                throw IllegalArgumentException("Required argument \"players\" is missing and does not have an android:defaultValue")
            }

            val __match: MatchModel?
            if (savedStateHandle.contains("match")) {
                if (!Parcelable::class.java.isAssignableFrom(MatchModel::class.java) && !Serializable::class.java.isAssignableFrom(MatchModel::class.java)) {
                    throw UnsupportedOperationException(MatchModel::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
                }

                // The target type MatchModel? is inferred for the generic get, so a stored value
                // of another type is not caught here.
                __match = savedStateHandle["match"]
                if (__match == null) {
                    throw IllegalArgumentException("Argument \"match\" is marked as non-null but was passed a null value")
                }
            } else {
                throw IllegalArgumentException("Required argument \"match\" is missing and does not have an android:defaultValue")
            }

            val __votedPlayer: Player?
            if (savedStateHandle.contains("votedPlayer")) {
                if (!Parcelable::class.java.isAssignableFrom(Player::class.java) && !Serializable::class.java.isAssignableFrom(Player::class.java)) {
                    throw UnsupportedOperationException(Player::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
                }

                // Null is allowed here, as in fromBundle; only a missing key throws.
                __votedPlayer = savedStateHandle["votedPlayer"]
            } else {
                throw IllegalArgumentException("Required argument \"votedPlayer\" is missing and does not have an android:defaultValue")
            }

            return BestPlayersFragmentArgs(__players, __match, __votedPlayer)
        }
    }
}
