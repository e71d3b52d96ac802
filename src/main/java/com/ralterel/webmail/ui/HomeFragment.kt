/*
 * Inflates the home layout through data binding and hands it the activity-scoped billing and
 * subscription view models; bindings in the layout then drive the buttons and what is visible.
 * Setting the lifecycle owner lets LiveData changes in the view models update the views while the
 * fragment's lifecycle is active.
 */
package com.ralterel.webmail.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProviders
import com.ralterel.webmail.R
import com.ralterel.webmail.databinding.FragmentHomeBinding

/** The home part of the subscription screen: paywall, basic content and status messages. */
class HomeFragment : Fragment() {

    companion object {

        fun newInstance(): HomeFragment {
            return HomeFragment()
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val binding = DataBindingUtil.inflate<FragmentHomeBinding>(inflater, R.layout.fragment_home, container, false)
        // Without an owner, LiveData bound in the layout is not observed and the views never
        // refresh.
        binding.lifecycleOwner = this
        // The requireActivity scope shares both view models with the activity's other fragments
        // and with observeBillingEvents.
        binding.billingViewModel = ViewModelProviders.of(requireActivity()).get(BillingViewModel::class.java)
        binding.subscriptionViewModel = ViewModelProviders.of(requireActivity()).get(SubscriptionStatusViewModel::class.java)
        return binding.root
    }
}
