/*
 * Holds the CommentsNewsManager that serves comment operations.
 */
package eureka.futbolecuadorapp.firebase.commentsNews

class CommentsNewsInteractor(val manager: CommentsNewsManager)
