/*
 * Shows the premium screen, binding the activity-scoped billing and subscription view models to
 * the layout, and opens a web view for the current email the first time premium content arrives.
 * The view models come from the activity, so other fragments of the same activity share the same
 * instances. The one-shot flag is a local of onCreateView, so each newly created view can open the
 * web view once more.
 */
package com.ralterel.webmail.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import com.ralterel.webmail.R
import com.ralterel.webmail.Utils
import com.ralterel.webmail.data.ContentResource
import com.ralterel.webmail.databinding.FragmentPremiumBinding

class PremiumFragment : Fragment() {

    companion object {

        fun newInstance(): PremiumFragment {
            return PremiumFragment()
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val billingViewModel = ViewModelProviders.of(requireActivity()).get(BillingViewModel::class.java)
        val subscriptionStatusViewModel = ViewModelProviders.of(requireActivity()).get(SubscriptionStatusViewModel::class.java)
        val binding = DataBindingUtil.inflate<FragmentPremiumBinding>(inflater, R.layout.fragment_premium
                , container, false)
        binding.lifecycleOwner = this
        binding.billingViewModel = billingViewModel
        binding.subscriptionViewModel = subscriptionStatusViewModel
        // Open the web view only for the first content update
        var loaded = false
        // Null updates are ignored. Only the first non-null content can open the web view, and
        // only when a current email is stored. An empty address skips the call but still sets
        // loaded, so later updates do nothing.
        binding.subscriptionViewModel?.premiumContent?.observe(this, Observer<ContentResource> {
            if (it != null) {
                if (!loaded) {
                    loaded = true
                    System.out.println("%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%")
                    val currentEmail = Utils.getCurrentEmail(context)
                    if (currentEmail.isNotEmpty()) {
                        val isGSuite = Utils.isGSuite(context)
                        Utils.callWebView(currentEmail, activity, isGSuite)
                    }
                }
            }
        })
        return binding.root
    }

}
