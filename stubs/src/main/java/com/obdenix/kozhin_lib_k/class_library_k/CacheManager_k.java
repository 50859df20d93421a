// Stand-in for the maker's library config cache: reads and writes simple JSON config files with Gson.
package com.obdenix.kozhin_lib_k.class_library_k;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.io.IOException;
import java.io.Reader;
import java.io.Writer;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.function.Supplier;

public class CacheManager_k {
    // The config folder, relative to the working directory unless the system property names another.
    public static Path CONFIG_PATH = Path.of(System.getProperty("kozhin_lib_k.config_dir", "config"));

    private static final Gson GSON = new GsonBuilder().setPrettyPrinting().create();

    public static <T> T loadSimpleConfig(Path path, Class<T> type, Supplier<T> defaults) {
        try (Reader reader = Files.newBufferedReader(path)) {
            T value = GSON.fromJson(reader, type);
            if (value != null) return value;
        } catch (IOException | RuntimeException ignored) {
            // missing or unreadable: fall through to the default
        }
        T value = defaults.get();
        saveSimpleConfig(path, value, type);
        return value;
    }

    public static <T> void saveSimpleConfig(Path path, T value, Class<T> type) {
        try {
            if (path.getParent() != null) Files.createDirectories(path.getParent());
            try (Writer writer = Files.newBufferedWriter(path)) {
                GSON.toJson(value, type, writer);
            }
        } catch (IOException e) {
            throw new java.io.UncheckedIOException(e);
        }
    }
}
