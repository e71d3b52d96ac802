// Stand-in for Firebase Authentication, which is not served here: a plain in-memory
// email/password sign-in service with only the members that the app calls.
package com.google.firebase.auth

import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks

class FirebaseUser(val email: String?)

interface AuthResult

class FirebaseAuth private constructor() {
    private val passwords = HashMap<String, String>()

    var currentUser: FirebaseUser? = null
        private set

    @Synchronized
    fun createUserWithEmailAndPassword(email: String, password: String): Task<AuthResult> = when {
        // Errors here are plain Exceptions, and the tasks are already complete; the real service
        // fails with FirebaseAuthException subclasses and completes asynchronously.
        email in passwords -> Tasks.forException(Exception("The email address is already in use by another account."))
        password.length < 6 -> Tasks.forException(Exception("The given password is invalid. [ Password should be at least 6 characters ]"))
        else -> {
            passwords[email] = password
            signIn(email)
        }
    }

    @Synchronized
    fun signInWithEmailAndPassword(email: String, password: String): Task<AuthResult> =
        if (passwords[email] == password) signIn(email)
        else Tasks.forException(Exception("The password is invalid or the user does not have a password."))

    fun signOut() {
        currentUser = null
    }

    private fun signIn(email: String): Task<AuthResult> {
        currentUser = FirebaseUser(email)
        return Tasks.forResult(object : AuthResult {})
    }

    companion object {
        private val instance = FirebaseAuth()

        @JvmStatic
        fun getInstance(): FirebaseAuth = instance
    }
}
