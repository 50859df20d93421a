/*
 * Equips mobs with TaCZ guns chosen by a difficulty level and ratio, and links them to combat,
 * damage and Jade display. handleItemsCache groups every gun index by lowercase type and sorts
 * each group by a computed power score. applyTacZWeapon then picks an allowed type and a position
 * in that sorted list, builds a loaded gun, puts it in the mob's main hand with an attack goal,
 * and flags the mob in persistent data. The cache must be filled first; until then no type is
 * allowed and nothing is equipped. TacZEvents scales gun damage from initialized mobs, and the
 * addJadeData overloads pass ammo counts to a tooltip.
 */
package com.obdenix.dynamic_difficulty_k.compat;

import com.obdenix.dynamic_difficulty_k.common.configs.BlacklistCategory;
import com.obdenix.dynamic_difficulty_k.common.configs.BlacklistHandler;
import com.obdenix.dynamic_difficulty_k.common.configs.ConfigManager;
import com.obdenix.dynamic_difficulty_k.common.configs.ExclusiveStatModifier;
import com.obdenix.dynamic_difficulty_k.common.configs.StatHandler_ddk;
import com.obdenix.dynamic_difficulty_k.common.events.goals.TACZGunAttackGoal;
import com.tacz.guns.api.TimelessAPI;
import com.tacz.guns.api.entity.IGunOperator;
import com.tacz.guns.api.event.common.EntityHurtByGunEvent;
import com.tacz.guns.api.item.IGun;
import com.tacz.guns.api.item.builder.GunItemBuilder;
import com.tacz.guns.api.item.gun.FireMode;
import com.tacz.guns.resource.index.CommonGunIndex;
import com.tacz.guns.resource.pojo.data.gun.GunData;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Optional;

import net.minecraft.core.component.DataComponents;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.RandomSource;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.ai.goal.Goal;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.eventbus.api.SubscribeEvent;

public class TacZ {
    /**
     * Gun ids per lowercase type, ordered weakest to strongest by calculateGunPowerScore; a list
     * is only created when an entry is added, so none is empty.
     */
    private static final Map<String, List<ResourceLocation>> TACZ_GUNS_BY_TYPE = new HashMap<>();

    /**
     * Entries with a null type are dropped; put replaces the list of each type found, but a type
     * absent from a later rebuild keeps its old list.
     */
    public static void handleItemsCache() {
        Map<String, List<Map.Entry<ResourceLocation, CommonGunIndex>>> tempMap = new HashMap<>();

        TimelessAPI.getAllCommonGunIndex().forEach(entry -> {
            String type = entry.getValue().getType();
            if (type != null) {
                tempMap.computeIfAbsent(type.toLowerCase(), k -> new ArrayList<>()).add(entry);
            }
        });

        tempMap.forEach((type, list) -> {
            // Ascending sort, so the first id has the lowest score and the last the highest, which
            // the ratio lookup in applyTaczWeaponry relies on.
            list.sort(Comparator.comparingDouble(entry -> calculateGunPowerScore(entry.getValue())));
            List<ResourceLocation> ids = new ArrayList<>();
            list.forEach(entry -> ids.add(entry.getKey()));
            TACZ_GUNS_BY_TYPE.put(type, ids);
        });
    }

    /**
     * Returns true only when a gun was equipped; nothing happens when the modifier ignores this
     * AI, the mob is blacklisted for guns, or the level-based roll fails.
     */
    public static boolean applyTacZWeapon(ExclusiveStatModifier exMod, Mob mob, double level, double ratio, RandomSource rand) {
        boolean appliedTaczGun = false;

        if (!exMod.ignores_ai_tacz && !BlacklistHandler.isBlacklisted(mob, BlacklistCategory.GUNS) && StatHandler_ddk.shouldApplyTACZ(rand, level)) {
            appliedTaczGun = applyTaczWeaponry(mob, level, ratio, rand);
            if (appliedTaczGun) {
                // Operator data is initialized only after the gun is already in the main hand.
                IGunOperator gunOp = IGunOperator.fromLivingEntity(mob);
                gunOp.initialData();
            }
        }

        return appliedTaczGun;
    }

