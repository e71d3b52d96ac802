/*
 * Robolectric tests drive SubscriptionActivity through its home, premium and settings tabs, and
 * SettingsActivity once on its own. Each test seeds the database with write and then starts the
 * activity. It feeds billing state by calling the BillingClientLifecycle callbacks
 * onPurchasesUpdated and onSkuDetailsResponse directly. After each step it runs the main looper to
 * idle so that posted reads and view updates land before any assertion. The observed outputs are
 * which message views are shown, the dialogs, the ACTION_VIEW intents that get started and
 * BillingViewModel.buyEvent.
 */
package com.ralterel.webmail.ui

import android.content.Intent
import android.os.Looper
import android.text.method.PasswordTransformationMethod
import android.view.View
import android.widget.CheckBox
import android.widget.EditText
import android.widget.ProgressBar
import android.widget.Spinner
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModelProviders
import com.android.billingclient.api.BillingClient.BillingResponseCode
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.SkuDetails
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.ralterel.webmail.R
import com.ralterel.webmail.SettingsActivity
import com.ralterel.webmail.UserModel
import com.ralterel.webmail.Utils
import com.ralterel.webmail.WebmailApplication
import com.ralterel.webmail.billing.BillingClientLifecycle.Companion.BASIC_SKU
import com.ralterel.webmail.billing.BillingClientLifecycle.Companion.PREMIUM_SKU
import com.ralterel.webmail.idle
import com.ralterel.webmail.loadedUrl
import com.ralterel.webmail.read
import com.ralterel.webmail.resetServices
import com.ralterel.webmail.views
import com.ralterel.webmail.write
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLog

@RunWith(RobolectricTestRunner::class)
class SubscriptionActivityTest {
    private val app get() = RuntimeEnvironment.getApplication() as WebmailApplication
    /**
     * One OK result is shared by both billing callbacks, so every simulated Play answer succeeds.
     */
    private val ok = BillingResult.newBuilder().setResponseCode(BillingResponseCode.OK).build()
    /**
     * Set by start, or directly in the settings test; every helper below reads it, so calling one
     * before then throws UninitializedPropertyAccessException.
     */
    private lateinit var activity: AppCompatActivity

    @Before
    fun signIn() {
        // Runs before every test, so each one begins from resetServices with the same signed-in
        // address; data written before start is seen on the first screen.
        resetServices()
        Utils.setDotEmail(app, "me@mail.example")
        Utils.setCurrentEmail("me@mail.example", app)
    }

    private fun start(): AppCompatActivity {
        // setup drives the activity through create, start and resume; idle then drains the work
        // posted meanwhile, such as database reads.
        activity = Robolectric.buildActivity(SubscriptionActivity::class.java).setup().get()
        idle()
        return activity
    }

    /** What Play reports; the library hands purchases to the app through this call. */
    private fun playHolds(vararg purchases: Purchase) {
        // Each call reports exactly the given purchases, so playHolds() with no arguments reports
        // that nothing is held.
        app.billingClientLifecycle.onPurchasesUpdated(ok, purchases.toMutableList())
        idle()
    }

    /**
     * autoRenewing defaults to true; the restore case passes false.
     */
    private fun purchase(sku: String, token: String, autoRenewing: Boolean = true) = Purchase(
        """{"productId":"$sku","purchaseToken":"$token","purchaseState":0,"autoRenewing":$autoRenewing}""", "signature")

    /**
     * Each SKU gets the same subs details; a buy button only launches a flow for a SKU reported
     * here, as buyButtonsLaunchTheFlowOfTheirPlanOnly shows.
     */
    private fun playOffers(vararg skus: String) {
        app.billingClientLifecycle.onSkuDetailsResponse(ok,
            skus.mapTo(ArrayList()) { SkuDetails("""{"productId":"$it","type":"subs","price":"1 EUR"}""") })
        idle()
    }

    private fun tab(itemId: Int) {
        // Setting selectedItemId fires the navigation listener just as a tap would.
        activity.findViewById<BottomNavigationView>(R.id.navigation).selectedItemId = itemId
        idle()
    }

