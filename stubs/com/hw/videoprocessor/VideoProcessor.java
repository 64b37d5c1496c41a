// Stand-in for com.hw.videoprocessor.VideoProcessor (video transcoding library, not served): turns
// an input video into an output file with a given rotation, length, speed and mode. The stand-in
// has no codec: process() writes the input unchanged to the output.
package com.hw.videoprocessor;

import android.content.Context;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class VideoProcessor {

    public static Processor processor(Context context) {
        return new Processor();
    }

    public static class Processor {
        private String input;
        private String output;
        private int rotation;
        private int duration;
        private float speed = 1f;
        private boolean fast;

        public Processor input(String input) {
            this.input = input;
            return this;
        }

        public Processor output(String output) {
            this.output = output;
            return this;
        }

        public Processor rotation(int rotation) {
            this.rotation = rotation;
            return this;
        }

        /**
         * Length of the input in milliseconds.
         */
        public Processor duration(int duration) {
            this.duration = duration;
            return this;
        }

        public Processor speed(float speed) {
            this.speed = speed;
            return this;
        }

        public Processor fast(boolean fast) {
            this.fast = fast;
            return this;
        }

        /**
         * Writes the output file (here: a copy of the input).
         */
        public void process() throws IOException {
            if (input == null || output == null) {
                throw new IOException("input and output are required");
            }
            File out = new File(output);
            File dir = out.getParentFile();
            if (dir != null && !dir.exists() && !dir.mkdirs()) {
                throw new IOException("cannot create " + dir);
            }
            try (InputStream in = new FileInputStream(input); OutputStream os = new FileOutputStream(out)) {
                byte[] buffer = new byte[64 * 1024];
                int n;
                while ((n = in.read(buffer)) != -1) {
                    os.write(buffer, 0, n);
                }
            }
        }
    }
}
