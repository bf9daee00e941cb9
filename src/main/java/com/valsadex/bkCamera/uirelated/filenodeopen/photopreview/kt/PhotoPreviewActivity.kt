/*
 * Shows a swipeable full-screen preview of image Uris passed in by intent, with a top nav bar and,
 * for local photos only, a bottom bar with share and delete. Tapping a page fades both bars in or
 * out over 200 ms, and a three-state field makes taps during a fade do nothing. Delete goes
 * through a dialog that is given the handler, and message 205 on that handler runs deletePhoto,
 * which asks the view model to delete the file. If that fails and a Uri comes back on Android R or
 * later, a system delete request is launched and onActivityResult finishes the job. refreshPhoto
 * then drops the current item and closes the screen once no photos remain.
 */
package com.valsadex.bkCamera.uirelated.filenodeopen.photopreview.kt

import android.annotation.SuppressLint
import android.content.Intent
import android.graphics.Color
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.provider.MediaStore
import android.view.View
import android.view.animation.AlphaAnimation
import android.view.animation.Animation
import androidx.activity.SystemBarStyle
import androidx.activity.enableEdgeToEdge
import androidx.activity.viewModels
import androidx.annotation.RequiresApi
import androidx.core.net.toFile
import androidx.lifecycle.viewModelScope
import androidx.viewpager.widget.ViewPager
import com.valsadex.bkCamera.R
import com.valsadex.bkCamera.databinding.ActivityPhotoPreviewKtBinding
import com.valsadex.bkCamera.uirelated.functionpage.vip.BaseActivity
import com.valsadex.bkCamera.uirelated.functionpage.vip.shareImage
import com.valsadex.bkCamera.uirelated.other.dialog.GeneralDialog
import com.valsadex.bkCamera.uirelated.other.dialog.LoadingDialog
import com.valsadex.bkCamera.uirelated.other.valsadexUtil.UtilTools
import kotlinx.coroutines.launch