    /**
     * isShown is false if any ancestor is hidden, so a message inside an inactive tab counts as
     * not shown.
     */
    private fun shown(id: Int) = activity.findViewById<View>(id).isShown
    private fun click(id: Int) = activity.findViewById<View>(id).performClick().also { idle() }
    private fun clickText(text: Int) = views(activity.window.decorView).first {
        // The label text may sit inside a clickable container, so the parent is clicked when the
        // text view itself is not clickable; first throws NoSuchElementException if no shown view
        // matches.
        it.isShown && it is TextView && it.text.toString() == activity.getString(text) }.let { (if (it.isClickable) it else it.parent as View).performClick(); idle() }

    private fun loadingShown() = views(activity.window.decorView).any { it is ProgressBar && it.isShown }
    /**
     * For the same activity, ViewModelProviders returns the cached instance that the activity
     * itself uses, so buyEvent reflects its clicks.
     */
    private val billingViewModel get() = ViewModelProviders.of(activity).get(BillingViewModel::class.java)
    /**
     * nextStartedActivity removes the intent from the shadow's queue, so each call checks only the
     * next start; any other action gives null.
     */
    private fun openedPage() = shadowOf(activity).nextStartedActivity?.takeIf { it.action == Intent.ACTION_VIEW }?.dataString

    @Test
    fun homeShowsThePaywallThenTheBasicContent() {
        write("content/basic", "https://content.example/basic")
        start()
        // The spinner shows while the database is read: run the main looper a task at a time.
        app.billingClientLifecycle.onPurchasesUpdated(ok, mutableListOf())
        val looper = shadowOf(Looper.getMainLooper())
        // Stops as soon as the spinner appears or the queue runs out, catching the loading state
        // mid-read.
        while (!loadingShown() && !looper.isIdle) looper.runOneTask()
        assertTrue(loadingShown())
        idle()
        assertTrue(!loadingShown())
        assertTrue(shown(R.id.home_paywall_message))
        assertTrue(!shown(R.id.home_basic_message))

        playHolds(purchase(BASIC_SKU, "basic-token"))
        assertTrue(!shown(R.id.home_paywall_message))
        assertTrue(shown(R.id.home_basic_message))
        assertEquals("https://content.example/basic", activity.findViewById<TextView>(R.id.home_basic_text).text.toString())
        // The owner is recorded with the address's dot written as a comma.
        assertEquals("me@mail,example", read("subscriptions/basic-token/owner"))
    }

    @Test
    fun homeShowsTheMessageThatEachStatusCallsFor() {
        val messages = listOf(R.id.home_restore_message, R.id.home_grace_period_message,
            R.id.home_transfer_message, R.id.home_account_hold_message)
        start()
        assertEquals(emptyList<Int>(), messages.filter(::shown))
        // Each triple holds the database record, autoRenewing and the one message expected; a
        // missing record with autoRenewing false calls for the restore message.
        val cases = listOf(
            Triple(null, false, R.id.home_restore_message),
            Triple(mapOf("owner" to "me@mail,example", "gracePeriod" to true), true, R.id.home_grace_period_message),
            Triple(mapOf("owner" to "other@mail,example"), true, R.id.home_transfer_message),
            Triple(mapOf("owner" to "me@mail,example", "accountHold" to true), true, R.id.home_account_hold_message))
        // Each case uses a fresh token, token0 to token3, and playHolds reports only that
        // purchase, so earlier records do not affect later cases.
        cases.forEachIndexed { i, (record, autoRenewing, message) ->
            write("subscriptions/token$i", record)
            playHolds(purchase(BASIC_SKU, "token$i", autoRenewing))
            assertEquals(listOf(message), messages.filter(::shown))
            // The paywall stays up for transfer and account hold but not for restore or grace
            // period.
            assertEquals(message != R.id.home_restore_message && message != R.id.home_grace_period_message,
                shown(R.id.home_paywall_message))
        }
    }

