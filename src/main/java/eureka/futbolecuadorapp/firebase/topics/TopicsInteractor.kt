/*
 * Holds the TopicsManager it is built with as a public read-only property.
 */
package eureka.futbolecuadorapp.firebase.topics

class TopicsInteractor(val manager: TopicsManager)
