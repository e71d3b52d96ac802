/*
 * Runs the login screen: it fills the email field from stored addresses, checks a remote version
 * value and blocks use with an update dialog when the app is older, and signs the user in with
 * FirebaseAuth. When no Firebase user is cached, sign-in takes two submits: the first valid submit
 * only reveals the hidden password area, and the next one tries to create the account, falling
 * back to sign-in when the address already exists. Every successful path records an entry time and
 * a user-type label through Utils and opens SubscriptionActivity, while pause, stop and destroy
 * each record an exit time. The version fields are written in onCreate and read by the database
 * callback.
 */
package com.ralterel.webmail.ui

import android.content.Intent
import android.content.pm.PackageInfo
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Bundle
import android.text.InputType
import android.text.TextUtils
import android.util.Log
import android.util.Patterns
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.ArrayAdapter
import android.widget.AutoCompleteTextView
import android.widget.CheckBox
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.app.AppCompatDelegate
import androidx.appcompat.widget.Toolbar
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import com.google.android.material.button.MaterialButton
import com.google.android.material.textfield.TextInputEditText
import com.google.firebase.auth.AuthResult
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.auth.FirebaseUser
import com.google.firebase.database.DataSnapshot
import com.google.firebase.database.DatabaseError
import com.google.firebase.database.FirebaseDatabase
import com.google.firebase.database.ValueEventListener
import com.ralterel.webmail.R
import com.ralterel.webmail.SettingsActivity
import com.ralterel.webmail.Utils
import java.sql.DriverManager

class HomeActivity : AppCompatActivity() {
    companion object {
        /**
         * Log tag for the sign-in callbacks below; its text is used as it stands.
         */
        const val TAG = "SubscriptionActivity"

        // Enables vector drawables loaded from resources
        init {
            // Runs once when the class is first loaded, before any instance's onCreate, so vector
            // drawables referenced from resources can load on older platform versions.
            AppCompatDelegate.setCompatVectorFromResourcesEnabled(true)
        }
    }

    /**
     * Installed version as parsed by getAppVersion, or 0.0 when package info is unavailable; it is
     * compared numerically with the database value, so 1.5 against a remote "1.6" opens the update
     * dialog.
     */
    private var appVersion = 0.0
    /**
     * Text of the app/version node from the realtime database; it stays null until the read
     * returns, and also when that node has no value.
     */
    private var serverVersion: String? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_home)

// Set up the toolbar.

        val toolbar: Toolbar = findViewById(R.id.toolbar)
        setSupportActionBar(toolbar)

        val database = FirebaseDatabase.getInstance()
        val myRef = database.reference
        appVersion = getAppVersion()
        val txtVersion: TextView? = findViewById(R.id.txtVersion)
        txtVersion?.text = "Version $appVersion"

        val password_Area: RelativeLayout? = findViewById(R.id.password_Area)
        // Hidden at start, and later code tells the two submit stages apart by this visibility:
        // hidden means reveal it, visible means register or sign in.
        password_Area!!.visibility = View.GONE

