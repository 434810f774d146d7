/*
 * Declares a class with no members, constructor parameters or behavior.
 */
package eureka.futbolecuadorapp.ui.News.model

class NextMatchesAdapter
