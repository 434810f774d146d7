// Replacement for the Firebase Realtime Database client and server (see FirebaseDatabase.kt): the tree
// and the object mapper. In the tree an object is a Map<String, Any> with no null and no empty child, a
// leaf is a Long, Double (never a whole one: those are Longs, as the server returns them), Boolean or
// String, and a list is an object keyed "0".."n-1". Objects are written through their getters and public
// fields (a Date as its getters, as the client does) and read back through setters or fields, named by
// @PropertyName where present.
@file:Suppress("UNCHECKED_CAST")

package com.google.firebase.database

import com.google.gson.GsonBuilder
import com.google.gson.ToNumberPolicy
import java.io.File
import java.lang.reflect.Field
import java.lang.reflect.InvocationTargetException
import java.lang.reflect.Method
import java.lang.reflect.Modifier
import java.lang.reflect.ParameterizedType
import java.lang.reflect.Type
import java.lang.reflect.WildcardType

internal object Mapper {

    /** The starting tree, from the file named by the system property firebase.database.file. */
    fun load(): Any? = System.getProperty("firebase.database.file")?.takeIf { it.isNotBlank() }?.let {
        encode(GsonBuilder().setObjectToNumberStrategy(ToNumberPolicy.LONG_OR_DOUBLE).create().fromJson(File(it).readText(), Any::class.java))
    }

    fun split(path: String) = path.split('/').filter { it.isNotEmpty() }

    fun at(node: Any?, path: List<String>): Any? = path.fold(node) { n, key -> (n as? Map<*, *>)?.get(key) }

    /** A copy of [node] with [value] at [path] (null removes it and the parents it leaves empty); the rest is shared. */
    fun put(node: Any?, path: List<String>, value: Any?, i: Int = 0): Any? {
        if (i == path.size) return value
        val map = HashMap(node as? Map<String, Any> ?: emptyMap())
        val child = put(map[path[i]], path, value, i + 1)
        if (child == null) map.remove(path[i]) else map[path[i]] = child
        return map.ifEmpty { null }
    }

    val keyOrder = Comparator<String> { a, b ->
        val x = a.toIntOrNull()
        val y = b.toIntOrNull()
        if (x != null && y != null) x.compareTo(y) else if (x != null) -1 else if (y != null) 1 else a.compareTo(b)
    }

    private fun rank(v: Any?) = when (v) {
        null -> 0
        false -> 1
        true -> 2
        is Number -> 3
        is String -> 4
        else -> 5
    }

    fun compareNodes(a: Any?, b: Any?): Int = rank(a).compareTo(rank(b)).takeIf { it != 0 } ?: when (a) {
        is Number -> a.toDouble().compareTo((b as Number).toDouble())
        is String -> a.compareTo(b as String)
        else -> 0
    }

    /** The value a snapshot hands out: fresh HashMaps, and ArrayLists for objects whose keys are mostly 0..n-1. */
    fun toJava(node: Any?): Any? {
        if (node !is Map<*, *>) return node
        val indexes = node.keys.map { k -> (k as String).toIntOrNull()?.takeIf { it >= 0 && it.toString() == k } }
        if (indexes.all { it != null } && indexes.maxOf { it!! } < 2 * node.size) {
            val list = ArrayList<Any?>(List(indexes.maxOf { it!! } + 1) { null })
            node.forEach { (k, v) -> list[(k as String).toInt()] = toJava(v) }
            return list
        }
        return node.entries.associateTo(HashMap<String, Any?>()) { (k, v) -> k as String to toJava(v) }
    }

    private fun number(d: Double): Any = if (d % 1.0 == 0.0 && Math.abs(d) < 9e15) d.toLong() else d

    /** A value as the tree holds it; null for nothing (null, or an object with nothing in it). */
    fun encode(value: Any?): Any? = when (value) {
        null -> null
        is String, is Boolean -> value
        is Double, is Float -> number((value as Number).toDouble())
        is Number -> value.toLong()
        is Char -> value.toString()
        is Enum<*> -> value.name
        is Map<*, *> -> value.entries.mapNotNull { (k, v) -> encode(v)?.let { k.toString() to it } }.toMap(HashMap()).ifEmpty { null }
        is Collection<*> -> encode(value.withIndex().associate { (i, v) -> i.toString() to v })
        is Array<*> -> encode(value.asList())
        else -> encode(getters(value.javaClass).mapValues { (_, get) -> get(value) })
    }

    private fun getters(c: Class<*>): Map<String, (Any) -> Any?> {
        val out = LinkedHashMap<String, (Any) -> Any?>()
        for (m in c.methods) {
            if (Modifier.isStatic(m.modifiers) || m.parameterCount != 0 || m.declaringClass == Any::class.java || m.returnType == Void.TYPE) continue
            val base = when {
                m.name.startsWith("get") && m.name.length > 3 -> m.name.substring(3)
                m.name.startsWith("is") && m.name.length > 2 && m.returnType in booleans -> m.name.substring(2)
                else -> continue
            }
            out[name(c, m, base.replaceFirstChar { it.lowercase() })] = { o -> m.invoke(o) }
        }
        for (f in c.fields) if (f.modifiers and (Modifier.STATIC or Modifier.TRANSIENT) == 0) {
            out.putIfAbsent(f.getAnnotation(PropertyName::class.java)?.value ?: f.name) { o -> f.get(o) }
        }
        return out
    }

