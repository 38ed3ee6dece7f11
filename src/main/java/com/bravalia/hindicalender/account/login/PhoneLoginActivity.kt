/*
 * Takes a mobile number, checks it and the connection, then saves a new user locally and asks
 * LoginViewModel to create it on the server. When the view model publishes the server's answer,
 * the activity passes its own extras plus isLogin on to CreateProfileActivity and closes itself.
 */
package com.bravalia.hindicalender.account.login

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import com.bravalia.hindicalender.Utilis.LocaleHelper
import com.bravalia.hindicalender.Utilis.Utils
import com.bravalia.hindicalender.account.profile.createProfile.CreateProfileActivity
import com.bravalia.hindicalender.account.rest.user.Location
import com.bravalia.hindicalender.account.rest.user.UserBeeen
import com.panchang.gujaraticalender.R
import databinding.ActivityPhoneLoginBinding

/**
 * Login with a mobile number (login type 2) on the server. The user then confirms or completes
 * their profile, whose save goes on to the screen the "class" extra names (extras passed on).
 */
class PhoneLoginActivity : AppCompatActivity() {

    private lateinit var binding: ActivityPhoneLoginBinding
    private lateinit var loginViewModel: LoginViewModel

    override fun attachBaseContext(newBase: Context) {
        // Wraps the base context so the screen's resources use the app language that LocaleHelper
        // has persisted.
        super.attachBaseContext(LocaleHelper.onAttach(newBase))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, R.layout.activity_phone_login)
        loginViewModel = ViewModelProvider(this).get(LoginViewModel::class.java)
        binding.btnLogin.setOnClickListener { login() }
        loginViewModel.userResponse.observe(this) { answer ->
            val next = Intent(this, CreateProfileActivity::class.java)
            // The extras are copied on unchanged, so the screen named by class reaches the profile
            // step.
            intent.extras?.let { next.putExtras(it) }
            next.putExtra("isLogin", true)
            startActivity(next)
            // finish removes the login screen, so going back from the profile doesn't return to
            // it.
            finish()
        }
    }

    private fun login() {
        val number = binding.etMobile.text.toString().trim()
        // Exactly ten digits once the ends are trimmed; inner spaces, a plus sign or a country
        // code fail.
        if (!number.matches(Regex("\\d{10}"))) {
            Toast.makeText(this, R.string.phone_invalid, Toast.LENGTH_SHORT).show()
            return
        }
        if (!Utils.isOnline(this)) {
            Toast.makeText(this, R.string.no_net_des, Toast.LENGTH_SHORT).show()
            return
        }
        val user = UserBeeen()
        user.userMob = number
        user.loginType = 2
        user.language = Utils.getLanguageForServer(0)
        user.location = Location().apply { coordinates = listOf(0.0, 0.0) }
        // The user is saved before the request, so getUserBeen returns this number even if the
        // request fails; a successful answer carrying a user overwrites it.
        Utils.setUserBeen(user)
        loginViewModel.createUser(user)
    }
}
