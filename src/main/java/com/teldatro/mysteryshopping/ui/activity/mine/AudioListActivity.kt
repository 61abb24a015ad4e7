/*
 * Lets the user pick an audio file and returns its path to the caller as the SELECT_FILE_PATH
 * extra with RESULT_OK. Once storage write permission is granted, SearchFileUtils fills the list.
 * Each edit of the search field reloads the list, using the field text as the query. Tapping a row
 * returns that row's path. The menu action instead opens the system picker for audio content and
 * returns the path resolved from the first chosen uri.
 */
package com.teldatro.mysteryshopping.ui.activity.mine

import android.Manifest
import android.content.Intent
import android.text.Editable
import android.text.TextWatcher
import android.view.Menu
import android.view.MenuItem
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.teldatro.mysteryshopping.R
import com.teldatro.mysteryshopping.adapter.AudioAdapter
import com.teldatro.mysteryshopping.databinding.ActivityAudioListBinding
import com.teldatro.oss.OssCreateManager
import com.teldatro.oss.OssService
import com.teldatro.ui.base.ToolbarActivity
import com.teldatro.utils.FilePathUtils
import com.teldatro.utils.KeyboardUtils
import com.teldatro.utils.SearchFileUtils
import com.teldatro.utils.ToastUtil
import com.teldatro.utils.Utils
import com.teldatro.utils.updateList
import com.socks.library.KLog

class AudioListActivity : ToolbarActivity() {

    companion object {
        val TAG: String = AudioListActivity::class.java.simpleName
    }

    private lateinit var viewBinding: ActivityAudioListBinding

    private lateinit var adapter: AudioAdapter

    override fun provideContentViewId(): Int {
        return -1
    }

    override fun provideViewBindingView(): View? {
        viewBinding = ActivityAudioListBinding.inflate(layoutInflater)
        return viewBinding.root
    }


    override fun initViews() {
        setTitle(getString(R.string.str_select_file))
        // The adapter callback receives the tapped path, puts it into the result intent, hides the
        // keyboard and finishes, so the caller gets the file in its activity result.
        adapter = AudioAdapter(this) { path: String ->
            KLog.d(TAG, "path ====== $path")
            val intent = Intent()
            intent.putExtra("SELECT_FILE_PATH", path)
            setResult(RESULT_OK, intent)
            closeKeyBoard()
            finish()

        }
        viewBinding.rv.layoutManager = LinearLayoutManager(this)
        viewBinding.rv.adapter = adapter
        // The first load uses an empty query and runs only once permission is granted; on denial
        // nothing is loaded here.
        requestPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) {
            if (it) {
                getFiles("");
            }
        }

    }


    /**
     * Uploads localPath through the shared OssService, passing "mystery" as the second argument.
     * Progress, the success url and failure are only logged, and nothing is shown on screen.
     */
    private fun upload(localPath: String) {
        OssCreateManager.getInstance().getOssService()
            .asyncPutImageCallback(
                this,
                "mystery",
                localPath,
                object : OssService.UploadCallback {
                    override fun onProgress(progress: Int) {
                        KLog.d(TAG, progress)
                    }

                    override fun onSuccess(id: String, url: String, index: Int) {
                        KLog.d(TAG, "onSuccess======$url")
                    }

                    override fun onFail(path: String, message: String) {
                        KLog.d(TAG, "onFail======")
                    }
                })
    }


    /**
     * A null or empty result shows the empty state and anything else shows the content; the
     * adapter is updated with the result in both cases.
     */
    private fun getFiles(query: String) {
        val list = SearchFileUtils.getAudio(this, query)
        if (list.isNullOrEmpty()) {
            viewBinding.stateView.showEmpty();
        } else {
            viewBinding.stateView.showContent()
        }
        adapter.updateList(list)
    }

    override fun addEvents() {
        viewBinding.etSearch.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            // Every change reloads the list, so each keystroke runs a fresh search with the whole
            // field text.
            override fun afterTextChanged(s: Editable?) {
                getFiles(s.toString())
            }
        })
    }

    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        menuInflater.inflate(R.menu.menu_right, menu)
        // Reuses the shared right-hand menu and retitles its commit item with the local-file
        // label.
        val miCommit = menu?.findItem(R.id.action_commit)
        miCommit?.title = getString(R.string.str_local)
        return super.onCreateOptionsMenu(menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            R.id.action_commit -> {
                // Only the first uri is used even if several are returned, and an empty selection
                // leaves the screen open.
                getMultiplePictureContent("audio/*") { uri ->
                    if (uri.isNotEmpty()) {
                        // The display name serves only as a check: if it cannot be resolved, a
                        // toast asks the user to pick again and the lambda returns without setting
                        // a result.
                        val fileRealNameFromUri =
                            Utils.getFileRealNameFromUri(this, uri[0]) ?: run {
                                ToastUtil.showCenterToast(
                                    this,
                                    getString(R.string.str_upload_failed_reselect)
                                )
                                return@getMultiplePictureContent
                            }
                        val intent = Intent()
                        // The returned path comes from FilePathUtils, not from the name resolved
                        // above.
                        intent.putExtra(
                            "SELECT_FILE_PATH",
                            FilePathUtils.getFilePathByUri(this, uri[0])
                        )
                        setResult(RESULT_OK, intent)
                        finish()
                    }
                }
            }
        }
        // Every item, including ones other than action_commit, is reported as handled.
        return true
    }

    private fun closeKeyBoard() {
        // The keyboard is toggled only when it is showing, so this call hides it; an unconditional
        // toggle would open a hidden keyboard.
        if (KeyboardUtils.isSoftShowing(this)) KeyboardUtils.toggleInputMethods(this)
    }

    override fun onClick(view: View?) {

    }
}
