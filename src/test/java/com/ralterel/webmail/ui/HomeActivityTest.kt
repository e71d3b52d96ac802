/*
 * Robolectric tests of HomeActivity, the sign-in screen, run against the auth, database and
 * preferences state that resetServices clears before each test. A test builds the activity through
 * setup and drives the form by setting texts and clicking submit, draining the main looper after
 * each action. It then checks views, toasts, dialogs, the next started activity, saved preferences
 * and database paths. For a signed-out user sign-in takes two submits: the first checks the
 * address and reveals the password area, and the second signs in or creates the account.
 */
package com.ralterel.webmail.ui

import android.content.DialogInterface
import android.content.Intent
import android.text.method.PasswordTransformationMethod
import android.view.View
import android.widget.AutoCompleteTextView
import android.widget.CheckBox
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import com.google.android.material.textfield.TextInputEditText
import com.google.firebase.auth.FirebaseAuth
import com.ralterel.webmail.R
import com.ralterel.webmail.SettingsActivity
import com.ralterel.webmail.Utils
import com.ralterel.webmail.idle
import com.ralterel.webmail.loadedUrl
import com.ralterel.webmail.read
import com.ralterel.webmail.resetServices
import com.ralterel.webmail.write
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class HomeActivityTest {
    private lateinit var controller: ActivityController<HomeActivity>
    /**
     * A getter, so it always returns the activity from the latest start(); a test that starts
     * twice sees the new one.
     */
    private val activity get() = controller.get()

    /**
     * Clears auth, the database and the cached view-model factory left by earlier tests.
     */
    @Before
    fun setUp() = resetServices()

    private fun start(): HomeActivity {
        controller = Robolectric.buildActivity(HomeActivity::class.java).setup()
        // Lets the database and auth callbacks queued during creation run before any assertion.
        idle()
        return activity
    }

    private fun email() = activity.findViewById<AutoCompleteTextView>(R.id.email)
    private fun password() = activity.findViewById<TextInputEditText>(R.id.password)
    private fun passwordArea() = activity.findViewById<View>(R.id.password_Area)

    private fun submit(email: String, password: String? = null) {
        email().setText(email)
        // A null password leaves the field as it was, so the first of the two submits leaves it
        // untouched.
        password?.let { password().setText(it) }
        activity.findViewById<View>(R.id.btnSubmit).performClick()
        // Drains the looper so that validation, toasts and activity starts from the click are in
        // place for the checks.
        idle()
    }

    /** Both submits of the two-step sign-in. */
    private fun signIn(email: String, password: String) {
        submit(email)
        submit(email, password)
    }

    /**
     * Each call takes the next started intent off the queue, so a second call in the same test
     * sees only later starts.
     */
    private fun startedActivity() = shadowOf(activity).nextStartedActivity

    @Test
    fun startShowsTheFormWithSavedAddressesAndThePasswordAreaHidden() {
        start()
        // With no saved addresses the field gets no suggestion adapter at all.
        assertNull(email().adapter)
        assertNotNull(activity.supportActionBar)
        assertEquals("Version 1.0", activity.findViewById<TextView>(R.id.txtVersion).text.toString())
        assertEquals(View.GONE, passwordArea().visibility)
        listOf(R.id.email, R.id.cbGsuit, R.id.txtPrivacePolicy, R.id.btnSubmit).forEach {
            assertTrue(activity.findViewById<View>(it).isShown)
        }

        // Saving addresses and then starting again checks that a new activity reads them back in
        // saved order.
        Utils.setAllEmails(activity, arrayListOf("a@mail.example", "b@mail.example"))
        start()
        assertEquals(2, email().adapter.count)
        assertEquals("b@mail.example", email().adapter.getItem(1))
    }

    @Test
    fun submitChecksEachFieldWithItsOwnError() {
        start()
        submit("")
        assertEquals(activity.getString(R.string.error_field_required), email().error)
        // An invalid address keeps the password area hidden; the error text tells an empty address
        // from a malformed one.
        submit("not-an-address")
        assertEquals(activity.getString(R.string.error_invalid_email), email().error)
        assertEquals(View.GONE, passwordArea().visibility)

        submit("a@mail.example")
        // A four-character password fails the form's check: the email error clears, the password
        // field gets the error and focus, and nothing starts.
        submit("a@mail.example", "abcd")
        assertNull(email().error)
        assertEquals(activity.getString(R.string.error_invalid_password), password().error)
        assertTrue(password().hasFocus())
        assertNull(startedActivity())
    }

    @Test
    fun twoStepSignInCreatesTheAccountAndOpensSubscriptions() {
        start()
        activity.findViewById<CheckBox>(R.id.cbGsuit).isChecked = true
        // The padded address is expected below to be saved trimmed.
        submit(" new@mail.example ")
        assertEquals(View.VISIBLE, passwordArea().visibility)
        assertEquals("Enter the Password.", ShadowToast.getTextOfLatestToast())
        assertNull(startedActivity())

        submit(" new@mail.example ", "secret1")
        assertEquals(SubscriptionActivity::class.java.name, startedActivity().component!!.className)
        assertEquals(arrayListOf("new@mail.example"), Utils.getAllEmails(activity))
        assertEquals("new@mail.example", Utils.getCurrentEmail(activity))
        assertTrue(Utils.isGSuite(activity))
        assertEquals("new", read("users/new@mail,example/User"))
        assertNotNull(read("users/new@mail,example/Entry"))
    }

    @Test
    fun signInTellsExistingAddressesWrongPasswordsAndOtherFailuresApart() {
        // Creating the account signs it in, so signing out makes the screen start signed out with
        // the address already registered.
        FirebaseAuth.getInstance().createUserWithEmailAndPassword("old@mail.example", "secret1")
        FirebaseAuth.getInstance().signOut()
        start()
        // A wrong password for an existing account gives a failure toast and writes no user
        // record.
        signIn("old@mail.example", "wrong-one")
        assertEquals("Authentication failed.", ShadowToast.getTextOfLatestToast())
        assertNull(startedActivity())
        assertNull(read("users/old@mail,example"))

        // One submit is enough now, because the form is already at its password step.
        submit("old@mail.example", "secret1")
        assertEquals(SubscriptionActivity::class.java.name, startedActivity().component!!.className)
        assertEquals("old", read("users/old@mail,example/User"))
        FirebaseAuth.getInstance().signOut()

        // A five-character password passes the form's check but is rejected when the account is
        // created, and the failure text is stored as User.
        submit("weak@mail.example", "abcde")
        assertEquals("Authentication failed.", ShadowToast.getTextOfLatestToast())
        assertNull(startedActivity())
        assertTrue((read("users/weak@mail,example/User") as String).contains("at least 6 characters"))
        // Both attempted addresses are saved, in attempt order, even though the second attempt
        // failed.
        assertEquals(arrayListOf("old@mail.example", "weak@mail.example"), Utils.getAllEmails(activity))
    }

    @Test
    fun aSignedInUserGoesStraightOn() {
        // Left signed in, so the screen starts with an existing user.
        FirebaseAuth.getInstance().createUserWithEmailAndPassword("signed@mail.example", "secret1")
        start()
        // The typed address is not used: records go under the signed-in user's address, and the
        // password area never opens.
        submit("typed@mail.example")
        assertEquals(View.GONE, passwordArea().visibility)
        assertEquals(SubscriptionActivity::class.java.name, startedActivity().component!!.className)
        assertEquals("fbInstance", read("users/signed@mail,example/User"))
        assertNotNull(read("users/signed@mail,example/Entry"))
    }

    @Test
    fun showPasswordRevealsAndHidesThePassword() {
        start()
        password().setText("secret1")
        val show = activity.findViewById<CheckBox>(R.id.cbShowPassword)
        // Starts masked; toggling the checkbox switches the transformation both ways.
        assertTrue(password().transformationMethod is PasswordTransformationMethod)
        show.isChecked = true
        assertFalse(password().transformationMethod is PasswordTransformationMethod)
        show.isChecked = false
        assertTrue(password().transformationMethod is PasswordTransformationMethod)
    }

    @Test
    fun aNewerVersionInTheDatabaseForcesAnUpdate() {
        // An equal version in the database raises no dialog.
        write("app/version", "1.0")
        start()
        assertNull(ShadowDialog.getLatestDialog())

        // A number rather than a string, and higher than the shown "Version 1.0", forces the
        // update dialog.
        write("app/version", 1.5)
        start()
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        assertTrue(dialog.isShowing)
        // Back does not dismiss the dialog; the positive button opens the store page for this
        // package.
        dialog.onBackPressed()
        assertTrue(dialog.isShowing)
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        idle()
        val intent = startedActivity()
        assertEquals(Intent.ACTION_VIEW, intent.action)
        assertEquals("market://details?id=com.ralterel.webmail", intent.dataString)
    }

    @Test
    fun privacyPolicyShowsThePageWithAWayToWrite() {
        start()
        activity.findViewById<View>(R.id.txtPrivacePolicy).performClick()
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        // The policy page loads in the dialog's WebView, and its positive button starts a mailto
        // intent.
        assertEquals("https://policy.example/privacy", loadedUrl(dialog))
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        idle()
        assertEquals("mailto:support@mailapp.example", startedActivity().dataString)
    }

    @Test
    fun menuSettingsOpensSettingsAndFinishes() {
        start()
        // clickMenuItem returns true when the activity handled the item.
        assertTrue(shadowOf(activity).clickMenuItem(R.id.nav_settings))
        assertEquals(SettingsActivity::class.java.name, startedActivity().component!!.className)
        // The sign-in screen finishes itself after opening settings.
        assertTrue(activity.isFinishing)
    }

    @Test
    fun pauseStopAndDestroyRecordTheExitTime() {
        // A dot-email is saved before start so the Exit times have a user key to go under.
        Utils.setDotEmail(org.robolectric.RuntimeEnvironment.getApplication(), "me@mail.example")
        start()
        // Each lifecycle step is checked on its own: Exit is cleared first, so a value found
        // afterwards was written by that step.
        for (step in listOf<() -> Unit>({ controller.pause() }, { controller.stop() }, { controller.destroy() })) {
            write("users/me@mail,example/Exit", null)
            step()
            assertNotNull(read("users/me@mail,example/Exit"))
        }
    }
}
