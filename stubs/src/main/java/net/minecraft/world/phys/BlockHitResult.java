// Stand-in for Minecraft's BlockHitResult: a block hit, or a miss.
package net.minecraft.world.phys;

public class BlockHitResult extends HitResult {
    private final boolean miss;

    private BlockHitResult(boolean miss, Vec3 location) {
        super(location);
        this.miss = miss;
    }

    // Stand-in factories: a hit in a block at the location, or a miss ending there (face and block are not kept).
    public static BlockHitResult hit(Vec3 location) { return new BlockHitResult(false, location); }

    public static BlockHitResult miss(Vec3 location) { return new BlockHitResult(true, location); }

    public Type getType() { return miss ? Type.MISS : Type.BLOCK; }
}
