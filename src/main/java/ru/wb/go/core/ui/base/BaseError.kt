/*
 * Holds what an error dialog shows; isBlocking makes BaseFragment show a fixed dialog instead.
 */
package ru.wb.go.core.ui.base

import ru.wb.go.core.ui.dialogs.DialogInfoStyle

data class BaseError(
    var title: String?,
    var message: String?,
    var buttonText: String?,
    var resultTag: String? = BaseDefaultDialogBottom.TAG,
    var type: DialogInfoStyle = DialogInfoStyle.ERROR,
    var isBlocking: Boolean = false
)
