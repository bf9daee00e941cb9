package com.valsadex.bkCamera.uirelated.functionpage.vip

import android.app.Dialog
import android.content.Context

/**
 * Common base of the app's Kotlin dialogs; subclasses set their own content in onCreate.
 */
open class BaseDialog(context: Context) : Dialog(context)
