/*
 * Applies Apotheosis loot to a mob's equipment: it rolls an affix rarity from a difficulty ratio,
 * turns the stack into an Apotheosis loot item, then may add sockets and fill each one with a
 * random gem. The same rarity and socket helpers drive a preview drawn in a stats tab. A separate
 * method adds tooltip lines that list the rarity and any socketed gems. Rarity comes from the
 * ratio plus Gaussian noise compared against configured thresholds, so repeated calls with the
 * same ratio can return different rarities.
 */
package com.obdenix.dynamic_difficulty_k.compat;

import com.obdenix.dynamic_difficulty_k.client.gui.screen.helper_screens.AbstractStatsTab;
import com.obdenix.dynamic_difficulty_k.common.configs.ConfigManager;
import com.obdenix.dynamic_difficulty_k.common.configs.ExclusiveStatModifier;
import com.obdenix.dynamic_difficulty_k.common.configs.StatHandler_ddk;

import dev.shadowsoffire.apotheosis.Apotheosis;
import dev.shadowsoffire.apotheosis.adventure.affix.AffixHelper;
import dev.shadowsoffire.apotheosis.adventure.loot.LootCategory;
import dev.shadowsoffire.apotheosis.adventure.loot.LootController;
import dev.shadowsoffire.apotheosis.adventure.loot.LootRarity;
import dev.shadowsoffire.apotheosis.adventure.loot.RarityRegistry;
import dev.shadowsoffire.apotheosis.adventure.socket.SocketHelper;
import dev.shadowsoffire.apotheosis.adventure.socket.SocketedGems;
import dev.shadowsoffire.apotheosis.adventure.socket.gem.Gem;
import dev.shadowsoffire.apotheosis.adventure.socket.gem.GemInstance;
import dev.shadowsoffire.apotheosis.adventure.socket.gem.GemRegistry;
import dev.shadowsoffire.placebo.reload.DynamicHolder;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Predicate;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.Style;
import net.minecraft.util.RandomSource;
import net.minecraft.world.item.ItemStack;

public class ApotheosisCompat {

    /**
     * Adds a rarity line only when the stack's rarity holder is bound. It then adds a socket count
     * line and one line per valid gem, so a stack with no sockets gets no gem lines.
     */
    public static void addTooltipLines(List<Component> lines, ItemStack stack) {
        DynamicHolder<LootRarity> rarity = AffixHelper.getRarity(stack);
        if (rarity.isBound()) {
            String apoRarity = rarity.getId().getPath().toUpperCase();
            lines.add(Component.literal("   §7┗ ").append(Component.literal("[" + apoRarity + " AFFIX]").withStyle(Style.EMPTY.withColor(rarity.get().getColor()))));
        }
        int sockets = SocketHelper.getSockets(stack);
        if (sockets > 0) {
            lines.add(Component.literal("   §7┗ §6[Sockets: " + sockets + "]"));
            SocketedGems gems = SocketHelper.getGems(stack);
            for (GemInstance gemInst : gems) {
                if (gemInst.isValid()) {
                    lines.add(Component.literal("     §8♦ ").append(gemInst.gemStack().getHoverName()));
                }
            }
        }
    }

    public static void applyApotheosisModifications(ItemStack stack, double ratio, double level, RandomSource rand, ExclusiveStatModifier exMod) {
        // Opted-out modifiers and empty stacks return before any call that takes the random
        // source.
        if (exMod.ignores_apoth) return;
        
        if (stack.isEmpty() || !StatHandler_ddk.shouldApplyApothic(rand, level)) return;

        LootCategory cat = LootCategory.forItem(stack);
        // Items that Apotheosis gives no loot category are left unchanged.
        if (cat.isNone()) return;

        DynamicHolder<LootRarity> rarityHolder = getApotheosisRarity(ratio, rand);
        if (!rarityHolder.isBound()) return;

        LootController.createLootItem(stack, cat, rarityHolder.get(), rand);

        if (StatHandler_ddk.shouldApplyGem(rand, level)) {
            int currentSockets = SocketHelper.getSockets(stack);
            int extraSockets = getExtraApotheosisSockets(level, rand);

            // Worked cases: current 1, extra 2 gives min(5, 3) = 3, then max(1, 3) = 3. Current 4,
            // extra 1 gives min(4, 5) = 4, so the count stays at 4. Current 0, extra 0 gives 0,
            // and the gem loop below is skipped. The count never shrinks, and added sockets stop
            // at 3 plus extra.
            if (extraSockets > 0 || currentSockets == 0) {
                int newSockets = Math.max(currentSockets, Math.min(3 + extraSockets, currentSockets + extraSockets));
                SocketHelper.setSockets(stack, newSockets);
                currentSockets = newSockets;
            }

            if (currentSockets > 0) {
                List<GemInstance> socketedGems = new ArrayList<>();
                for (int i = 0; i < currentSockets; i++) {
                    // Each socket rolls its own rarity from the ratio plus noise with spread 0.15,
                    // on top of the fuzz inside getApotheosisRarity. A gem can therefore be rarer
                    // or more common than the item it sits in.
                    DynamicHolder<LootRarity> gemRarity = getApotheosisRarity(ratio + (rand.nextGaussian() * 0.15), rand);
                    if (!gemRarity.isBound()) {
                        socketedGems.add(GemInstance.EMPTY);
                        continue;
                    }

                    @SuppressWarnings("unchecked")
                    Predicate<Gem>[] filters = new Predicate[] { (Predicate<Gem>) g -> g.getBonus(cat, gemRarity.get()).isPresent() };

                    // The float argument grows with level, so level 20 passes 1.0. When no gem
                    // passes the filter the result is null and the socket stays empty.
                    Gem gem = GemRegistry.INSTANCE.getRandomItem(rand, (float) (level * 0.05f), filters);
                    if (gem != null) {
                        ItemStack gemStack = GemRegistry.createGemStack(gem, gemRarity.get());
                        socketedGems.add(GemInstance.socketed(cat, gemStack));
                    } else {
                        socketedGems.add(GemInstance.EMPTY);
                    }
                }
                // The list has one entry per socket, filled or empty, so its size equals
                // currentSockets.
                SocketHelper.setGems(stack, new SocketedGems(socketedGems));
            }
        }
    }

