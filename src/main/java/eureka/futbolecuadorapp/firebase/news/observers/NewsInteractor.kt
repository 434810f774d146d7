/*
 * Holds a NewsManager in a mutable property and adds no behaviour.
 */
package eureka.futbolecuadorapp.firebase.news.observers

class NewsInteractor(var manager: NewsManager){

}
