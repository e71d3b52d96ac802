/*
 * Lets the user manage saved email accounts: pick an address to see and edit its stored password,
 * save the edited password, or remove the address from the saved list. onCreateView loads the
 * address list into users, builds two spinners over that same list, and fills the password field
 * from the config of the first address. The email spinner's listener and the delete button both
 * rely on users matching the spinners, so whenever the list changes both adapters are rebuilt from
 * it. When no address is stored, the management cards are hidden and a message card is shown
 * instead.
 */
package com.ralterel.webmail.ui

import android.os.Bundle
import android.text.InputType
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.Toast
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProviders
import com.ralterel.webmail.R
import com.ralterel.webmail.UserModel
import com.ralterel.webmail.Utils
import com.ralterel.webmail.databinding.FragmentSettingsBinding

class SettingsFragment : Fragment() {

    /**
     * Addresses behind both spinners. A spinner position is used directly as an index into this
     * list, so it must be replaced whenever the adapters are rebuilt.
     */
    var users: ArrayList<String>? = ArrayList()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val billingViewModel = ViewModelProviders.of(requireActivity()).get(BillingViewModel::class.java)
        val subscriptionStatusViewModel = ViewModelProviders.of(requireActivity()).get(SubscriptionStatusViewModel::class.java)
        val binding = DataBindingUtil.inflate<FragmentSettingsBinding>(inflater, R.layout.fragment_settings,
                container, false)
        binding.lifecycleOwner = this
        binding.billingViewModel = billingViewModel
        binding.subscriptionViewModel = subscriptionStatusViewModel
        users = Utils.getAllEmails(context)
        // A null or empty list takes the else branch, which shows only the no-email card.
        if (users != null && users!!.size > 0) {
            binding.cvRemoveAcc.visibility = View.VISIBLE
            binding.cvSavePassword.visibility = View.VISIBLE
            binding.cvTxtNoEmail.visibility = View.GONE
            // Two separate adapters are built over the same list: one spinner picks the address
            // whose password is edited, the other picks the address to remove.
            val emailsListAdapter = ArrayAdapter(context!!, android.R.layout.simple_spinner_item, users!!)
            emailsListAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)
            binding.spinnerEmail.adapter = emailsListAdapter
            val accountsListAdapter = ArrayAdapter(context!!, android.R.layout.simple_spinner_item, users!!)
            accountsListAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)
            binding.spinnerAcc.adapter = accountsListAdapter
            try {
                // The email spinner starts on index 0, so that address's config fills the password
                // field before any selection event. A null config and a NullPointerException both
                // leave the field empty and disable it along with the show-password checkbox.
                val config = Utils.getConfig(context, users!![0])
                if (config != null) {
                    binding.cbShowPassword.isEnabled = true
                    binding.password.isEnabled = true
                    binding.password.setText(config.pass)
                } else {
                    binding.password.setText("")
                    binding.password.isEnabled = false
                    binding.cbShowPassword.isEnabled = false
                }
            } catch (e: NullPointerException) {
                e.printStackTrace()
                binding.password.setText("")
                binding.password.isEnabled = false
                binding.cbShowPassword.isEnabled = false
            }
        } else {
            binding.cvRemoveAcc.visibility = View.GONE
            binding.cvSavePassword.visibility = View.GONE
            binding.cvTxtNoEmail.visibility = View.VISIBLE
            binding.txtNoEmail.text = "You have no Email ids to manage."
        }
        // The checkbox state is passed straight to showPassword together with the binding.
        binding.cbShowPassword.setOnCheckedChangeListener { compoundButton, isChecked ->
            println("----------------------------------------------")
            println("show clicked")
            showPassword(isChecked, binding)
        }
        binding.spinnerEmail.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(parentView: AdapterView<*>, selectedItemView: View?, position: Int, id: Long) {
                // Looks up the chosen address the same way as the initial fill at index 0.
                // Switching addresses either replaces the password text or clears and disables the
                // field.
                if (position >= 0) {
                    try {
                        val config = Utils.getConfig(context, users!![position])
                        if (config != null) {
                            binding.password.isEnabled = true
                            binding.cbShowPassword.isEnabled = true
                            binding.password.setText(config.pass)
                        } else {
                            binding.password.setText("")
                            binding.cbShowPassword.isEnabled = false
                            binding.password.isEnabled = false
                        }
                    } catch (e: NullPointerException) {
                        e.printStackTrace()
                        binding.password.setText("")
                        binding.cbShowPassword.isEnabled = false
                        binding.password.isEnabled = false
                    }

                }
            }

            override fun onNothingSelected(parentView: AdapterView<*>) {

            }
        }

        binding.btnSave.setOnClickListener {
            try {
                val model = UserModel()
                val email = binding.spinnerEmail.selectedItem.toString()
                val password = binding.password.text.toString()
                // Trims every character at or below the space character from both ends, e.g. "
                // abc\n" is stored as "abc". Any exception while saving is caught and reported
                // with a toast instead of crashing.
                model.pass = password.trim { it <= ' ' }
                model.email = email
                Utils.setConfig(context, model, email)
                Toast.makeText(context, "Saved Changes for : $email", Toast.LENGTH_SHORT).show()
            } catch (e: Exception) {
                e.printStackTrace()
                Toast.makeText(context, "Could not save changes", Toast.LENGTH_SHORT).show()
            }
        }
        binding.btnDelete.setOnClickListener {
            // Nothing is selected once the last saved address is removed.
            val email = binding.spinnerAcc.selectedItem?.toString() ?: return@setOnClickListener
            Utils.removeConfig(context, email)
            // Reads the stored list again instead of using users, drops the removed address and
            // writes the list back. The result then becomes users, so spinner positions match the
            // new list.
            val emailList = Utils.getAllEmails(context)!!
            emailList.remove(email)
            Utils.setAllEmails(context, emailList)
            users = emailList
            Toast.makeText(context, "Account Removed from Saved list: $email", Toast.LENGTH_SHORT).show()
            // Both spinners get fresh adapters over the updated list, so the removed address
            // disappears from both.
            val emailsListAdapter = ArrayAdapter(context!!, android.R.layout.simple_spinner_item, users!!)
            emailsListAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)
            binding.spinnerEmail.adapter = emailsListAdapter
            val accountsListAdapter = ArrayAdapter(context!!, android.R.layout.simple_spinner_item, users!!)
            accountsListAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)
            binding.spinnerAcc.adapter = accountsListAdapter
        }
        return binding.root
    }

    companion object {

        fun newInstance(): SettingsFragment {
            return SettingsFragment()
        }
    }

    /**
     * Changes the password field's input type only when it holds text, then puts the cursor back
     * at its earlier position so it does not move when the input type changes. With an empty
     * field, toggling the checkbox leaves the field as it is.
     */
    private fun showPassword(show: Boolean, binding: FragmentSettingsBinding) {

        val editText = binding.password
        if (editText.text.toString().isNotEmpty()) {
            val start = editText.selectionStart
            if (show) {
                editText.inputType = InputType.TYPE_TEXT_VARIATION_PASSWORD
            } else {
                editText.inputType = InputType.TYPE_TEXT_VARIATION_PASSWORD or InputType.TYPE_CLASS_TEXT
            }
            binding.password.setSelection(start)
        }
    }

}
