// Stand-in for Minecraft's DeltaTracker: the partial tick handed to overlay layers.
package net.minecraft.client;

public interface DeltaTracker {
    DeltaTracker ONE = runsNormally -> 1.0F;

    float getGameTimeDeltaPartialTick(boolean runsNormally);
}
