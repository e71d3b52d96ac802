// Replacement for Firebase Realtime Database, which is not served here: a small working in-memory
// JSON tree with only the members that the app calls. It holds just what was written to it.
package com.google.firebase.database

import android.os.Handler
import android.os.Looper
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks

class FirebaseDatabase private constructor() {
    /** Maps are never changed once stored (writes copy the path), so a snapshot may share them. */
    private var root: Any? = null

    val reference: DatabaseReference
        get() = DatabaseReference(this, emptyList())

    @Synchronized
    internal fun read(path: List<String>): Any? = path.fold(root) { node, key -> (node as? Map<*, *>)?.get(key) }

    @Synchronized
    internal fun write(path: List<String>, value: Any?) {
        root = put(root, path, normalize(value))
    }

    private fun put(node: Any?, path: List<String>, value: Any?): Any? {
        if (path.isEmpty()) return value
        val map = (node as? Map<*, *>)?.let { HashMap(it) } ?: HashMap<Any?, Any?>()
        val child = put(map[path[0]], path.drop(1), value)
        if (child == null) map.remove(path[0]) else map[path[0]] = child
        return map.ifEmpty { null }
    }

    /** As in the real database, empty maps and null children are not stored. */
    private fun normalize(value: Any?): Any? = when (value) {
        is Map<*, *> -> value.entries.mapNotNull { (k, v) -> normalize(v)?.let { k.toString() to it } }.toMap().ifEmpty { null }
        else -> value
    }

    companion object {
        private val instance = FirebaseDatabase()

        @JvmStatic
        fun getInstance(): FirebaseDatabase = instance
    }
}

class DatabaseReference internal constructor(private val database: FirebaseDatabase, private val path: List<String>) {
    fun child(pathString: String) = DatabaseReference(database, path + pathString.split('/').filter { it.isNotEmpty() })

    fun setValue(value: Any?): Task<Void> {
        database.write(path, value)
        return Tasks.forResult(null)
    }

    /** Delivers a snapshot of what the tree holds now, on the main thread. */
    fun addListenerForSingleValueEvent(listener: ValueEventListener) {
        val snapshot = DataSnapshot(database.read(path))
        Handler(Looper.getMainLooper()).post { listener.onDataChange(snapshot) }
    }
}

class DataSnapshot internal constructor(val value: Any?) {
    fun child(path: String) = DataSnapshot(path.split('/').fold(value) { node, key -> (node as? Map<*, *>)?.get(key) })
}

class DatabaseError private constructor()

interface ValueEventListener {
    fun onDataChange(dataSnapshot: DataSnapshot)

    fun onCancelled(databaseError: DatabaseError)
}
