/*
 * Builds the navigation actions that lead from the match detail screen to the lineups, best
 * players and predictions screens. Callers use the companion functions, which return the private
 * action classes as NavDirections. The navigation controller then reads actionId to choose the
 * destination and arguments to fill it. Each read of arguments builds a new Bundle from the stored
 * fields, so values are packed only when navigation asks for them.
 */
package eureka.futbolecuadorapp.ui.MatchDetail.view

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import eureka.futbolecuadorapp.R
import eureka.futbolecuadorapp.model.Player
import eureka.futbolecuadorapp.model.PredictionUser
import eureka.futbolecuadorapp.ui.Lineups.model.Lineup
import eureka.futbolecuadorapp.ui.Matches.model.MatchModel
import java.io.Serializable

/**
 * The private constructor leaves the companion functions as the only way to create these actions.
 */
class MatchDetailFragmentDirections private constructor() {
  /**
   * Because this is a data class with array fields, equality compares the arrays by reference. Two
   * actions built from separate arrays with equal contents are therefore not equal.
   */
  private data class ActionMatchDetailFragmentToLineupsFragment(
    val lineups: Array<Lineup>,
    val match: MatchModel
  ) : NavDirections {
    override val actionId: Int get() = R.id.action_matchDetailFragment_to_lineupsFragment

    override val arguments: Bundle get() {
      val result = Bundle()
      // putParcelableArray takes the Lineup array directly, which needs Parcelable elements.
      // match, by contrast, goes through the runtime type check below.
      result.putParcelableArray("lineups", this.lineups)
      if (Parcelable::class.java.isAssignableFrom(MatchModel::class.java)) {
        result.putParcelable("match", this.match as Parcelable)
      } else if (Serializable::class.java.isAssignableFrom(MatchModel::class.java)) {
        result.putSerializable("match", this.match as Serializable)
      } else {
        throw UnsupportedOperationException(MatchModel::class.java.name +
            " must implement Parcelable or Serializable or must be an Enum.")
      }
      return result
    }
  }

  private data class ActionMatchDetailFragmentToBestPlayersFragment(
    val players: Array<Player>,
    val match: MatchModel,
    val votedPlayer: Player?
  ) : NavDirections {
    override val actionId: Int get() = R.id.action_matchDetailFragment_to_bestPlayersFragment

    override val arguments: Bundle get() {
      val result = Bundle()
      result.putParcelableArray("players", this.players)
      if (Parcelable::class.java.isAssignableFrom(MatchModel::class.java)) {
        result.putParcelable("match", this.match as Parcelable)
      } else if (Serializable::class.java.isAssignableFrom(MatchModel::class.java)) {
        result.putSerializable("match", this.match as Serializable)
      } else {
        throw UnsupportedOperationException(MatchModel::class.java.name +
            " must implement Parcelable or Serializable or must be an Enum.")
      }
      // votedPlayer may be null and is then stored as a null entry under "votedPlayer". match is
      // non-null in this class and is cast without a null check.
      if (Parcelable::class.java.isAssignableFrom(Player::class.java)) {
        result.putParcelable("votedPlayer", this.votedPlayer as Parcelable?)
      } else if (Serializable::class.java.isAssignableFrom(Player::class.java)) {
        result.putSerializable("votedPlayer", this.votedPlayer as Serializable?)
      } else {
        throw UnsupportedOperationException(Player::class.java.name +
            " must implement Parcelable or Serializable or must be an Enum.")
      }
      return result
    }
  }

  private data class ActionMatchDetailFragmentToPredictionsMatchFragment(
    val match: MatchModel,
    val predictions: Array<PredictionUser>
  ) : NavDirections {
    override val actionId: Int get() = R.id.action_matchDetailFragment_to_predictionsMatchFragment

    override val arguments: Bundle get() {
      val result = Bundle()
      if (Parcelable::class.java.isAssignableFrom(MatchModel::class.java)) {
        result.putParcelable("match", this.match as Parcelable)
      } else if (Serializable::class.java.isAssignableFrom(MatchModel::class.java)) {
        result.putSerializable("match", this.match as Serializable)
      } else {
        throw UnsupportedOperationException(MatchModel::class.java.name +
            " must implement Parcelable or Serializable or must be an Enum.")
      }
      // Order does not matter here, since the destination looks up each value by its key.
      result.putParcelableArray("predictions", this.predictions)
      return result
    }
  }

  companion object {
    /**
     * Returning the private class as NavDirections means callers see only actionId and arguments,
     * not the stored fields.
     */
    fun actionMatchDetailFragmentToLineupsFragment(lineups: Array<Lineup>, match: MatchModel):
        NavDirections = ActionMatchDetailFragmentToLineupsFragment(lineups, match)

    fun actionMatchDetailFragmentToBestPlayersFragment(
      players: Array<Player>,
      match: MatchModel,
      votedPlayer: Player?
    ): NavDirections = ActionMatchDetailFragmentToBestPlayersFragment(players, match, votedPlayer)

    fun actionMatchDetailFragmentToPredictionsMatchFragment(
      match: MatchModel,
      predictions: Array<PredictionUser>
    ): NavDirections = ActionMatchDetailFragmentToPredictionsMatchFragment(match, predictions)
  }
}
