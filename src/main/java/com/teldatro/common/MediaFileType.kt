/*
 * Holds MIME type strings as constants that callers use when matching or picking files by type.
 */
package com.teldatro.common

class MediaFileType {

    companion object {
        const val TYPE_TEXT = "text/*"//Text
        const val TYPE_IMAGE = "image/*"//Image
        const val TYPE_MP3 = "audio/*"//Audio
        const val TYPE_EXCEL = "application/vnd.ms-excel"//EXCEL
        /**
         * Entries with an x suffix name the newer Office Open XML formats, beside the older binary
         * ones above.
         */
        const val TYPE_EXCEL_X = "application/vnd.openxmlformats-officedocument.spreadsheetml.sheet"//EXCELX
        const val TYPE_PDF = "application/pdf"//PDF
        const val TYPE_WORD = "application/msword"//WORD
        const val TYPE_WORD_X = "application/vnd.openxmlformats-officedocument.wordprocessingml.document"//WORDX
        const val TYPE_FILE = "application/*"//Documentation
        /**
         * Wildcards cover any major type and subtype.
         */
        const val TYPE_ALL = "*/*"//All files
    }

}
