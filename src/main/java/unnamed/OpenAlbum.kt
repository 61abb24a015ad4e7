package unnamed

import android.app.Activity
import android.content.Intent
import com.teldatro.album.base.bean.Media
import com.teldatro.album.base.config.AlbumConfig
import com.teldatro.album.base.config.MimeType
import com.teldatro.album.base.interfaces.CompressEngine
import com.teldatro.album.base.interfaces.ImageEngine
import com.teldatro.ui.base.BaseActivity

/**
 * Entry to the album picker. of() starts a fresh AlbumConfig, the builder fills it, and
 * registerActivityForResult starts the picker through the BaseActivity's launcher, which is
 * registered when the activity is created (a launcher cannot be registered at click time).
 * obtainResult reads the picked media from the returned Intent.
 */
object OpenAlbum {

    const val EXTRA_RESULT_MEDIAS = "OPEN_ALBUM_RESULT_MEDIAS"

    @JvmStatic
    fun of(activity: Activity): Builder {
        AlbumConfig.getInstance().reset()
        return Builder(activity)
    }

    @JvmStatic
    fun obtainResult(data: Intent): MutableList<Media> {
        val medias: ArrayList<Media>? = data.getParcelableArrayListExtra(EXTRA_RESULT_MEDIAS)
        return medias ?: mutableListOf()
    }

    class Builder internal constructor(val activity: Activity) {
        private val config = AlbumConfig.getInstance()

        fun config(mimeTypes: Set<MimeType>): Builder {
            config.mimeTypeSet = mimeTypes.map { it.mimeType }.toSet()
            return this
        }

        fun imageEngine(imageEngine: ImageEngine): Builder {
            config.imageEngine = imageEngine
            return this
        }

        /**
         * null returns the picked files as they are.
         */
        fun compressEngine(compressEngine: CompressEngine?): Builder {
            config.compressEngine = compressEngine
            return this
        }

        fun selectLimit(selectLimit: Int): Builder {
            config.selectLimit = selectLimit
            return this
        }

        /**
         * The FileProvider authority and the folder the camera entry saves its photos into.
         */
        fun fileProvider(authority: String, dir: String): Builder {
            config.fileProviderAuthority = authority
            config.fileProviderDir = dir
            return this
        }

        fun isCamera(isCamera: Boolean): Builder {
            config.isCamera = isCamera
            return this
        }

        /**
         * Media shown as already selected when the picker opens; null for none.
         */
        fun setMedias(medias: List<Media>?): Builder {
            config.selectedMedias = medias
            return this
        }

        /**
         * Offers the full-image choice, which skips compression for the picks.
         */
        fun hasFullImage(hasFullImage: Boolean): Builder {
            config.hasFullImage = hasFullImage
            return this
        }

        fun registerActivityForResult(
            activity: BaseActivity,
            clazz: Class<*>,
            callback: (Int, Intent?) -> Unit
        ) {
            activity.readyGoForResult(clazz, callback)
        }
    }
}
