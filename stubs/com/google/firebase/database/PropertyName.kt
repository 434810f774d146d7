// Replacement for the Firebase Realtime Database client (see FirebaseDatabase.kt): the name under which a
// field or getter/setter is stored. On a Kotlin constructor property it lands on the field.
package com.google.firebase.database

@Retention(AnnotationRetention.RUNTIME)
@Target(AnnotationTarget.FIELD, AnnotationTarget.FUNCTION, AnnotationTarget.PROPERTY_GETTER, AnnotationTarget.PROPERTY_SETTER)
annotation class PropertyName(val value: String)
