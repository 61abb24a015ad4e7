package com.teldatro.lib_recognition_recorder.listener;

import com.teldatro.lib_recognition_recorder.service.RecordHelper;

/**
 * Recorder state callbacks, posted on the main thread. Kept in Java so Kotlin implementers may
 * declare the parameters nullable or not.
 */
public interface RecordStateListener {

    void onStateChange(RecordHelper.RecordState state);

    void onError(String error);
}
