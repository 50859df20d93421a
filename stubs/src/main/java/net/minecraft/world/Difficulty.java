// Stand-in for Minecraft's Difficulty: the game difficulty with its id (only Normal, the stand-in world's).
package net.minecraft.world;

public enum Difficulty {
    NORMAL(2);

    private final int id;

    Difficulty(int id) { this.id = id; }

    public int getId() { return id; }
}