class PhotoPreviewActivity : BaseActivity<ActivityPhotoPreviewKtBinding, PhotoPreviewVM>(), View.OnClickListener {
    companion object {
        const val KEY_LOCAL = "key_local"

        const val KEY_CURRENT = "key_current"

        const val KEY_PHOTOS = "key_photos"

        const val REQUEST_PERMISSION_CODE = 1001
    }
    override val binding: ActivityPhotoPreviewKtBinding by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        ActivityPhotoPreviewKtBinding.inflate(layoutInflater)
    }
    override val viewModel: PhotoPreviewVM by viewModels()
    private val adapter: PhotoPreviewAdapter by lazy {
        PhotoPreviewAdapter().apply {
            // The page position is ignored, and taps while ANIMATING are dropped, so a fade cannot
            // be reversed halfway and leave the state out of step with what is visible.
            listener = { _ ->
                if (actionBarState != ActionBarState.ANIMATING) {
                    if (actionBarState == ActionBarState.SHOW) {
                        hideActionBar()
                    } else {
                        showActionBar()
                    }
                }
            }
        }
    }
    /**
     * Set again each time a show fade ends, so it holds the moment the bars last became fully
     * visible.
     */
    private var actionBarShowTime: Long = System.currentTimeMillis()

    private enum class ActionBarState {
        SHOW, DISMISS, ANIMATING
    }

    /**
     * Starts as SHOW, so the first tap hides the bars.
     */
    private var actionBarState: ActionBarState = ActionBarState.SHOW

    private val loading: LoadingDialog by lazy {
        LoadingDialog(this@PhotoPreviewActivity)
    }
    /**
     * Holds the Uri between launching the system delete request and onActivityResult, which
     * deletes it through contentResolver.
     */
    private var delete: Uri? = null
    /**
     * Bound to the main looper, so deletePhoto runs on the UI thread; returning true marks every
     * message as handled.
     */
    public val handler: Handler = Handler(Looper.getMainLooper()) { msg ->
        when (msg.what) {
            // delete confirmed in the dialog
            205 -> {
                deletePhoto()
            }
        }
        true
    }

    @RequiresApi(Build.VERSION_CODES.R)
    @SuppressLint("SetTextI18n")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        enableEdgeToEdge(statusBarStyle = SystemBarStyle.dark(Color.TRANSPARENT), navigationBarStyle = SystemBarStyle.dark(Color.TRANSPARENT))
        binding.photoNavBack.setOnClickListener(this)
        binding.photoShare.setOnClickListener(this)
        binding.photoDelete.setOnClickListener(this)
        binding.photoPager.adapter = adapter
        binding.photoPager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
            }

            override fun onPageSelected(position: Int) {
                // The title is 1-based: selecting index 2 of 5 pages shows "3/5".
                binding.photoNavTitle.text = "${position + 1}/${adapter.count}"
            }

            override fun onPageScrollStateChanged(state: Int) {}

        })
        // Defaults to true when the extra is missing; non-local previews hide the bottom bar, so
        // share and delete cannot be reached.
        viewModel.local = intent.getBooleanExtra(KEY_LOCAL, true)
        binding.photoBottom.visibility = if (viewModel.local) View.VISIBLE else View.GONE
        val current = intent.getIntExtra(KEY_CURRENT, 0)
        val photos = intent.getParcelableArrayListExtra<Uri>(KEY_PHOTOS)
        // A null or empty list leaves the pager empty and the title unset.
        if (!photos.isNullOrEmpty()) {
            var position = current
            //out of range, fall back to the first one
            if (current >= photos.size) {
                position = 0
            }
            adapter.submit(photos)
            binding.photoPager.currentItem = position
            // Set directly because selecting page 0 on a freshly filled pager may not trigger
            // onPageSelected.
            binding.photoNavTitle.text = "${position + 1}/${photos.size}"
        }
    }

    @RequiresApi(Build.VERSION_CODES.Q)
    override fun onClick(v: View) {
        when (v.id) {
            R.id.photo_nav_back -> {
                finish()
            }

            R.id.photo_share -> {
                // getItem returns null for an out-of-range index, so share does nothing when the
                // pager is empty.
                val photo = adapter.getItem(binding.photoPager.currentItem)
                photo?.let {
                    // Runs in the view model's scope, so the share work is cancelled when the view
                    // model is cleared.
                    viewModel.viewModelScope.launch {
                        shareImage(this@PhotoPreviewActivity, listOf(photo))
                    }
                }

            }

            R.id.photo_delete -> {
                //show confirm dialog
                GeneralDialog(this, handler, R.string.album_delete_msg).show()
            }
        }
    }

    private fun showActionBar() {
        // The state is ANIMATING before the views become visible and turns SHOW only when the nav
        // fade ends, so taps are ignored for the whole 200 ms.
        actionBarState = ActionBarState.ANIMATING
        binding.photoNav.visibility = View.VISIBLE
        if (viewModel.local) {
            binding.photoBottom.visibility = View.VISIBLE
        }
        binding.photoNav.startAnimation(AlphaAnimation(0f, 1f).apply {
            duration = 200
            setAnimationListener(object : Animation.AnimationListener {
                override fun onAnimationEnd(animation: Animation) {
                    actionBarShowTime = System.currentTimeMillis()
                    actionBarState = ActionBarState.SHOW
                    binding.photoNav.visibility = View.VISIBLE
                    if (viewModel.local) {
                        binding.photoBottom.visibility = View.VISIBLE
                    }
                }

                override fun onAnimationRepeat(animation: Animation) {
                }

                override fun onAnimationStart(animation: Animation) {
                }
            })
        })

        // The bottom bar fades with the same duration but has no listener; the nav animation alone
        // drives the state.
        if (viewModel.local) {
            binding.photoBottom.startAnimation(AlphaAnimation(0f, 1f).apply {
                duration = 200
            })
        }
    }

    private fun hideActionBar() {
        // Views stay visible while fading out and are set to GONE only in onAnimationEnd, after
        // which the state becomes DISMISS.
        actionBarState = ActionBarState.ANIMATING
        binding.photoNav.startAnimation(AlphaAnimation(1f, 0f).apply {
            duration = 200
            setAnimationListener(object : Animation.AnimationListener {
                override fun onAnimationEnd(animation: Animation) {
                    actionBarState = ActionBarState.DISMISS
                    binding.photoNav.visibility = View.GONE
                    if (viewModel.local) {
                        binding.photoBottom.visibility = View.GONE
                    }
                }

                override fun onAnimationRepeat(animation: Animation) {}

                override fun onAnimationStart(animation: Animation) {}
            })
        })
        if (viewModel.local) {
            binding.photoBottom.startAnimation(AlphaAnimation(1f, 0f).apply {
                duration = 200
            })
        }
    }

    @RequiresApi(Build.VERSION_CODES.R)
    private fun deletePhoto() {
        val position = binding.photoPager.currentItem
        // Returns quietly if there is no page; toFile requires a file-scheme Uri and throws for
        // any other scheme.
        val item = adapter.getItem(position) ?: return
        val media = item.toFile()
        loading.show()
        // The callback reports success, plus an optional Uri to use when a direct delete is not
        // allowed.
        viewModel.delete(media) { success, delete ->
            loading.dismiss()
            if (success) {
                refreshPhoto()
            } else {
                // On R and later, createDeleteRequest asks the user for consent; the answer comes
                // back in onActivityResult under REQUEST_PERMISSION_CODE.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R && delete != null) {
                    this.delete = delete
                    val intentSender = MediaStore.createDeleteRequest(contentResolver, listOf(delete)).intentSender
                    startIntentSenderForResult(intentSender, REQUEST_PERMISSION_CODE, null, 0, 0, 0)
                } else {
                    //delete fail
                    loading.dismiss()
                    // Shown for failures with no Uri to retry, and on versions below R.
                    UtilTools.showResultToast(this, false)
                }
            }
        }
    }

    private fun refreshPhoto() {
        val position = binding.photoPager.currentItem
        // The !! relies on a page existing at the current position, which holds after a delete of
        // that page's item.
        val item = adapter.getItem(position)!!
        //delete success
        loading.dismiss()
        // Removal by value; with POSITION_NONE the pager rebuilds its pages, so deleting index 1
        // of 3 leaves index 1 showing the next photo.
        adapter.remove(item)
        // Reads the pager's position after the removal; in the example above the title becomes
        // "2/2".
        binding.photoNavTitle.text = "${binding.photoPager.currentItem + 1}/${adapter.count}"
        UtilTools.showResultToast(this, true)
        // Closes the preview when the last photo has been deleted.
        if (adapter.count <= 0) {
            finish()
        }
    }

    @RequiresApi(Build.VERSION_CODES.Q)
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == REQUEST_PERMISSION_CODE) {
            // RESULT_OK means the user approved the request; a cancel or any other result falls
            // through to the failure toast.
            if (resultCode == RESULT_OK && delete != null) {
                //grant permission, retry delete file
                contentResolver.delete(delete!!, null, null)
                refreshPhoto()
            } else {
                //delete fail
                loading.dismiss()
                UtilTools.showResultToast(this, false)
            }
        }
    }
}