    private static boolean applyTaczWeaponry(Mob mob, double level, double ratio, RandomSource rand) {

        // Only types both enabled in config and present in the cache can be picked, each with
        // equal chance.
        List<String> allowedTypes = new ArrayList<>();
        if (ConfigManager.isTaczAllowPistol() && TACZ_GUNS_BY_TYPE.containsKey("pistol")) allowedTypes.add("pistol");
        if (ConfigManager.isTaczAllowSmg() && TACZ_GUNS_BY_TYPE.containsKey("smg")) allowedTypes.add("smg");
        if (ConfigManager.isTaczAllowShotgun() && TACZ_GUNS_BY_TYPE.containsKey("shotgun")) allowedTypes.add("shotgun");
        if (ConfigManager.isTaczAllowRifle() && TACZ_GUNS_BY_TYPE.containsKey("rifle")) allowedTypes.add("rifle");
        if (ConfigManager.isTaczAllowSniper() && TACZ_GUNS_BY_TYPE.containsKey("sniper")) allowedTypes.add("sniper");
        if (ConfigManager.isTaczAllowMg() && TACZ_GUNS_BY_TYPE.containsKey("mg")) allowedTypes.add("mg");
        if (ConfigManager.isTaczAllowRpg() && TACZ_GUNS_BY_TYPE.containsKey("rpg")) allowedTypes.add("rpg");

        if (allowedTypes.isEmpty()) return false;

        String chosenType = allowedTypes.get(rand.nextInt(allowedTypes.size()));
        List<ResourceLocation> validGuns = TACZ_GUNS_BY_TYPE.get(chosenType);

        // Gaussian noise scaled by the configured fuzziness shifts the ratio, and the clamp to
        // 0..1 keeps the computed index inside the list.
        double fuzzyRatio = ratio + (rand.nextGaussian() * ConfigManager.getTaczRarityFuzziness());
        fuzzyRatio = Math.max(0.0, Math.min(1.0, fuzzyRatio));

        // Truncation example: 5 guns and fuzzyRatio 0.6 give (int)(0.6 * 4) = 2, the middle gun;
        // only a ratio of exactly 1.0 reaches the strongest gun.
        int index = (int) (fuzzyRatio * (validGuns.size() - 1));
        ResourceLocation gunId = validGuns.get(index);

        Optional<CommonGunIndex> gunIndexOpt = TimelessAPI.getCommonGunIndex(gunId);
        if(gunIndexOpt.isEmpty()) return false;

        GunData gunData = gunIndexOpt.get().getGunData();
        int magSize = gunData.getAmmoAmount();
        int rpm = gunData.getRoundsPerMinute(FireMode.AUTO);

        // Fire rate falls back from auto to semi to 60, so reserve ammo is always computed from a
        // nonzero rate.
        if(rpm == 0) rpm = gunData.getRoundsPerMinute(FireMode.SEMI);
        if(rpm == 0) rpm = 60;

        // Builds a full magazine with a chambered round, using the first fire mode the gun lists.
        ItemStack gunStack = GunItemBuilder.create().setId(gunId)
                .setAmmoCount(magSize)
                .setAmmoInBarrel(true)
                .setFireMode(gunData.getFireModeSet().get(0))
                .build();

        if(gunStack.isEmpty()) return false;

        if(gunStack.getItem() instanceof IGun iGun) {
            // The level-based reserve is stored as both the current and the maximum dummy ammo.
            int reserveAmmo = StatHandler_ddk.getTaczReserveAmmo(level, rpm);
            iGun.setDummyAmmoAmount(gunStack, reserveAmmo);
            iGun.setMaxDummyAmmoAmount(gunStack, reserveAmmo);
        }

        // Add color formatting based on ratio (rarity)
        String qualityColor = ratio >= 0.85 ? "§6[Legendary]" : ratio >= 0.60 ? "§d[Epic]" : ratio >= 0.25 ? "§b[Rare]" : "§7[Common]";
        // The label uses the unperturbed ratio, so 0.7 shows Epic even if the noise picked a
        // weaker gun; the level is truncated, so 12.9 shows Lv.12.
        Component gunName = gunStack.getHoverName();
        gunStack.set(DataComponents.CUSTOM_NAME, Component.literal(qualityColor + " ").append(gunName).append(" (Lv." + (int)level + ")"));

        mob.setItemSlot(EquipmentSlot.MAINHAND, gunStack);
        // A drop chance of zero keeps the gun from dropping when the mob dies.
        mob.setDropChance(EquipmentSlot.MAINHAND, 0.00f);

        // Engagement range depends on the gun type picked above.
        float minDistance = StatHandler_ddk.getTaczMinEngagement(chosenType);
        float maxDistance = StatHandler_ddk.getTaczMaxEngagement(chosenType);

        // The goal gets priority 4 and a movement speed modifier of 1.25.
        mob.goalSelector.addGoal(4, new TACZGunAttackGoal(mob, 1.25D, level, minDistance, maxDistance));

        // Marks the mob as a gunner in data that persists with the entity.
        mob.getPersistentData().putBoolean("DDK_Tactical_Gunner", true);

        return true;
    }

