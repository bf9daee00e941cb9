package com.valsadex.bkCamera.uirelated.functionpage.vip

import android.content.Context
import android.content.SharedPreferences

/**
 * The app's preferences, the same file SpUtils uses.
 */
fun sp(context: Context): SharedPreferences =
    context.applicationContext.getSharedPreferences("bkCamera", Context.MODE_PRIVATE)
