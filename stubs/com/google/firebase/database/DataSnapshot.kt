// Replacement for the Firebase Realtime Database client (see FirebaseDatabase.kt): the data at a location
// (after its query) when an event was raised. value is a HashMap<String, Any?> for an object, an ArrayList
// for an object keyed 0..n-1, else Long, Double, Boolean or String; getValue(Class) fills a model class.
package com.google.firebase.database

class DataSnapshot internal constructor(val key: String?, internal val node: Any?, private val order: List<String>? = null) {

    val value: Any? get() = Mapper.toJava(node)

    val children: Iterable<DataSnapshot>
        get() {
            val map = node as? Map<*, *> ?: return emptyList()
            return (order ?: map.keys.map { it as String }.sortedWith(Mapper.keyOrder)).map { DataSnapshot(it, map[it]) }
        }

    fun exists() = node != null

    fun hasChildren() = node is Map<*, *>

    @Suppress("UNCHECKED_CAST")
    fun <T> getValue(valueType: Class<T>): T? = Mapper.decode(value, valueType) as T?
}
