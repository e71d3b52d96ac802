package com.ralterel.webmail

import android.app.Dialog
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import androidx.lifecycle.ViewModelProvider
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.database.DataSnapshot
import com.google.firebase.database.DatabaseError
import com.google.firebase.database.FirebaseDatabase
import com.google.firebase.database.ValueEventListener
import org.robolectric.Shadows.shadowOf

/**
 * The stand-ins live as long as the JVM: each test starts signed out with an empty database.
 * Robolectric makes an Application per test, but the view-model factory keeps the first one.
 */
fun resetServices() {
    ViewModelProvider.AndroidViewModelFactory::class.java.getDeclaredField("sInstance").apply { isAccessible = true }.set(null, null)
    FirebaseAuth.getInstance().signOut()
    FirebaseDatabase.getInstance().reference.setValue(null)
}

fun idle() = shadowOf(Looper.getMainLooper()).idle()

fun write(path: String, value: Any?) {
    FirebaseDatabase.getInstance().reference.child(path).setValue(value)
}

fun read(path: String): Any? {
    var value: Any? = null
    FirebaseDatabase.getInstance().reference.child(path).addListenerForSingleValueEvent(object : ValueEventListener {
        override fun onDataChange(dataSnapshot: DataSnapshot) {
            value = dataSnapshot.value
        }

        override fun onCancelled(databaseError: DatabaseError) {}
    })
    idle()
    return value
}

/** view and every view under it. */
fun views(view: View): List<View> =
    listOf(view) + ((view as? ViewGroup)?.let { group -> (0 until group.childCount).flatMap { views(group.getChildAt(it)) } } ?: emptyList())

/** The page that the WebView in dialog was asked to load. */
fun loadedUrl(dialog: Dialog): String? =
    shadowOf(views(dialog.window!!.decorView).firstNotNullOf { it as? WebView }).lastLoadedUrl
