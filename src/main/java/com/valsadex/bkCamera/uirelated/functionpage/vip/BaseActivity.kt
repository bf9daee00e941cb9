/*
 * Base activity for screens that have a view binding and a view model. onCreate draws edge to edge
 * with transparent dark system bars and sets binding.root as the content view. isShowing tracks
 * whether the activity is between resume and pause, and each resume sets this window's brightness.
 */
package com.valsadex.bkCamera.uirelated.functionpage.vip

import android.graphics.Color
import android.os.Bundle

import androidx.activity.SystemBarStyle
import androidx.activity.enableEdgeToEdge
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModel
import androidx.viewbinding.ViewBinding

abstract class BaseActivity<VB: ViewBinding, VM: ViewModel>: AppCompatActivity() {
    /**
     * This is read in onCreate right after super.onCreate, so a subclass must be able to supply it
     * at that point, for example lazily.
     */
    abstract val binding: VB
    abstract val viewModel: VM

    /**
     * True only between onResume and onPause; only this class can change it.
     */
    var isShowing = false
        private set

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        enableEdgeToEdge(
            statusBarStyle = SystemBarStyle.dark(Color.TRANSPARENT),
            navigationBarStyle = SystemBarStyle.dark(Color.TRANSPARENT)
        )
        setContentView(binding.root)

    }

    override fun onResume() {
        super.onResume()
        isShowing = true

        // Window attributes must be set back onto the window for the change to apply;
        // screenBrightness uses a 0 to 1 scale and affects only this window.
        val attr = this.window.attributes
        attr.screenBrightness = 0.8f // 设置屏幕亮度为80%
        this.window.attributes = attr
    }

    override fun onPause() {
        super.onPause()
        isShowing = false
    }
}
