/*
 * Holds a NewsSponsorManager in a mutable property and adds no behaviour.
 */
package eureka.futbolecuadorapp.firebase.news.observers

class NewsSponsorInteractor(var manager: NewsSponsorManager) {
}
