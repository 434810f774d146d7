// Stand-in for FirebaseUI's sign-in screen: e-mail field (android.R.id.text1), name field (text2) and confirm
// button (button1); confirm signs the e-mail's local account in and finishes RESULT_OK, back leaves RESULT_CANCELED.
package com.firebase.ui.auth

import android.app.Activity
import android.os.Bundle
import android.text.InputType
import android.util.Patterns
import android.widget.Button
import android.widget.EditText
import android.widget.LinearLayout
import com.google.firebase.auth.FirebaseAuth

class SignInStandInActivity : Activity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val email = EditText(this).apply {
            id = android.R.id.text1
            hint = "Email"
            inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS
        }
        val name = EditText(this).apply {
            id = android.R.id.text2
            hint = "Name"
            inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_PERSON_NAME
        }
        val confirm = Button(this).apply { id = android.R.id.button1; setText(android.R.string.ok) }
        confirm.setOnClickListener {
            val address = email.text.toString().trim()
            if (!Patterns.EMAIL_ADDRESS.matcher(address).matches()) {
                email.error = "Email?"
            } else {
                // No password is asked for or checked, unlike FirebaseUI's e-mail flow: any
                // well-formed address signs in its local account, creating it on first use.
                FirebaseAuth.getInstance().signInLocally(address, name.text.toString().trim())
                setResult(RESULT_OK)
                finish()
            }
        }
        setContentView(LinearLayout(this).apply {
            orientation = LinearLayout.VERTICAL
            setPadding(48, 48, 48, 48)
            addView(email)
            addView(name)
            addView(confirm)
        })
    }
}
