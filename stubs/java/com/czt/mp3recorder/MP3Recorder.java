// Stands in for com.czt.mp3recorder, which needs a microphone and a native MP3 encoder; written
// from the app's calls. While recording it appends silent MP3 frames to the file every 100 ms,
// so the file is real and grows with the recording time.
package com.czt.mp3recorder;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class MP3Recorder {

    /** One silent MPEG-1 Layer III frame, 128 kbit/s, 44.1 kHz, mono: 417 bytes, about 26 ms. */
    private static final byte[] SILENT_FRAME = new byte[417];

    static {
        SILENT_FRAME[0] = (byte) 0xFF;
        SILENT_FRAME[1] = (byte) 0xFB;
        SILENT_FRAME[2] = (byte) 0x90;
        SILENT_FRAME[3] = (byte) 0xC0;
    }

    private File recordFile;
    private Thread worker;

    public void setRecordFile(File recordFile) {
        this.recordFile = recordFile;
    }

    public void start() throws IOException {
        if (worker != null) {
            return;
        }
        final FileOutputStream out = new FileOutputStream(recordFile);
        worker = new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    while (true) {
                        for (int i = 0; i < 4; i++) {
                            out.write(SILENT_FRAME);
                        }
                        Thread.sleep(100);
                    }
                } catch (InterruptedException | IOException e) {
                    // stopped, or the file can no longer be written
                } finally {
                    try {
                        out.close();
                    } catch (IOException ignored) {
                    }
                }
            }
        });
        worker.start();
    }

    public void stop() {
        if (worker == null) {
            return;
        }
        worker.interrupt();
        try {
            worker.join();
        } catch (InterruptedException ignored) {
        }
        worker = null;
    }
}