    private val booleans: List<Class<*>?> = listOf(Boolean::class.javaPrimitiveType, Boolean::class.javaObjectType)

    /** The stored name of a property: @PropertyName on its getter or setter, or on the field of that name. */
    private fun name(c: Class<*>, m: Method, name: String): String =
        m.getAnnotation(PropertyName::class.java)?.value ?: fields(c).firstOrNull { it.name == name }?.getAnnotation(PropertyName::class.java)?.value ?: name

    private fun fields(c: Class<*>): List<Field> = generateSequence(c) { it.superclass }
        .flatMap { it.declaredFields.asSequence() }.filter { it.modifiers and (Modifier.STATIC or Modifier.TRANSIENT) == 0 }.toList()

    /** A snapshot value (see toJava) converted to [type], as getValue does. */
    fun decode(value: Any?, type: Type): Any? {
        if (value == null) return null
        val c = raw(type)
        fun fail(): Nothing = throw DatabaseException("Failed to convert value of type ${value.javaClass.name} to ${c.name}")
        return when {
            c == Any::class.java -> value
            c == String::class.java -> value as? String ?: fail()
            c in booleans -> value as? Boolean ?: fail()
            c.isPrimitive || Number::class.java.isAssignableFrom(c) -> (value as? Number ?: fail()).let { n ->
                when (c.kotlin.javaObjectType) {
                    Int::class.javaObjectType -> n.toInt()
                    Long::class.javaObjectType -> n.toLong()
                    Double::class.javaObjectType -> n.toDouble()
                    Float::class.javaObjectType -> n.toFloat()
                    Short::class.javaObjectType -> n.toShort()
                    else -> n
                }
            }
            c.isEnum -> c.enumConstants.first { (it as Enum<*>).name == value }
            Map::class.java.isAssignableFrom(c) -> (value as? Map<*, *> ?: fail()).entries.associateTo(HashMap()) { (k, v) -> k to decode(v, arg(type, 1)) }
            Collection::class.java.isAssignableFrom(c) -> (value as? List<*> ?: fail()).mapTo(ArrayList()) { decode(it, arg(type, 0)) }
            else -> bean(value as? Map<*, *> ?: fail(), c)
        }
    }

    private fun raw(type: Type): Class<*> = when (type) {
        is Class<*> -> type
        is ParameterizedType -> type.rawType as Class<*>
        is WildcardType -> raw(type.upperBounds[0])
        else -> Any::class.java
    }

    private fun arg(type: Type, i: Int): Type = (type as? ParameterizedType)?.actualTypeArguments?.get(i) ?: Any::class.java

    /** A new [c] (no-argument or Kotlin default-argument constructor) filled through its setters or fields. */
    private fun bean(map: Map<*, *>, c: Class<*>): Any {
        val obj = create(c)
        val setters = c.methods.filter { it.name.startsWith("set") && it.name.length > 3 && it.parameterCount == 1 && !Modifier.isStatic(it.modifiers) }
            .associateBy { name(c, it, it.name.substring(3).replaceFirstChar { ch -> ch.lowercase() }) }
        val fields = fields(c).reversed().associateBy { it.getAnnotation(PropertyName::class.java)?.value ?: it.name }
        for ((key, v) in map) {
            val setter = setters[key]
            if (setter != null) setter.invoke(obj, decode(v, setter.genericParameterTypes[0]))
            else fields[key]?.let { f -> f.isAccessible = true; f.set(obj, decode(v, f.genericType)) }
        }
        return obj
    }

    private fun create(c: Class<*>): Any {
        val noArgs = "Class ${c.name} does not define a no-argument constructor."
        c.declaredConstructors.firstOrNull { it.parameterCount == 0 }?.let { it.isAccessible = true; return it.newInstance() }
        val k = c.declaredConstructors.firstOrNull { it.parameterTypes.lastOrNull()?.name == "kotlin.jvm.internal.DefaultConstructorMarker" }
            ?: throw DatabaseException(noArgs)
        val types = k.parameterTypes
        val masks = (types.size - 1 + 32) / 33
        val args = Array(types.size) { i ->
            when {
                i >= types.size - 1 - masks && i < types.size - 1 -> -1
                types[i].isPrimitive -> java.lang.reflect.Array.get(java.lang.reflect.Array.newInstance(types[i], 1), 0)
                else -> null
            }
        }
        k.isAccessible = true
        return try { k.newInstance(*args) } catch (e: InvocationTargetException) { throw DatabaseException(noArgs, e.cause) }
    }
}