// Set up the login form.

        val emailCol: ArrayList<String>? = Utils.getAllEmails(this)
        // Suggestions come from previously submitted addresses, which the submit handler appends
        // to the same stored list; with no history the field gets no adapter.
        if (emailCol != null && !emailCol.isEmpty()) {
            val adapter = ArrayAdapter(this, android.R.layout.simple_list_item_1, emailCol)
            val emailaddress: AutoCompleteTextView? = findViewById(R.id.email)
            emailaddress?.setAdapter(adapter)
        }

        val txtPrivacePolicy = findViewById<TextView?>(R.id.txtPrivacePolicy)
        txtPrivacePolicy?.setOnClickListener {
            // Passes a privacy page address and a contact address to Utils.webView2 with this
            // activity as context.
            Utils.webView2("https://policy.example/privacy","support@mailapp.example",this)
        }
        // A single read: after the first result nothing more is listened for, so a later change on
        // the server shows no dialog until the activity is created again.
        myRef.child("app").child("version").addListenerForSingleValueEvent(object : ValueEventListener {
            override fun onDataChange(dataSnapshot: DataSnapshot) {
                serverVersion = dataSnapshot.value?.toString()
                println("==============$serverVersion")
                if (null != serverVersion ) {
                    // The value is parsed as a double, so a node holding 2 and one holding "2.0"
                    // both compare as 2.0.
                    val dServerVersion = java.lang.Double.valueOf(serverVersion)
                    println("dServerVersion==============$dServerVersion")
                    // isFinishing stops the dialog from being built for an activity already on its
                    // way out, for example after the settings item has called finish().
                    if(appVersion < dServerVersion && !isFinishing){
                        showForceUpdateDialog(serverVersion!!)
                    }
                }

            }

            // A cancelled or denied read is ignored, so the user is not blocked when the version
            // cannot be fetched.
            override fun onCancelled(databaseError: DatabaseError) {}
        })

        val password = findViewById<TextInputEditText?>(R.id.password)
        // Consumes Done and the Enter key (IME_NULL) without starting sign-in; only the button
        // submits the form.
        password!!.setOnEditorActionListener { _, id, _ ->
            if (id == EditorInfo.IME_ACTION_DONE || id == EditorInfo.IME_NULL) {
                return@setOnEditorActionListener true
            }
            false
        }

        val cbShowPassword = findViewById<CheckBox?>(R.id.cbShowPassword)
        cbShowPassword!!.setOnCheckedChangeListener { _, isChecked: Boolean -> DriverManager.println("----------------------------------------------")
            DriverManager.println("show clicked")
            try {
                // Any exception from switching the input type is printed and swallowed, so
                // toggling the checkbox does not end the screen.
                showPassword(isChecked)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

        val mEmailSignInButton = findViewById<MaterialButton>(R.id.btnSubmit)
        mEmailSignInButton?.setOnClickListener(object:android.view.View.OnClickListener{
            override fun onClick(btn: android.view.View?) {
                val emailText = findViewById<AutoCompleteTextView>(R.id.email)
                // Trims every character at or below the space code point, so leading or trailing
                // control characters go along with blanks.
                val email = emailText?.text.toString().trim { it <= ' ' }
                emailText?.error = null
                val password = findViewById<TextInputEditText>(R.id.password)
                if(null != password){
                    password.error = null
                }

                // Errors are collected rather than stopping at the first one; focusView ends on
                // the last failing field, so a bad password takes focus over a bad email, and
                // cancel is only set together with focusView, so the later !! always has a view.
                var focusView: android.view.View? = null
                var cancel = false

                // Check if user entered an email address.
                if (TextUtils.isEmpty(email)) {
                    findViewById<AutoCompleteTextView>(R.id.email)?.error = getString(R.string.error_field_required)
                    focusView = findViewById<AutoCompleteTextView>(R.id.email)
                    cancel = true
                } else if (!isEmailValid(email)) {
                    findViewById<AutoCompleteTextView>(R.id.email)?.error = getString(R.string.error_invalid_email)
                    focusView = findViewById<AutoCompleteTextView>(R.id.email)
                    cancel = true
                }

                // Check whether the the password area is visible
                // Check if user entered is Empty
                // Check whether the password has more than 4 characters
                val password_Area = findViewById<RelativeLayout>(R.id.password_Area)
                // The password is checked only in the second stage, and an empty one passes here:
                // "" is accepted while "abcd" fails isPasswordValid.
                if (password_Area!!.visibility == View.VISIBLE) {
                    val pass = findViewById<TextInputEditText>(R.id.password)
                    val passwordTxt = pass!!.text.toString()
                    if (!TextUtils.isEmpty(passwordTxt) && !isPasswordValid(passwordTxt)) {
                        findViewById<TextInputEditText>(R.id.password)!!.error = getString(R.string.error_invalid_password)
                        focusView = findViewById<TextInputEditText>(R.id.password)
                        cancel = true
                    }
                }

                if (cancel) {
                    // There was an error; don't attempt login and focus the
                    // form field with an error.
                    focusView!!.requestFocus()
                } else {

                    // Save the entered email address in the arrayList
                    var emailCol1: ArrayList<String>? = Utils.getAllEmails(this@HomeActivity)
                    // Keeps the history free of duplicates, so an address submitted twice is
                    // stored once; a null or empty history is replaced by a new one-element list.
                    if (emailCol1 != null && !emailCol1.isEmpty()) {
                        if (!emailCol1.contains(email)) {
                            emailCol1.add(email)
                        }
                    } else {
                        emailCol1 = ArrayList<String>()
                        emailCol1.add(email)
                    }
                    // Saved before any sign-in attempt, so an address is remembered even when
                    // authentication later fails.
                    Utils.setAllEmails(this@HomeActivity, emailCol1)

                    Utils.setCurrentEmail(email, this@HomeActivity)
                    val cbGsuit = findViewById<CheckBox>(R.id.cbGsuit)
                    // The cbGsuit state is stored through Utils with the current email before any
                    // network call.
                    Utils.setIsGSuite(cbGsuit!!.isChecked, this@HomeActivity)


                    // Sign in with Firebase
                    try {



                        // A cached Firebase user skips the run block and goes straight to the
                        // branch below. Otherwise the block only starts asynchronous work and
                        // always evaluates to null, so navigation for a fresh sign-in happens
                        // inside the task callbacks.
                        val user:FirebaseUser? = FirebaseAuth.getInstance().currentUser ?: run {
                            val password_AreaTemp = findViewById<RelativeLayout>(R.id.password_Area)
                            if(password_AreaTemp!!.visibility == View.VISIBLE){
                                val password = findViewById<TextInputEditText>(R.id.password)!!.text.toString()
                                // Registration comes first. On success it signs in with the same
                                // credentials and labels the user "new"; a failure whose message
                                // says the address already exists falls back to a plain sign-in
                                // labelled "old".
                                FirebaseAuth.getInstance().createUserWithEmailAndPassword(email,password)
                                    .addOnCompleteListener(OnCompleteListener { task: Task<AuthResult> ->
                                        if (task.isSuccessful) {
                                            //registered now login
                                            FirebaseAuth.getInstance().signInWithEmailAndPassword(email,password).addOnCompleteListener(this@HomeActivity) {
                                                    // This task shadows the outer registration task and
                                                    // holds the sign-in result; passing the activity
                                                    // scopes the listener, so the Task API drops it when
                                                    // the activity stops.
                                                    task ->
                                                if (task.isSuccessful) {
                                                    // Sign in success, update UI with the signed-in user's information
                                                    Log.d(TAG, "signInWithEmail:success")
                                                    Utils.setDotEmail(this@HomeActivity, email)
                                                    Utils.updateLogin(this@HomeActivity, "Entry", System.currentTimeMillis().toString())
                                                    Utils.updateUserType(this@HomeActivity, "User", "new")
                                                    startActivity(Intent(this@HomeActivity, SubscriptionActivity::class.java))

                                                } else {
                                                    // If sign in fails, display a message to the user.
                                                    Log.w(TAG, "signInWithEmail:failure", task.exception)
                                                    Toast.makeText(baseContext, "Authentication failed.", Toast.LENGTH_SHORT).show()
                                                }
                                            }
                                        }
                                        else{
                                            println("createUser "+task.exception?.message)
                                            // The existing-account case is recognised only by
                                            // matching the exception text, so any other wording
                                            // goes to the generic failure branch.
                                            if(task.exception?.message!!.contains("email address is already")){
                                                //login directly
                                                FirebaseAuth.getInstance().signInWithEmailAndPassword(email,password).addOnCompleteListener(this@HomeActivity) {
                                                        task ->
                                                    if (task.isSuccessful) {
                                                        // Sign in success, update UI with the signed-in user's information
                                                        Log.d(TAG, "signInWithEmail:success")
                                                        Utils.setDotEmail(this@HomeActivity, email)
                                                        Utils.updateLogin(this@HomeActivity, "Entry", System.currentTimeMillis().toString())
                                                        Utils.updateUserType(this@HomeActivity, "User", "old")
                                                        startActivity(Intent(this@HomeActivity, SubscriptionActivity::class.java))

                                                    } else {
                                                        // If sign in fails, display a message to the user.
                                                        Log.w(TAG, "signInWithEmail:failure", task.exception)
                                                        Toast.makeText(baseContext, "Authentication failed.", Toast.LENGTH_SHORT).show()
                                                    }
                                                }
                                            }
                                            else{
                                                Utils.setDotEmail(this@HomeActivity, email)
                                                // For any other registration failure, the exception
                                                // message itself is recorded as the user-type value.
                                                Utils.updateUserType(this@HomeActivity, "User", task.exception?.message)
                                                Toast.makeText(baseContext, "Authentication failed.", Toast.LENGTH_SHORT).show()
                                            }
                                        }
                                    })
                            }
                            else{
                                // First stage: no request is sent. The password area is shown and
                                // focused, so the next button press takes the registration branch
                                // above.
                                password_AreaTemp.visibility = View.VISIBLE
                                Toast.makeText(baseContext, "Enter the Password.", Toast.LENGTH_SHORT).show()
                                val password = findViewById<TextInputEditText>(R.id.password)
                                password!!.requestFocus()
                                println("Enter the Password")
                            }
                            return@run null
                        }

                        // Reached only for a user already cached by FirebaseAuth; the stored email
                        // comes from that user rather than the typed field, and the label is
                        // "fbInstance".
                        if (user != null) {
                            startActivity(Intent(this@HomeActivity, SubscriptionActivity::class.java))
                            Utils.setDotEmail(this@HomeActivity, FirebaseAuth.getInstance().currentUser?.email)
                            Utils.updateLogin(this@HomeActivity, "Entry", System.currentTimeMillis().toString())
                            Utils.updateUserType(this@HomeActivity, "User", "fbInstance")
                        }
                    }catch (e:Exception){
                        // Exceptions raised while starting sign-in are printed and swallowed;
                        // failures reported by the tasks are handled in their callbacks.
                        e.printStackTrace()
                    }
                }
            }
        })
    }

    /**
     * Switches the password field between two inputType values: show true sets only the password
     * variation flag, while false combines it with TYPE_CLASS_TEXT.
     */
    private fun showPassword(show: Boolean) {
        val password = findViewById<TextInputEditText>(R.id.password)
        // The caret position is read before inputType changes and set back afterwards, so typing
        // continues where it was.
        val start = password!!.selectionStart
        if (show)
            findViewById<TextInputEditText>(R.id.password)!!.inputType = InputType.TYPE_TEXT_VARIATION_PASSWORD
        else
            findViewById<TextInputEditText>(R.id.password)!!.inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_PASSWORD
        findViewById<TextInputEditText>(R.id.password)!!.setSelection(start)
    }

    internal fun isEmailValid(email: String): Boolean {
        // matches() requires the whole trimmed string to fit Patterns.EMAIL_ADDRESS, not just to
        // contain an address.
        return Patterns.EMAIL_ADDRESS.matcher(email).matches()
    }

    internal fun isPasswordValid(password: String): Boolean {
        // Strictly more than four characters: "abcd" fails and "abcde" passes.
        return password.length > 4
    }

    /**
     * Parses versionName as a double, so "2.3" gives 2.3; a missing package gives 0.0, which is
     * below any positive remote version and so leads to the update dialog.
     */
    private fun getAppVersion(): Double {
        val pInfo: PackageInfo? = try {
            packageManager?.getPackageInfo(packageName, 0)
        } catch (e: PackageManager.NameNotFoundException) {
            e.printStackTrace()
            null
        }
        return if(null != pInfo){
            val dAppVersion = java.lang.Double.valueOf(pInfo.versionName)
            println("dAppVersion==============$dAppVersion")
            dAppVersion
        }
        else{
            0.0
        }
    }

    private fun showForceUpdateDialog(latestVersion: String) {
        val builder = AlertDialog.Builder(this)
        builder.setTitle(getString(R.string.youAreNotUpdatedTitle))
        // The message wraps the remote version text between two string resources.
        builder.setMessage(
                getString(R.string.youAreNotUpdatedMessage) + " " + latestVersion + " " + getString(R.string.youAreNotUpdatedMessage1)
        )
        // Not cancelable, so back presses and outside taps leave it open; only the update button
        // closes it, after opening the store page for this package through a market: URI.
        builder.setCancelable(false)
        builder.setPositiveButton(R.string.update) { dialog, _ ->
            startActivity(
                Intent(
                    Intent.ACTION_VIEW,
                    Uri.parse("market://details?id=$packageName")
                )
            )
            dialog.cancel()
        }
        builder.show()
    }

    /**
     * Create the menu
     */
    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        // Inflate the menu; this adds items to the action bar if it is present.
        menuInflater.inflate(R.menu.home_menu, menu)
        return true
    }

    /**
     * Hook up menu items
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {

        val id = item.itemId
        return if (id == R.id.nav_settings) {
            startActivity(Intent(this@HomeActivity, SettingsActivity::class.java))
            // finish() takes the login screen out of the back stack, so leaving settings does not
            // come back here.
            finish()
            true
        } else super.onOptionsItemSelected(item)
    }

    override fun onPause() {
        // onPause, onStop and onDestroy each write an "Exit" time, so a normal close records three
        // exits in that order, while starting SubscriptionActivity typically records the pause and
        // stop entries.
        Utils.updateLogin(this@HomeActivity, "Exit", System.currentTimeMillis().toString())
        super.onPause()
    }

    override fun onDestroy() {
        Utils.updateLogin(this@HomeActivity, "Exit", System.currentTimeMillis().toString())
        super.onDestroy()
    }

    override fun onStop() {
        Utils.updateLogin(this@HomeActivity, "Exit", System.currentTimeMillis().toString())
        super.onStop()
    }
}
