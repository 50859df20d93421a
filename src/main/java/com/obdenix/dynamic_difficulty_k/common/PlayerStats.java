/*
 * Holds one player's difficulty data. tick(player) advances dimension-weighted play time and AFK
 * time, runs the SBMM cycle that nudges tempFactor from windowed damage, and pushes flagged
 * changes through PlayerTrackerEvents.syncToClient. save and load copy the persistent fields to
 * and from a DDK_Data compound in the player's persistent data. getEffectiveLevel combines time,
 * kills, deaths and offset, then scales the result by tempFactor.
 */
package com.obdenix.dynamic_difficulty_k.common;

import com.obdenix.dynamic_difficulty_k.DynamicDifficultyK;
import com.obdenix.dynamic_difficulty_k.common.configs.StatHandler_ddk;
import com.obdenix.dynamic_difficulty_k.common.events.PlayerTrackerEvents;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Mob;

public class PlayerStats {
	// Persistent variables, saved to NBT
	public long playTime = 0;
	public long afkTime = 0;

	public int kills = 0;
	public int deaths = 0;
	public double baseOffset = 0.0;
	/**
	 * Multiplier applied last in getEffectiveLevel; tick clamps it to the configured min and max
	 * after each SBMM shift.
	 */
	public double tempFactor = 1.0; // For SBMM

	// Transient variables for tracking activity
	public transient double fractionalPlayTime = 0;
	/**
	 * Position from the previous tick call; all three start at 0, so the first call compares
	 * against the origin.
	 */
	public transient double lastX, lastY, lastZ;
	public transient int afkCounter = 0;
	public transient boolean needsSync = false;

	// Transient statistical variables for SBMM
	public transient double windowDamageDealt = 0;
	/**
	 * Damage totals for the current SBMM window. Nothing in this class adds to them; tick reads
	 * them and zeroes them when each cycle ends.
	 */
	public transient double windowDamageTaken = 0;
	public transient int sbmmTimer = 0; // Timer for SBMM cycle

	public void tick(ServerPlayer player) {
		// Time tracking with dimension weight
		String dimLoc = player.level().dimension().location().toString();
		double dimSpeed = DynamicDifficultyK.CONFIG.dimensionDifficultyWeightMultipliers.getOrDefault(dimLoc, 1.0);

		// Carries fractions across calls: a weight of 0.5 adds one whole tick every second call,
		// while 2.5 adds 2 ticks and keeps 0.5.
		fractionalPlayTime += dimSpeed;
		if (fractionalPlayTime >= 1.0) {
			int wholeTicks = (int) fractionalPlayTime;
			playTime += wholeTicks;

			// Exact coordinate equality; this check runs only on calls that add whole ticks, but
			// lastX/Y/Z are refreshed on every call.
			if (lastX == player.getX() && lastY == player.getY() && lastZ == player.getZ()) {
				afkCounter += wholeTicks;
				// The first 200 weighted still ticks are not subtracted from play time; only ticks
				// beyond that count as AFK.
				if (afkCounter > 200) {
					afkTime += wholeTicks;
				}
			} else {
				afkCounter = 0;
			}
			fractionalPlayTime -= wholeTicks;
		}

		// SBMM Cycle Handling
		sbmmTimer++;
		// The timer keeps counting while SBMM is off, so once it is enabled the cycle fires on the
		// next call.
		if (DynamicDifficultyK.CONFIG.enableSBMM && sbmmTimer >= DynamicDifficultyK.CONFIG.sbmmResetCycleInTick) {
			sbmmTimer = 0;

			if (afkCounter < 200) { // Player is not AFK
				// Combat detection logic (damage OR mob proximity)
				boolean inCombat = windowDamageDealt > 0 || windowDamageTaken > 0;
				if (!inCombat) {
					// Check for nearby dynamic mobs if no recent damage
					long nearbyDynamicMobs = player.level().getEntitiesOfClass(Mob.class,
							player.getBoundingBox().inflate(24.0)).stream() // A 24-block radius for proximity
							.filter(StatHandler_ddk::isValidDynamicEntity)
							.count();

					// If player is close to a "horde" of dynamic mobs, apply SBMM
					if (nearbyDynamicMobs >= 5) {
						inCombat = true;
					}
				}

				if (inCombat) {
					// Worked example: a 200-tick cycle lasts 10 s; 50 dealt and 20 taken give 5
					// and 2 per second. Weights of 0.01 and 0.02 give a shift of 0.01. With a
					// difficulty ratio of 0.5 it is scaled by 0.75 to 0.0075.
					double cycleSeconds = DynamicDifficultyK.CONFIG.sbmmResetCycleInTick / 20.0;
					double ddps = windowDamageDealt / cycleSeconds;
					double dtps = windowDamageTaken / cycleSeconds;

					double shift = (ddps * DynamicDifficultyK.CONFIG.sbmmDamageDealtWeight)
							- (dtps * DynamicDifficultyK.CONFIG.sbmmDamageTakenWeight);

					double diffRatio = StatHandler_ddk.getDifficultyRatio(getEffectiveLevel());
					shift *= (1.0 - (diffRatio * 0.5));

					this.tempFactor += shift;
					this.tempFactor = Math.max(DynamicDifficultyK.CONFIG.minTempFactor,
							Math.min(DynamicDifficultyK.CONFIG.maxTempFactor, this.tempFactor));
					needsSync = true;
				}
			}
			// Both windows are cleared at every cycle end, even when the player was AFK or not in
			// combat, so old damage never carries over.
			windowDamageDealt = 0;
			windowDamageTaken = 0;
		}

		lastX = player.getX();
		lastY = player.getY();
		lastZ = player.getZ();

		// Sends at most one sync per call and also picks up needsSync set by other code.
		if (needsSync) {
			PlayerTrackerEvents.syncToClient(player);
			needsSync = false;
		}
	}