    @Test
    fun premiumShowsPaywallUpgradeOrContentAndOpensTheWebmail() {
        write("content/premium", "https://content.example/premium")
        start()
        tab(R.id.nav_premium)
        assertTrue(shown(R.id.premium_paywall_message))
        playHolds(purchase(BASIC_SKU, "basic-token"))
        assertEquals(listOf(R.id.premium_upgrade_message), listOf(R.id.premium_paywall_message,
            R.id.premium_upgrade_message, R.id.premium_premium_content).filter(::shown))
        assertNull(ShadowDialog.getLatestDialog())

        write("subscriptions/premium-token/accountHold", true)
        playHolds(purchase(PREMIUM_SKU, "premium-token"))
        assertTrue(shown(R.id.premium_account_hold_message))
        assertNull(ShadowDialog.getLatestDialog())

        // Writing null removes the field, so the premium record no longer has an account hold.
        write("subscriptions/premium-token/accountHold", null)
        playHolds(purchase(PREMIUM_SKU, "premium-token"))
        assertEquals(listOf(R.id.premium_premium_content), listOf(R.id.premium_paywall_message,
            R.id.premium_upgrade_message, R.id.premium_premium_content, R.id.premium_account_hold_message).filter(::shown))
        // Premium content opens the webmail dialog with the address URL-encoded, so "@" becomes
        // %40.
        assertEquals("https://accounts.google.com/ServiceLogin?service=mail&Email=me%40mail.example",
            loadedUrl(ShadowDialog.getLatestDialog()))
        // Reporting the same premium purchase again must not open a second dialog.
        playHolds(purchase(PREMIUM_SKU, "premium-token"))
        assertEquals(1, ShadowDialog.getShownDialogs().size)

        // With the G Suite flag set, a fresh activity loads the mail URL for the address's domain
        // instead.
        Utils.setIsGSuite(true, app)
        start()
        tab(R.id.nav_premium)
        assertEquals("https://mail.google.com/a/mail.example", loadedUrl(ShadowDialog.getLatestDialog()))
    }

    @Test
    fun buyButtonsLaunchTheFlowOfTheirPlanOnly() {
        start()
        // Only basic is offered, so the premium buy button below leaves buyEvent null.
        playOffers(BASIC_SKU)
        clickText(R.string.buy_premium)
        assertNull(billingViewModel.buyEvent.value)
        clickText(R.string.buy_basic)
        val basicFlow = billingViewModel.buyEvent.value
        assertNotNull(basicFlow)
        // Buying hands off to Play Billing and opens no browser page.
        assertNull(openedPage())
        // The activity handed the flow to Play Billing, which answers SERVICE_DISCONNECTED here.
        assertTrue(ShadowLog.getLogsForTag("BillingClientLifecycle").any { it.msg.startsWith("Purchases: -1") })

        playOffers(PREMIUM_SKU)
        playHolds(purchase(BASIC_SKU, "basic-token"))
        tab(R.id.nav_premium)
        clickText(R.string.upgrade)
        // The upgrade launches a new flow object, not the basic one.
        assertTrue(billingViewModel.buyEvent.value !== basicFlow)
    }

    @Test
    fun aPlanAlreadyHeldOpensItsPlayStorePage() {
        val page = "https://play.google.com/store/account/subscriptions"
        start()
        playOffers(BASIC_SKU, PREMIUM_SKU)
        // With nothing held, the small card opens the general subscriptions page.
        click(R.id.home_small_card)
        assertEquals(page, openedPage())

        write("subscriptions/basic-token", mapOf("owner" to "me@mail,example", "accountHold" to true))
        playHolds(purchase(BASIC_SKU, "basic-token"))
        click(R.id.account_hold_button)
        // A held plan adds its SKU and the app package to the page.
        assertEquals("$page?sku=$BASIC_SKU&package=com.ralterel.webmail", openedPage())
        tab(R.id.nav_settings)
        click(R.id.subscriptionOptionBasicButton)
        assertEquals("$page?sku=$BASIC_SKU&package=com.ralterel.webmail", openedPage())

        playHolds(purchase(PREMIUM_SKU, "premium-token"))
        click(R.id.subscriptionOptionPremiumButton)
        assertEquals("$page?sku=$PREMIUM_SKU&package=com.ralterel.webmail", openedPage())
        click(R.id.subscriptionOptionBasicButton)
        // Once premium is held, the basic button also opens premium's page.
        assertEquals("$page?sku=$PREMIUM_SKU&package=com.ralterel.webmail", openedPage())
        // None of these clicks launched a purchase flow.
        assertNull(billingViewModel.buyEvent.value)
    }

