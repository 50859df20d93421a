// Stand-in for Minecraft's DeltaTracker: handed to overlay layers (none of them reads the partial tick).
package net.minecraft.client;

public interface DeltaTracker {
    DeltaTracker ONE = new DeltaTracker() {};
}
