/*
 * Swaps System.out and System.in for in-memory UTF-8 streams around one job, so a test can feed
 * text as standard input and read back everything the job printed.
 */
package com.ellaza.segment;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;

/**
 * Runs a program's code with the given standard input and returns what it printed.
 */
public class Console {
    public interface Job {
        void run() throws Exception;
    }

    public static String run(String input, Job job) throws Exception {
        PrintStream out = System.out;
        InputStream in = System.in;
        ByteArrayOutputStream buffer = new ByteArrayOutputStream();
        // Autoflush pushes each println into the buffer before the buffer is read.
        System.setOut(new PrintStream(buffer, true, "UTF-8"));
        System.setIn(new ByteArrayInputStream(input.getBytes(StandardCharsets.UTF_8)));
        try {
            job.run();
        } finally {
            // Restored in finally, so a job that throws still leaves later tests on the real
            // streams.
            System.setOut(out);
            System.setIn(in);
        }
        return buffer.toString("UTF-8");
    }
}