    @Test
    fun transferMovesSubscriptionsHeldByAnotherUser() {
        // Another user owns the token before the purchase is reported, so the transfer message
        // comes up.
        write("subscriptions/basic-token/owner", "other@mail,example")
        write("content/basic", "https://content.example/basic")
        start()
        playHolds(purchase(BASIC_SKU, "basic-token"))
        assertTrue(shown(R.id.home_transfer_message))
        assertTrue(shown(R.id.home_paywall_message))
        assertTrue(!shown(R.id.home_basic_message))
        clickText(R.string.transfer)
        // Transferring rewrites the owner to the current user, which unlocks the basic content.
        assertEquals("me@mail,example", read("subscriptions/basic-token/owner"))
        assertTrue(!shown(R.id.home_transfer_message))
        assertTrue(shown(R.id.home_basic_message))
    }

    @Test
    fun settingsManageSavedAddressesAndSubscriptions() {
        activity = Robolectric.buildActivity(SettingsActivity::class.java).setup().get()
        idle()
        assertEquals("You have no Email ids to manage.", activity.findViewById<TextView>(R.id.txtNoEmail).text.toString())
        // With no saved addresses, only the empty-state card is shown.
        assertEquals(listOf(R.id.cvTxtNoEmail), listOf(R.id.cvTxtNoEmail, R.id.cvSavePassword, R.id.cvRemoveAcc).filter(::shown))

        Utils.setAllEmails(app, arrayListOf("a@mail.example", "b@mail.example"))
        // Only a has a stored password, so selecting b below shows an empty field.
        Utils.setConfig(app, UserModel("a@mail.example", "pass-a"), "a@mail.example")
        write("subscriptions/basic-token/owner", "other@mail,example")
        start()
        tab(R.id.nav_settings)
        val password = activity.findViewById<EditText>(R.id.password)
        val emails = activity.findViewById<Spinner>(R.id.spinnerEmail)
        assertEquals(listOf(R.id.cvSavePassword, R.id.cvRemoveAcc), listOf(R.id.cvTxtNoEmail, R.id.cvSavePassword, R.id.cvRemoveAcc).filter(::shown))
        assertEquals("pass-a", password.text.toString())
        emails.setSelection(1)
        idle()
        assertEquals("", password.text.toString())
        assertTrue(!password.isEnabled)

        password.setText(" pass-b ")
        // The saved password has its surrounding spaces trimmed.
        click(R.id.btnSave)
        assertEquals("pass-b", Utils.getConfig(app, "b@mail.example")!!.pass)
        val show = activity.findViewById<CheckBox>(R.id.cbShowPassword)
        show.isChecked = true
        // Checking the box swaps out the password masking.
        assertTrue(password.transformationMethod !is PasswordTransformationMethod)

        activity.findViewById<Spinner>(R.id.spinnerAcc).setSelection(0)
        click(R.id.btnDelete)
        assertEquals(arrayListOf("b@mail.example"), Utils.getAllEmails(app))
        assertNull(Utils.getConfig(app, "a@mail.example"))
        // Deleting a also removes it from the address spinner.
        assertEquals(1, emails.adapter.count)
        click(R.id.btnDelete)
        // The second click removes b; the third runs with no address left, and the list stays
        // empty.
        click(R.id.btnDelete)
        assertEquals(arrayListOf<String>(), Utils.getAllEmails(app))

        playOffers(BASIC_SKU, PREMIUM_SKU)
        click(R.id.subscriptionOptionPremiumButton)
        // Premium is offered but not held, so its button starts a purchase flow.
        assertNotNull(billingViewModel.buyEvent.value)
        clickText(R.string.play_store)
        // The Play Store option opens the general subscriptions page without a SKU.
        assertEquals("https://play.google.com/store/account/subscriptions", openedPage())
        playHolds(purchase(BASIC_SKU, "basic-token"))
        assertTrue(shown(R.id.settingsTransferMessage))
        clickText(R.string.transfer)
        // Transferring from settings hides the settings transfer message as well.
        assertTrue(!shown(R.id.settingsTransferMessage))
    }
}
