package com.fentenia.smart.ui.login

import android.content.Intent
import android.os.Bundle
import com.blankj.utilcode.util.ToastUtils
import com.fentenia.jetpackmvvm.ext.request
import com.fentenia.smart.app.base.BaseActivity
import com.fentenia.smart.data.entity.LoginRequest
import com.fentenia.smart.databinding.ActivityLoginBinding
import com.fentenia.smart.google.R
import device.SettingsStore
import ext.clickNoRepeat
import ext.visible

/**
 * Login with an account and the code the server sends to it; when logged in, the account and a
 * logout button. Screens that need a login open it with an optional "target" Intent, started once
 * the login succeeds.
 */
class LoginActivity : BaseActivity<LoginViewModel, ActivityLoginBinding>() {

    /**
     * The back button only closes this screen: no login is made and any "target" Intent is never
     * started.
     */
    override fun initView(savedInstanceState: Bundle?) {
        binding.backBt.clickNoRepeat { finish() }

        binding.codeBt.clickNoRepeat {
            // The text is trimmed, so an account made only of spaces counts as empty and sends no
            // code request.
            val account = binding.accountEdit.text.toString().trim()
            if (account.isEmpty()) {
                ToastUtils.showShort(R.string.account_hint)
                return@clickNoRepeat
            }
            viewModel.request({ viewModel.getCode(account) }, isShowDialog = true)
        }

        binding.loginBt.clickNoRepeat {
            val account = binding.accountEdit.text.toString().trim()
            val code = binding.codeEdit.text.toString().trim()
            if (account.isEmpty() || code.isEmpty()) {
                // When both fields are empty the toast names the account, because the account is
                // checked first.
                ToastUtils.showShort(if (account.isEmpty()) R.string.account_hint else R.string.verification_code)
                return@clickNoRepeat
            }
            viewModel.request({ viewModel.login(LoginRequest(account, code)) }, { response ->
                // The account is stored first: the token's observer binds it to the push service.
                SettingsStore.mmkv?.encode("account", account)
                appViewModel.setToken(response.token)
                // The target starts only when the opening screen passed one; otherwise the screen
                // just closes after login.
                intent.getParcelableExtra<Intent>("target")?.let { startActivity(it) }
                finish()
            }, isShowDialog = true)
        }

        binding.logoutBt.clickNoRepeat {
            // A blank token stops the polling and clears the request header; without an account
            // the settings screen shows no login-failure note.
            appViewModel.setToken("")
            SettingsStore.mmkv?.encode("account", "")
            finish()
        }
    }

    override fun initData() {
        // Only one panel is visible, chosen by login state; both account fields are filled with
        // the current account.
        val loggedIn = appViewModel.isLoggedIn()
        binding.loginCl.visible(!loggedIn)
        binding.logoutCl.visible(loggedIn)
        binding.accountEdit.setText(appViewModel.currentAccount())
        binding.accountLogoutEdit.setText(appViewModel.currentAccount())
    }
}
