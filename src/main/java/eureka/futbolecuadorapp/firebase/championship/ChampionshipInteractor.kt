/*
 * Holds a ChampionshipManager in a mutable property, so the data source can be swapped.
 */
package eureka.futbolecuadorapp.firebase.championship

class ChampionshipInteractor(var manager: ChampionshipManager)