    /**
     * Affix chance is the test level times the per-level setting, e.g. level 40 at 0.01 shows
     * 40.0%, and it is not clamped. Rarity and the socket cap come from fresh random rolls on
     * every call. The shown maximum of 3 plus extra matches the cap used when sockets are added.
     */
    public static void drawApothVal(double ratio, RandomSource mobRand, double testLevel, AbstractStatsTab tab, GuiGraphics g) {
        tab.drawSubHeader(g, "[Mod Synergy] Apotheosis:");
        double affixChance = testLevel * ConfigManager.getApotheosisAffixChancePerLevel();
        tab.drawLine(g, String.format("Affix Spawn Chance: %.1f%% | Skip: %.0f%%", affixChance * 100, ConfigManager.getChanceOfApothicStatSkip() * 100), 0xAAAAAA);
        double gemChance = testLevel * ConfigManager.getApotheosisGemChancePerLevel();
        tab.drawLine(g, String.format("Gem Spawn Chance: %.1f%% | Skip: %.0f%%", gemChance * 100, ConfigManager.getChanceOfGemStatSkip() * 100), 0xAAAAAA);
        tab.drawLine(g, String.format("Est. Equipment Rarity: %s | Max Allowed Sockets: %d", getApotheosisRarity(ratio, mobRand).getId().getPath().toUpperCase(), 3 + getExtraApotheosisSockets(testLevel, mobRand)), 0xAAAAAA);
    }

    private static DynamicHolder<LootRarity> getApotheosisRarity(double ratio, RandomSource rand) {
        // Thresholds are checked from mythic down and the first one met wins. Example: ratio 0.7
        // with +0.1 noise gives 0.8, which is epic if the epic threshold is 0.75 and the mythic
        // threshold is 0.9.
        double fuzzy = ratio + (rand.nextGaussian() * ConfigManager.getApoRarityFuzziness());
        if (fuzzy >= ConfigManager.getApoRarityThresholdMythic()) return RarityRegistry.INSTANCE.holder(Apotheosis.loc("mythic"));
        if (fuzzy >= ConfigManager.getApoRarityThresholdEpic()) return RarityRegistry.INSTANCE.holder(Apotheosis.loc("epic"));
        if (fuzzy >= ConfigManager.getApoRarityThresholdRare()) return RarityRegistry.INSTANCE.holder(Apotheosis.loc("rare"));
        if (fuzzy >= ConfigManager.getApoRarityThresholdUncommon()) return RarityRegistry.INSTANCE.holder(Apotheosis.loc("uncommon"));
        return RarityRegistry.INSTANCE.holder(Apotheosis.loc("common"));
    }

    private static int getExtraApotheosisSockets(double level, RandomSource rand) {
        // The integer part of the chance is always granted and the fractional part is rolled.
        // Example: level 25 at 0.1 per level gives 2.5, so 2 sockets plus a 50% chance of a third,
        // then capped by the configured maximum.
        double chance = level * ConfigManager.getApoExtraSocketsPerLevel();
        int bonus = (int) chance;
        if (rand.nextDouble() < (chance - bonus)) bonus++;
        return Math.min(bonus, ConfigManager.getApoMaxExtraSockets());
    }
}