    /**
     * Recognizes goals of the type added in applyTaczWeaponry.
     */
    public static boolean isTacZGoal(Goal goal) {
        return goal instanceof TACZGunAttackGoal;
    }

    public static class TacZEvents {
        @SubscribeEvent
        public static void onTaczGunDamage(EntityHurtByGunEvent.Pre event) {
            if(!StatHandler_ddk.isValidDynamicEntity(event.getAttacker())) return;
            if(!(event.getAttacker() instanceof Mob mob)) return;

            if(event.getBullet() == null) return;

            CompoundTag data = mob.getPersistentData();
            if(!data.getBoolean("DDK_Init")) return;
            double level = data.getDouble("DDK_Level");

            // Base damage is multiplied by a factor from the mob's stored level.
            event.setBaseAmount(event.getBaseAmount() * StatHandler_ddk.getBulletDamageMultiplier(level));
        }
    }

    /**
     * Shows loaded and reserve ammo from the stack.
     */
    public static void addJadeData(ItemStack stack, List<Component> lines) {
        if (stack.getItem() instanceof IGun iGun) {
            lines.add(Component.literal("§cAmmo: §f" + iGun.getCurrentAmmoCount(stack) + " / " + iGun.getDummyAmmoAmount(stack)));
        }
    }

    /**
     * Writes the mob's loaded and reserve ammo under two keys in the server data.
     */
    public static void addJadeData(CompoundTag serverData, Mob target) {
        if (target.getMainHandItem().getItem() instanceof IGun iGun) {
            serverData.putInt("DDK_TacZ_Ammo", iGun.getCurrentAmmoCount(target.getMainHandItem()));
            serverData.putInt("DDK_TacZ_Reserve", iGun.getDummyAmmoAmount(target.getMainHandItem()));
        }
    }

    /**
     * Score is sort value times 500 plus rpm times magazine over one plus handling times and
     * weight; e.g. sort 1, 600 rpm, 30 rounds, handling 1.5, weight 2.5 gives 500 + 18000 / 5 =
     * 4100.
     */
    private static double calculateGunPowerScore(CommonGunIndex index) {
        GunData data = index.getGunData();
        double rpm = data.getRoundsPerMinute(FireMode.AUTO);
        if(rpm <= 0) rpm = data.getRoundsPerMinute(FireMode.SEMI);
        if(rpm <= 0) rpm = 60;

        double ammo = data.getAmmoAmount();
        // A magazine size of zero or less counts as one.
        if(ammo <= 0) ammo = 1;

        double handlingTime = data.getAimTime() + data.getDrawTime() + data.getSprintTime() + data.getPutAwayTime() + data.getBoltActionTime();
        double handlingPenalty = 1.0 + handlingTime + data.getWeight();

        double sortTier = index.getSort() * 500.0;

        return sortTier + ((rpm * ammo) / handlingPenalty);
    }
}
