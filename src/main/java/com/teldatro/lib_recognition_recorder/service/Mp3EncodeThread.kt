package com.teldatro.lib_recognition_recorder.service

import android.app.Application
import android.os.Environment

import com.teldatro.common.Constants
import com.socks.library.KLog
import com.tencent.mmkv.MMKV

import java.io.BufferedOutputStream
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.io.RandomAccessFile
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.TimeUnit

/**
 * Writes the PCM buffers that RecordHelper reads into one audio file, on its own thread.
 *
 * No MP3 encoder (LAME) is served as plain Java on the package registry, so the samples are stored
 * uncompressed as a 16-bit PCM WAV file (44-byte RIFF header, then the samples), which every
 * player reads. The file is named after MMKV "RECORD_UPDATE_NAME", the name typed in the record
 * dialog, with the extension ".wav".
 */
class Mp3EncodeThread(
    private val context: Application,
    bufferSize: Int,
    private val encodeFinishListener: EncodeFinishListener
) : Thread("Mp3EncodeThread") {

    companion object {
        private const val TAG = "Mp3EncodeThread"
        private const val WAV_HEADER_SIZE = 44
        private const val FILE_SUFFIX = ".wav"
    }

    private val config = RecordConfig()
    private val changeBuffers = LinkedBlockingQueue<ChangeBuffer>()
    private val fileCreateTime = System.currentTimeMillis()
    private val byteBuffer = ByteArray(bufferSize * 2)

    /**
     * Set by stopSafe. The thread then writes what is still queued, completes the file and ends.
     */
    @Volatile
    private var isStop = false

    /**
     * Takes a new buffer while the thread is still running. A recording resumed before the queue
     * was drained goes on into the same file.
     */
    fun startSafe() {
        isStop = false
    }

    fun stopSafe() {
        isStop = true
    }

    fun addChangeBuffer(changeBuffer: ChangeBuffer) {
        changeBuffers.offer(changeBuffer)
    }

    override fun run() {
        val dir = recordDir()
        val tempFile = File(dir, "record_$fileCreateTime.tmp")
        var dataSize = 0L
        try {
            BufferedOutputStream(FileOutputStream(tempFile)).use { out ->
                // Space for the header; its sizes are known only at the end.
                out.write(ByteArray(WAV_HEADER_SIZE))
                while (true) {
                    val buffer = changeBuffers.poll(100, TimeUnit.MILLISECONDS)
                    if (buffer != null) {
                        dataSize += writePcm(out, buffer)
                    } else if (isStop) {
                        break
                    }
                }
            }
            RandomAccessFile(tempFile, "rw").use { it.write(wavHeader(dataSize)) }
        } catch (e: IOException) {
            KLog.e(TAG, e.message)
            tempFile.delete()
            encodeFinishListener.onError()
            return
        }
        if (!tempFile.exists()) {
            return
        }
        val file = File(dir, outputName())
        if (file.exists()) {
            file.delete()
        }
        val result = if (tempFile.renameTo(file)) file else tempFile
        KLog.d(TAG, "encode finish %s, %s bytes", result.absolutePath, dataSize)
        encodeFinishListener.onOutput(result, fileCreateTime, true)
    }

    /**
     * 16-bit samples, little-endian, as WAV stores them.
     */
    private fun writePcm(out: BufferedOutputStream, buffer: ChangeBuffer): Int {
        val bytes = if (buffer.readSize * 2 <= byteBuffer.size) byteBuffer else ByteArray(buffer.readSize * 2)
        for (i in 0 until buffer.readSize) {
            val sample = buffer.data[i].toInt()
            bytes[i * 2] = (sample and 0xff).toByte()
            bytes[i * 2 + 1] = (sample shr 8 and 0xff).toByte()
        }
        out.write(bytes, 0, buffer.readSize * 2)
        return buffer.readSize * 2
    }

    private fun wavHeader(dataSize: Long): ByteArray {
        val channels = config.channelCount
        val sampleRate = config.sampleRate
        val blockAlign = channels * 2
        val byteRate = sampleRate * blockAlign
        val header = ByteArray(WAV_HEADER_SIZE)
        fun putString(offset: Int, value: String) {
            value.toByteArray(Charsets.US_ASCII).copyInto(header, offset)
        }
        fun putInt(offset: Int, value: Long, bytes: Int) {
            for (i in 0 until bytes) {
                header[offset + i] = (value shr (8 * i) and 0xff).toByte()
            }
        }
        putString(0, "RIFF")
        putInt(4, 36 + dataSize, 4)
        putString(8, "WAVE")
        putString(12, "fmt ")
        putInt(16, 16, 4)                       // fmt chunk size
        putInt(20, 1, 2)                        // PCM
        putInt(22, channels.toLong(), 2)
        putInt(24, sampleRate.toLong(), 4)
        putInt(28, byteRate.toLong(), 4)
        putInt(32, blockAlign.toLong(), 2)
        putInt(34, 16, 2)                       // bits per sample
        putString(36, "data")
        putInt(40, dataSize, 4)
        return header
    }

    /**
     * The app's own music folder; RecordService copies the finished file into the public folder.
     */
    private fun recordDir(): File {
        val base = context.getExternalFilesDir(Environment.DIRECTORY_MUSIC) ?: context.filesDir
        val dir = File(base, "record")
        if (!dir.exists()) {
            dir.mkdirs()
        }
        return dir
    }

    /**
     * The name typed in the record dialog, read when the recording ends; a time stamp when none
     * was stored.
     */
    private fun outputName(): String {
        val name = MMKV.defaultMMKV().decodeString(Constants.RECORD_UPDATE_NAME)?.trim()
        val base = if (name.isNullOrEmpty()) {
            "record_" + SimpleDateFormat("yyyyMMdd_HHmmss", Locale.getDefault()).format(Date(fileCreateTime))
        } else {
            name
        }
        return base + FILE_SUFFIX
    }

    interface EncodeFinishListener {
        fun onOutput(file: File, fileCreateTime: Long, isFinish: Boolean)

        /**
         * The file could not be written; nothing is output.
         */
        fun onError()
    }

    /**
     * One read of the recorder. The samples are copied, because the recorder reuses its array for
     * the next read.
     */
    class ChangeBuffer(data: ShortArray, readSize: Int) {
        val readSize: Int = if (readSize > 0) readSize else 0
        val data: ShortArray = data.copyOf(this.readSize)
    }
}
