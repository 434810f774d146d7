// Stand-in for firebase-messaging's RemoteMessage: the recipient and data map, built with RemoteMessage.Builder.
package com.google.firebase.messaging

class RemoteMessage private constructor(val to: String?, val data: Map<String, String>) {
    class Builder(private val to: String) {
        private val data = mutableMapOf<String, String>()
        fun addData(key: String, value: String?) = apply { if (value == null) data.remove(key) else data[key] = value }
        fun setData(data: Map<String, String>) = apply { this.data.clear(); this.data.putAll(data) }
        fun build() = RemoteMessage(to, data.toMap())
    }
}
