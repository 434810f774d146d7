// Replacement for the Firebase Realtime Database client (see FirebaseDatabase.kt): a location with the
// ordering and filters the app uses. Children come in key order (integer keys first, then the others
// lexicographically), or ordered by a child's value (null, false, true, numbers, strings, objects; ties
// by key); equalTo keeps the children whose value equals, limitToLast the last n.
package com.google.firebase.database

open class Query internal constructor(
    internal val db: FirebaseDatabase,
    internal val path: List<String>,
    internal val spec: Spec = Spec()
) {
    fun orderByChild(path: String) = Query(db, this.path, spec.copy(orderBy = Mapper.split(path)))
    fun equalTo(value: Double) = Query(db, path, spec.copy(equal = value, hasEqual = true))
    fun limitToLast(limit: Int) = Query(db, path, spec.copy(last = limit))

    fun addValueEventListener(listener: ValueEventListener): ValueEventListener = listener.also { db.add(this, it, false) }
    fun addListenerForSingleValueEvent(listener: ValueEventListener) = db.add(this, listener, true)
    fun removeEventListener(listener: ValueEventListener) {
        db.remove(this, listener)
    }

    internal fun snapshot(root: Any?): DataSnapshot {
        val node = Mapper.at(root, path)
        val key = path.lastOrNull()
        if (spec == Spec()) return DataSnapshot(key, node)
        val map = node as? Map<*, *> ?: return DataSnapshot(key, null)
        val by = spec.orderBy ?: emptyList()
        val order = if (spec.orderBy == null) Mapper.keyOrder else Comparator<String> { a, b ->
            Mapper.compareNodes(Mapper.at(map[a], by), Mapper.at(map[b], by)).takeIf { it != 0 } ?: Mapper.keyOrder.compare(a, b)
        }
        var keys = map.keys.map { it as String }.sortedWith(order)
        if (spec.hasEqual) keys = keys.filter { Mapper.compareNodes(Mapper.at(map[it], by), spec.equal) == 0 }
        if (spec.last > 0) keys = keys.takeLast(spec.last)
        return DataSnapshot(key, keys.associateWithTo(LinkedHashMap()) { map[it] }.ifEmpty { null }, keys)
    }
}

internal data class Spec(val orderBy: List<String>? = null, val equal: Any? = null, val hasEqual: Boolean = false, val last: Int = 0)
