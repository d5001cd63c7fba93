package com.app.foodmandu.mvpArch.feature.login

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.app.foodmandu.R
import com.app.foodmandu.databinding.ActivityLoginBinding
import com.app.foodmandu.mvpArch.feature.login.fragment.LoginFragment

/** Hosts the login screen; sign up opens on top of it in the same container. */
class LoginActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(ActivityLoginBinding.inflate(layoutInflater).root)
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction()
                .replace(R.id.loginContainer, LoginFragment())
                .commit()
        }
    }
}
