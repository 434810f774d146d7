/*
 * Enumerates two activity kinds, each tied to a fixed string value.
 */
package eureka.futbolecuadorapp.model

enum class UserActivityType(val value: String){
    CommentNews("news"),
    Like("like")
}
