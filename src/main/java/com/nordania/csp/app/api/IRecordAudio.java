/*
 * As a single-method listener, a lambda taking the recorded File can implement it.
 */
package com.nordania.csp.app.api;

import java.io.File;

public interface IRecordAudio {
    /**
     * 录音结果回调
     *
     * @param file
     */
    void getFile(File file);
}
