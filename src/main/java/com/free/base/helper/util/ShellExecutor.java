package com.free.base.helper.util;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;

/**
 * Runs one shell command line and collects its exit code and output.
 */
public final class ShellExecutor {

    public static class Result {
        public final int exitCode;
        public final String output;
        public final String error;

        public Result(int exitCode, String output, String error) {
            this.exitCode = exitCode;
            this.output = output;
            this.error = error;
        }
    }

    /**
     * Runs the command in "sh" (or "su" when root). A command that cannot be started gives exit
     * code -1 with the reason as its error text.
     */
    public static Result run(String command, boolean root) {
        Process process = null;
        try {
            process = Runtime.getRuntime().exec(root ? "su" : "sh");
            OutputStream stdin = process.getOutputStream();
            stdin.write((command + "\nexit\n").getBytes(StandardCharsets.UTF_8));
            stdin.flush();
            stdin.close();
            // stderr is drained on its own thread so that a full pipe cannot stall the command.
            final InputStream errorStream = process.getErrorStream();
            final String[] error = {""};
            Thread errorReader = new Thread(() -> error[0] = readAll(errorStream));
            errorReader.start();
            String output = readAll(process.getInputStream());
            int exitCode = process.waitFor();
            errorReader.join();
            return new Result(exitCode, output, error[0]);
        } catch (IOException | InterruptedException e) {
            return new Result(-1, "", String.valueOf(e.getMessage()));
        } finally {
            if (process != null) {
                process.destroy();
            }
        }
    }

    private static String readAll(InputStream in) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[1024];
        try {
            int length;
            while ((length = in.read(buffer)) != -1) {
                out.write(buffer, 0, length);
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return new String(out.toByteArray(), StandardCharsets.UTF_8);
    }
}
