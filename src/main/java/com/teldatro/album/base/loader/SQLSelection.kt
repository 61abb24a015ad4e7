/*
 * Builds the WHERE clause and positional arguments shared by both loaders. It appends to the
 * caller's builder and list together, so each ? lines up with the argument added in the same step.
 * ConfigUtils chooses which media types are included, while AlbumConfig supplies the optional size
 * caps and an optional mime type list to include or exclude.
 */
package com.teldatro.album.base.loader

import com.teldatro.album.base.config.AlbumConfig
import com.teldatro.album.base.utils.ConfigUtils

class SQLSelection {
    companion object{
        // media_type values: "1" = image, "3" = video
        fun format(selection: StringBuilder, selectionArgsList: MutableList<String>) {
            // Images only. For example, a cap of 5000 gives "media_type=? AND _size>0 AND
            // _size<=?" with the arguments ["1", "5000"].
            if (ConfigUtils.onlyImages()) {
                selectionArgsList.add("1")
                selection.append("media_type=? AND _size>0")
                val filterImageMaxSize: Int? = AlbumConfig.Companion.getInstance().filterImageMaxSize
                if (filterImageMaxSize != null) {
                    selectionArgsList.add(filterImageMaxSize.toString())
                    selection.append(" AND _size<=?")
                }
            } else if(ConfigUtils.onlyVideos()) {
                selectionArgsList.add("3")
                selection.append("media_type=? AND _size>0")
                val filterVideoMaxSize: Int? = AlbumConfig.Companion.getInstance().filterVideoMaxSize
                if (filterVideoMaxSize != null) {
                    selectionArgsList.add(filterVideoMaxSize.toString())
                    selection.append(" AND _size<=?")
                }
            }else {
                // Mixed mode. AND binds tighter than OR, so each cap applies only to its own media
                // type. The outer parentheses make the trailing _size>0 and the mime filter apply
                // to both types; an image cap alone gives "(media_type=? AND _size<=? OR
                // media_type=?) AND _size>0" with the arguments ["1", cap, "3"].
                selection.append("(")
                selectionArgsList.add("1")
                selection.append("media_type=?")
                val filterImageMaxSize: Int? = AlbumConfig.Companion.getInstance().filterImageMaxSize
                if (filterImageMaxSize != null) {
                    selectionArgsList.add(filterImageMaxSize.toString())
                    selection.append(" AND _size<=?")
                }
                selectionArgsList.add("3")
                selection.append(" OR media_type=?")
                val filterVideoMaxSize: Int? = AlbumConfig.Companion.getInstance().filterVideoMaxSize
                if (filterVideoMaxSize != null) {
                    selectionArgsList.add(filterVideoMaxSize.toString())
                    selection.append(" AND _size<=?")
                }
                selection.append(")")
                selection.append(" AND _size>0")
            }
            val mimeTypeSet = AlbumConfig.Companion.getInstance().mimeTypeSet
            // Each mime type gets its own comma-separated ? and is added after the size arguments,
            // so two types give " AND mime_type IN (?,?)". When isFilterMimeTypeSet is true, the
            // same list becomes NOT IN.
            if (mimeTypeSet != null) {
                selection.append(" AND mime_type")
                if (ConfigUtils.isFilterMimeTypeSet()) {
                    selection.append(" NOT IN ")
                } else {
                    selection.append(" IN ")
                }
                selection.append("(")
                for ((i, it) in mimeTypeSet.withIndex()) {
                    selectionArgsList.add(it)
                    selection.append("?")
                    if (i < mimeTypeSet.size - 1) {
                        selection.append(",")
                    }
                }
                selection.append(")")
            }
        }
    }
}
