/*
 * Holds lowercase, dotless file extension strings for document, spreadsheet and audio types.
 */
package com.teldatro.utils

object FileType {
    const val WORD = "doc"
    const val WORD_X = "docx"
    const val PDF = "pdf"
    const val EXCEL = "xls"
    const val EXCEL_X = "xlsx"

    const val MP3 = "mp3"
    const val WAV = "wav"
}
