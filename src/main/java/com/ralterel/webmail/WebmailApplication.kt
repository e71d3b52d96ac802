package com.ralterel.webmail

import android.app.Application
import com.ralterel.webmail.billing.BillingClientLifecycle

class WebmailApplication : Application() {
    /** One Play Billing connection for the app, shared by every screen's view models. */
    val billingClientLifecycle by lazy { BillingClientLifecycle(this) }
}
