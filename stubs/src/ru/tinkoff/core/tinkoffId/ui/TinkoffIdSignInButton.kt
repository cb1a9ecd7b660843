// Stand-in for the Tinkoff ID SDK's sign-in button (no registry serves the SDK): a plain button.
package ru.tinkoff.core.tinkoffId.ui

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatButton

class TinkoffIdSignInButton @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    AppCompatButton(context, attrs)
