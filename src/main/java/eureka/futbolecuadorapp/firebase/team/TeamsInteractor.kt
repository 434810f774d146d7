/*
 * Holds the TeamsManager it is built with as a public read-only property.
 */
package eureka.futbolecuadorapp.firebase.team

class TeamsInteractor(val manager: TeamsManager)