	// --- NBT Save/Load ---

	public void save(ServerPlayer player) {
		// Replaces any earlier DDK_Data compound. Transient fields such as the SBMM window are not
		// written.
		CompoundTag tag = player.getPersistentData();
		CompoundTag ddk = new CompoundTag();

		ddk.putLong("playTime", playTime);
		ddk.putLong("afkTime", afkTime);
		ddk.putInt("kills", kills);
		ddk.putInt("deaths", deaths);
		ddk.putDouble("baseOffset", baseOffset);
		ddk.putDouble("tempFactor", tempFactor);

		tag.put("DDK_Data", ddk);
	}

	/**
	 * Without DDK_Data every field keeps its current value. A missing tempFactor key leaves
	 * tempFactor unchanged, usually 1.0.
	 */
	public void load(ServerPlayer player) {
		CompoundTag tag = player.getPersistentData();
		if (tag.contains("DDK_Data")) {
			CompoundTag ddk = tag.getCompound("DDK_Data");

			this.playTime = ddk.getLong("playTime");
			this.afkTime = ddk.getLong("afkTime");
			this.kills = ddk.getInt("kills");
			this.deaths = ddk.getInt("deaths");
			this.baseOffset = ddk.getDouble("baseOffset");
			if (ddk.contains("tempFactor")) {
				this.tempFactor = ddk.getDouble("tempFactor");
			}
		}
	}

	// --- Core calculation of the effective difficulty of DD K. ---
	public double getEffectiveLevel() {
		// 1200 ticks per minute at 20 ticks per second; for example, 36000 played minus 12000 AFK
		// gives 20 minutes.
		double minutes = (playTime - afkTime) / 1200.0;
		double base = (minutes * DynamicDifficultyK.CONFIG.timeWeightPerMinute)
				+ (this.kills * DynamicDifficultyK.CONFIG.killWeight)
				+ (this.deaths * DynamicDifficultyK.CONFIG.deathWeight)
				+ this.baseOffset;

		// The floor applies before tempFactor, so a factor below 1 can still give a result under
		// 1.
		if (base < 1.0)
			base = 1.0;
		return base * this.tempFactor;
	}
}
