// Stand-in for blaze3d's InputConstants: key types and keys (one Key object per type and code), with a key
// state the host sets instead of GLFW.
package com.mojang.blaze3d.platform;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

public class InputConstants {
    private static final Set<Integer> DOWN = new HashSet<>();

    // Stand-in host member: presses or releases a GLFW key for isKeyDown.
    public static void setKeyDown(int key, boolean down) {
        if (down) DOWN.add(key); else DOWN.remove(key);
    }

    public static boolean isKeyDown(long window, int key) { return DOWN.contains(key); }

    public enum Type {
        KEYSYM;

        private final Map<Integer, Key> map = new HashMap<>();

        public Key getOrCreate(int value) { return map.computeIfAbsent(value, v -> new Key()); }
    }

    public static final class Key {
        private Key() {}
    }
}
