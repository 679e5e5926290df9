package com.vellevex;

import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;

/** Starts the launcher in a JVM of its own, so each run loads the mod afresh, and returns what it printed. */
final class Launch {

    private Launch() {}

    static String run(Path gameDir, String... commands) throws Exception {
        // Errors go to the test's own stderr, so they never appear in the returned text.
        final Process p = new ProcessBuilder(Path.of(System.getProperty("java.home"), "bin", "java").toString(),
                "-cp", System.getProperty("java.class.path"), "net.minecraft.client.main.Main",
                "--gameDir", gameDir.toString()).redirectError(ProcessBuilder.Redirect.INHERIT).start();
        try (Writer w = new OutputStreamWriter(p.getOutputStream(), StandardCharsets.UTF_8)) {
            w.write(String.join("\n", commands) + "\nquit\n");
        }
        // All output is read before waitFor, so a child with a full output pipe cannot block
        // forever.
        final String out = new String(p.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
        p.waitFor();
        return out;
    }

    /** Writes the mod's config file as a user would before the start. */
    static Path config(Path gameDir, String toml) throws IOException {
        Files.createDirectories(gameDir.resolve("config"));
        return Files.writeString(gameDir.resolve("config/autoaim-client.toml"), toml);
    }

    static long count(String out, String line) {
        return out.lines().filter(line::equals).count();
    }
}
