/*
 * Contract for reading topics and applying subtopic subscriptions; the save callbacks take no
 * arguments, so they report no outcome.
 */
package eureka.futbolecuadorapp.firebase.topics

import eureka.futbolecuadorapp.model.SubTopic
import eureka.futbolecuadorapp.model.Topic
import eureka.futbolecuadorapp.model.TopicCollection

interface TopicsManager {
    fun getTopics(callback: (topics: Array<Topic>?, error: Throwable?) -> Unit)
    fun saveSubtopics(subTopics: Array<SubTopic>, callback: () -> Unit)
    fun saveTopicCollection(collection: Array<TopicCollection>, callback: () -> Unit)
}
