package com.ralterel.webmail

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.appcompat.app.AlertDialog
import com.google.firebase.database.FirebaseDatabase
import org.json.JSONArray

/**
 * What the app keeps on the device (saved addresses, current address, G Suite flag, dot-email,
 * saved passwords), the user records in the database, and the in-app web views.
 */
object Utils {
    private const val PREFERENCES = "webmail"
    private const val ALL_EMAILS = "allEmails"
    private const val CURRENT_EMAIL = "currentEmail"
    private const val IS_GSUITE = "isGSuite"
    private const val DOT_EMAIL = "dotEmail"
    private const val PASSWORD_PREFIX = "password_"

    private fun preferences(ctx: Context?) = ctx!!.getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE)

    fun getAllEmails(ctx: Context?): ArrayList<String>? {
        val saved = JSONArray(preferences(ctx).getString(ALL_EMAILS, null) ?: return null)
        return (0 until saved.length()).mapTo(ArrayList()) { saved.getString(it) }
    }

    fun setAllEmails(ctx: Context?, emails: ArrayList<String>) =
        preferences(ctx).edit().putString(ALL_EMAILS, JSONArray(emails).toString()).apply()

    fun setCurrentEmail(email: String, ctx: Context?) = preferences(ctx).edit().putString(CURRENT_EMAIL, email).apply()

    fun getCurrentEmail(ctx: Context?): String = preferences(ctx).getString(CURRENT_EMAIL, null) ?: ""

    fun setIsGSuite(isGSuite: Boolean, ctx: Context?) = preferences(ctx).edit().putBoolean(IS_GSUITE, isGSuite).apply()

    fun isGSuite(ctx: Context?): Boolean = preferences(ctx).getBoolean(IS_GSUITE, false)

    /** The signed-in address made fit to be a database key: '.' may not appear in one. */
    fun setDotEmail(ctx: Context?, email: String?) =
        preferences(ctx).edit().putString(DOT_EMAIL, email?.replace('.', ',')).apply()

    fun getDotEmail(ctx: Context?): String? = preferences(ctx).getString(DOT_EMAIL, null)

    /** Records an Entry or Exit time for the signed-in user. */
    fun updateLogin(ctx: Context?, key: String, time: String) = updateUser(ctx, key, time)

    fun updateUserType(ctx: Context?, key: String, type: String?) = updateUser(ctx, key, type)

    private fun updateUser(ctx: Context?, key: String, value: String?) {
        val dotEmail = getDotEmail(ctx) ?: return
        FirebaseDatabase.getInstance().reference.child("users").child(dotEmail).child(key).setValue(value)
    }

    fun getConfig(ctx: Context?, email: String): UserModel? =
        preferences(ctx).getString(PASSWORD_PREFIX + email, null)?.let { UserModel(email, it) }

    fun setConfig(ctx: Context?, model: UserModel, email: String) =
        preferences(ctx).edit().putString(PASSWORD_PREFIX + email, model.pass).apply()

    fun removeConfig(ctx: Context?, email: String) = preferences(ctx).edit().remove(PASSWORD_PREFIX + email).apply()

    /** Shows the page at url inside the app, with a button to write to email. */
    fun webView2(url: String, email: String, activity: Activity) {
        webViewDialog(activity, url)
            .setPositiveButton(activity.getString(R.string.write_to, email)) { _, _ ->
                activity.startActivity(Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:$email")))
            }
            .show()
    }

    /** Opens the webmail sign-in for email; a G Suite address goes to its domain's Google mail. */
    fun callWebView(email: String, activity: Activity?, isGSuite: Boolean) {
        activity ?: return
        val url = if (isGSuite) activity.getString(R.string.gsuite_mail_url, email.substringAfter('@'))
        else activity.getString(R.string.webmail_url, Uri.encode(email))
        webViewDialog(activity, url).show()
    }

    private fun webViewDialog(activity: Activity, url: String): AlertDialog.Builder {
        val webView = WebView(activity)
        webView.settings.javaScriptEnabled = true
        // Links open in this WebView instead of a browser.
        webView.webViewClient = WebViewClient()
        webView.loadUrl(url)
        return AlertDialog.Builder(activity).setView(webView)
    }
}
