/*
 * Client-only settings page that lays out a vertical, scrollable list of collapsible sections for
 * mob enchantments, status effects, potion throwing, special abilities and several AI behaviours.
 * Each rebuild first checks that the local player is an operator or running a single-player world,
 * and otherwise shows only a denial message. Every section header is a button that flips a boolean
 * in the shared ScreenData and calls rebuildWidgets again, so the whole layout is regenerated from
 * those flags. Expanded sections add labelled rows that read and write settings through paired
 * getter and setter references. A running yPos cursor places each widget below the previous one,
 * and its final value feeds contentHeight for scrolling.
 */
package com.obdenix.dynamic_difficulty_k.client.gui.screen.configs;

import com.obdenix.dynamic_difficulty_k.DynamicDifficultyK;
import com.obdenix.dynamic_difficulty_k.client.gui.ScreenData;
import com.obdenix.dynamic_difficulty_k.client.gui.screen.helper_screens.MapConfigScreen;
import com.obdenix.dynamic_difficulty_k.client.gui.screen.helper_screens.StringSetConfigScreen;
import com.obdenix.dynamic_difficulty_k.common.configs.ConfigManager;
import com.obdenix.kozhin_lib_k.data_library_k.ScreenData_k;
import com.obdenix.kozhin_lib_k.gui_library_k.ScreenBuilder_k;

import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.MutableComponent;
import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;
import net.minecraftforge.registries.ForgeRegistries;

/**
 * Client-only because it uses Minecraft.getInstance() and GUI widgets, which do not exist on a
 * dedicated server.
 */
@OnlyIn(Dist.CLIENT)
public class MiscConfigsScreen extends ScreenBuilder_k {
    /**
     * Besides passing everything to the builder base, the constructor sets scroll_index to 0,
     * which picks the slot of data.scroll_data that the height calculations below read as this
     * screen's scroll offset.
     */
    public MiscConfigsScreen(MutableComponent title, Screen parent, ScreenData_k screenData) {
        super(title, parent, screenData);
        this.scroll_index = 0;
    }

    /**
     * Called both by the screen framework and by every section toggle below. The layout therefore
     * depends only on the collapse flags in ScreenData and the current config values, never on
     * widgets left from a previous build.
     */
    @Override
    protected void rebuildWidgets() {
        // Runs before anything else so the widgets and layout state from the previous pass are
        // cleared before the cursor starts placing new ones.
        this.resetUI();

        // The collapse flags live on this shared data object rather than on the screen, so they
        // persist across rebuilds and are handed on to helper screens through this.data. The data
        // passed in must be a ScreenData, or this cast throws ClassCastException.
        ScreenData sd = (ScreenData) data;

        // Both flags start false, so when no local player exists (for example, outside a world)
        // the access-denied branch is taken.
        boolean isOp = false;
        boolean isSinglePlayer = false;

        if (Minecraft.getInstance().player != null) {
            // Permission level 2 is the vanilla operator level needed for cheat-style commands. It
            // is only checked when a player object exists.
            isOp = Minecraft.getInstance().player.hasPermissions(2);
            // True when the client hosts an integrated server, so single-player worlds get access
            // even when the player lacks operator permission.
            isSinglePlayer = Minecraft.getInstance().hasSingleplayerServer();
        }

        // Access is refused only when both checks fail. Either one being true is enough to show
        // the full settings.
        if (!isOp && !isSinglePlayer) {
            addSpace();
            addTitleMessage("§cAccess Denied");
            addInfoMessage(Component.literal("Server settings are only available to server operators."));
            // The height is added to contentHeight, not assigned. With yPos at 60 and a scroll
            // offset of 0, 5 - 0 = 5 and 55 is added. The cast truncates a fractional scroll value
            // toward zero before subtracting it. Returning here skips every settings row.
            this.contentHeight += (this.yPos - (5 - (int) data.scroll_data[scroll_index]));
            return;
        }

        addTitleMessage("Miscellaneous Entity Mechanics & AI");

        // The left margin is applied on both sides. For example, a screen 400 wide gives btnWidth
        // = 400 - 50 = 350, which centres each button.
        final int PADDING_LEFT = 25;
        int btnWidth = this.width - (PADDING_LEFT * 2);

        // --- MAIN COLLAPSE: ENCHANTMENTS ---
        addRenderableWidget(Button.builder(Component.literal((sd.miscShowEnchants ? "▼ " : "▶ ") + "Enchantment Scaling"), b -> {
            // The flag is flipped before rebuilding so the new pass reads the changed state. The
            // arrow in the label is chosen from the same flag: ▼ when expanded, ▶ when collapsed.
            sd.miscShowEnchants = !sd.miscShowEnchants;
            rebuildWidgets();
        }).bounds(PADDING_LEFT, yPos, btnWidth, 20).build());
        // Advances the cursor by the 20-pixel button height plus a 5-pixel gap. The same step
        // follows every section header below.
        yPos += 25;

        if (sd.miscShowEnchants) {
            // Each build*Row call takes a label, a getter, a setter and a tooltip. The typed
            // variants differ in the value type they read and write through the ConfigManager
            // accessors.
            buildFloatRow("Chance of Enchant Skip", ConfigManager::getChanceOfEnchantStatSkip, ConfigManager::setChanceOfEnchantStatSkip, Component.literal("Probability (0.0 to 1.0) that a mob's gear will spawn completely unenchanted."));
            buildFloatRow("Enchant Start Ratio", ConfigManager::getEnchantmentStartLevelRatio, ConfigManager::setEnchantmentStartLevelRatio, Component.literal("The difficulty ratio (0.0 to 1.0) required before mobs start receiving enchantments. (0.2 = 20% into max level)"));
            // Unlike its neighbours, this row reads and writes the enchantmentBasePower field on
            // DynamicDifficultyK.CONFIG directly through lambdas rather than through ConfigManager
            // methods.
            buildIntRow("Enchantment Base Power", () -> DynamicDifficultyK.CONFIG.enchantmentBasePower, val -> DynamicDifficultyK.CONFIG.enchantmentBasePower = val, Component.literal("The baseline enchanting level applied to weapons/armor before scaling. (Like an enchanting table level)."));
            buildDoubleRow("Enchant Scale / Level", ConfigManager::getEnchantmentScalePerLevel, ConfigManager::setEnchantmentScalePerLevel, Component.literal("How much extra enchanting power is added per mob level."));
            buildIntRow("Enchantment Max Power", ConfigManager::getEnchantmentMaxPower, ConfigManager::setEnchantmentMaxPower, Component.literal("The absolute maximum enchanting power level (e.g., 50 means extremely strong enchants)."));
            buildIntRow("Enchant Power Fuzziness", ConfigManager::getEnchantmentPowerFuzziness, ConfigManager::setEnchantmentPowerFuzziness, Component.literal("Adds +/- random levels to the final enchant power for variance."));
            buildDoubleRow("Treasure Threshold", ConfigManager::getEnchantmentTreasureThreshold, ConfigManager::setEnchantmentTreasureThreshold, Component.literal("The difficulty ratio required before mobs can spawn with treasure enchants like Mending."));
            // Adds a gap after the last row of the expanded section, before the next header is
            // placed.
            addSpace();
        }

        // --- MAIN COLLAPSE: EFFECTS ---
        addRenderableWidget(Button.builder(Component.literal((sd.miscShowEffects ? "▼ " : "▶ ") + "Status Effect Scaling"), b -> {
            // Same toggle-then-rebuild pattern as the enchantment header. Only this section's flag
            // changes, so the other sections keep their expanded or collapsed state.
            sd.miscShowEffects = !sd.miscShowEffects;
            rebuildWidgets();
        }).bounds(PADDING_LEFT, yPos, btnWidth, 20).build());
        yPos += 25;

        // Rows in this block are only built while the section is expanded, so a collapsed section
        // adds no widgets and no height.
        if (sd.miscShowEffects) {
            buildFloatRow("Chance of Effect Skip", ConfigManager::getChanceOfEffectStatSkip, ConfigManager::setChanceOfEffectStatSkip, Component.literal("Probability (0.0 to 1.0) that a mob spawns with zero potion effects."));
            buildDoubleRow("Effect Baseline Prob.", ConfigManager::getEffectApplyProbabilityBaseline, ConfigManager::setEffectApplyProbabilityBaseline, Component.literal("The baseline chance at level 1 for a mob to receive a beneficial status effect."));
            buildDoubleRow("Effect Prob. / Level", ConfigManager::getEffectApplyProbabilityPerLevel, ConfigManager::setEffectApplyProbabilityPerLevel, Component.literal("How much the effect probability increases per level."));
            buildFloatRow("Max Effects On Entity", ConfigManager::getMaxEffectNumberOnEntity, ConfigManager::setMaxEffectNumberOnEntity, Component.literal("The maximum number of different status effects a mob can have simultaneously."));
            buildDoubleRow("Effect Amp. / Level", ConfigManager::getEffectAmplifierScalePerLevel, ConfigManager::setEffectAmplifierScalePerLevel, Component.literal("How quickly the potion strength increases. (0.05 = +1 Potion Level every 20 mob levels)."));
            buildIntRow("Max Effect Amplifier", ConfigManager::getMaxEffectAmplifier, ConfigManager::setMaxEffectAmplifier, Component.literal("The absolute highest potion level a mob can spawn with. (4 = Strength V)."));

            // Built from the effect registry keys, converted to "namespace:path" strings, and only
            // computed when this section is open. Both helper-screen buttons below capture this
            // same list as the set of choices to offer.
            List<String> allEffects = ForgeRegistries.MOB_EFFECTS.getKeys().stream().map(ResourceLocation::toString).toList();
            buildBooleanRow("Allow Instant Effects", ConfigManager::isAllowInstantEffects, ConfigManager::setAllowInstantEffects, Component.literal("Allows Instant Health/Damage. Keep false to prevent invincible burst healing."));
            buildBooleanRow("Allow Invincible Effect", ConfigManager::isInvisibilityAllowed, ConfigManager::setInvisibilityAllowed, Component.literal("Allows Mobs to be invincible, set it to false to disable it."));

            // Hands the live effectMaxAmplifiers map from CONFIG to the helper screen. It passes
            // this screen's parent rather than this screen, along with the same data object, so
            // the collapse flags carry over.
            addRenderableWidget(Button.builder(Component.literal("Edit Max Amplifiers (Caps)"), b -> Minecraft.getInstance().setScreen(new MapConfigScreen(Component.literal("Effect Level Caps"), this.parent, this.data, DynamicDifficultyK.CONFIG.effectMaxAmplifiers, allEffects)))
                    .bounds(PADDING_LEFT, yPos, btnWidth, 20).build());
            // The step here is 22 rather than 25, leaving a tighter 2-pixel gap between the two
            // stacked editor buttons. The full 25 follows the second one.
            yPos += 22;
            // Works like the map editor button but passes the blacklistedEffects collection and
            // uses StringSetConfigScreen with the same effect list.
            addRenderableWidget(Button.builder(Component.literal("Edit Blacklisted Effects"), b -> Minecraft.getInstance().setScreen(new StringSetConfigScreen(Component.literal("Blacklisted Effects"), this.parent, this.data, DynamicDifficultyK.CONFIG.blacklistedEffects, allEffects)))
                    .bounds(PADDING_LEFT, yPos, btnWidth, 20).build());
            yPos += 25;
            addSpace();
        }

        // --- MAIN COLLAPSE: PROJECTILES & POTIONS ---
        addRenderableWidget(Button.builder(Component.literal((sd.miscShowPotions ? "▼ " : "▶ ") + "Projectiles & Potion Throwing"), b -> {
            // Toggles only the projectile and potion section and then rebuilds, as with the other
            // headers.
            sd.miscShowPotions = !sd.miscShowPotions;
            rebuildWidgets();
        }).bounds(PADDING_LEFT, yPos, btnWidth, 20).build());
        yPos += 25;

        // The enable switch and the numeric rows are all shown together. This screen does not grey
        // out the numbers when the feature is disabled.
        if (sd.miscShowPotions) {
            buildBooleanRow("Enable Potion Abilities", ConfigManager::isEnablePotionThrowingAbilities, ConfigManager::setEnablePotionThrowingAbilities, Component.literal("If true, high-level mobs will occasionally lob harmful splash potions at the player."));
            buildFloatRow("Chance of Potion Skip", ConfigManager::getChanceOfPotionThrowingStatSkip, ConfigManager::setChanceOfPotionThrowingStatSkip, Component.literal("Probability a mob will NOT be assigned the potion-thrower trait."));
            buildDoubleRow("Potion Trait Chance/Lv", ConfigManager::getPotionThrowChancePerLevel, ConfigManager::setPotionThrowChancePerLevel, Component.literal("Chance per level for a mob to learn how to throw potions."));
            buildIntRow("Potion Throw Cooldown", ConfigManager::getPotionThrowCooldown, ConfigManager::setPotionThrowCooldown, Component.literal("Ticks between potion throws (20 = 1 sec). Default is 60 (3 seconds)."));
            buildFloatRow("Potion Velocity", ConfigManager::getPotionThrowVelocity, ConfigManager::setPotionThrowVelocity, Component.literal("How fast/far the potion is thrown. Vanilla witches use 0.75."));
            buildFloatRow("Potion Inaccuracy", ConfigManager::getPotionThrowInaccuracy, ConfigManager::setPotionThrowInaccuracy, Component.literal("How inaccurate the throw is. Lower is more accurate. Vanilla witches use 8.0."));
            buildDoubleRow("Throw Min Distance Sq.", ConfigManager::getPotionThrowMinDist, ConfigManager::setPotionThrowMinDist, Component.literal("Minimum squared distance before a mob will attempt to throw a potion. (16 = 4 blocks away)."));
            buildDoubleRow("Throw Max Distance Sq.", ConfigManager::getPotionThrowMaxDist, ConfigManager::setPotionThrowMaxDist, Component.literal("Maximum squared distance before a mob will attempt to throw a potion. (144 = 12 blocks away)."));
            addSpace();
        }

        // --- MAIN COLLAPSE: SPECIAL ABILITIES ---
        addRenderableWidget(Button.builder(Component.literal((sd.miscShowAbilities ? "▼ " : "▶ ") + "Special Abilities (Boss Traits)"), b -> {
            // Toggles the special-abilities section, the longest block, which includes per-trait
            // sub-headers.
            sd.miscShowAbilities = !sd.miscShowAbilities;
            rebuildWidgets();
        }).bounds(PADDING_LEFT, yPos, btnWidth, 20).build());
        yPos += 25;

        if (sd.miscShowAbilities) {
            buildBooleanRow("Enable Special Abilities", ConfigManager::isEnableSpecialAbilities, ConfigManager::setEnableSpecialAbilities, Component.literal("If true, allows mobs to spawn with special magical traits (Blink, Fire Aura, etc)."));
            buildFloatRow("Chance of Ability Skip", ConfigManager::getChanceOfAbilityStatSkip, ConfigManager::setChanceOfAbilityStatSkip, Component.literal("Probability a mob spawns with zero special abilities."));
            buildDoubleRow("Ability Chance / Level", ConfigManager::getAbilityApplyChancePerLevel, ConfigManager::setAbilityApplyChancePerLevel, Component.literal("Chance per level to gain a special ability."));

            // Sub-Headers for individual traits
            addTitleInfoMessage(Component.literal("- Kinetic Barrier (Projectile Resist):"));
            // Each trait below follows a base-plus-per-level pair of settings, edited
            // independently here.
            buildDoubleRow("Kinetic Base Reduction", ConfigManager::getKineticBarrierBaseReduction, ConfigManager::setKineticBarrierBaseReduction, Component.literal("Base % of projectile damage ignored."));
            buildDoubleRow("Kinetic Scale / Level", ConfigManager::getKineticBarrierScalePerLevel, ConfigManager::setKineticBarrierScalePerLevel, Component.literal("Bonus % reduction per level."));

            addTitleInfoMessage(Component.literal("- Ender Blink (Dodge Teleport):"));
            buildDoubleRow("Ender Blink Base Chance", ConfigManager::getEnderBlinkBaseChance, ConfigManager::setEnderBlinkBaseChance, Component.literal("Base chance to teleport when hit."));
            buildDoubleRow("Ender Blink Scale / Lvl", ConfigManager::getEnderBlinkScalePerLevel, ConfigManager::setEnderBlinkScalePerLevel, Component.literal("Bonus dodge chance per level."));
            // The value is a fraction of maximum health, so it is edited as a double like the
            // other ratios.
            buildDoubleRow("Ender Blink Trigger HP", ConfigManager::getEnderBlinkHealthAmountOfMax, ConfigManager::setEnderBlinkHealthAmountOfMax, Component.literal("Will only teleport if HP is below this % (e.g. 0.5 = below half health)."));
            buildDoubleRow("Ender Blink Distance", ConfigManager::getEnderBlinkDistance, ConfigManager::setEnderBlinkDistance, Component.literal("How far away they teleport."));

            addTitleInfoMessage(Component.literal("- Vampiric Strikes (Lifesteal):"));
            buildDoubleRow("Vampiric Base Heal %", ConfigManager::getVampiricStrikesBaseHeal, ConfigManager::setVampiricStrikesBaseHeal, Component.literal("Base % of damage dealt returned as HP."));
            buildDoubleRow("Vampiric Scale / Level", ConfigManager::getVampiricStrikesScalePerLevel, ConfigManager::setVampiricStrikesScalePerLevel, Component.literal("Bonus % lifesteal per level."));

            addTitleInfoMessage(Component.literal("- Aerolite Gale (Heavy Knockback):"));
            buildDoubleRow("Aerolite Base Force", ConfigManager::getAeroliteKnockBaseForce, ConfigManager::setAeroliteKnockBaseForce, Component.literal("Base knockback force applied on hit."));
            buildDoubleRow("Aerolite Scale / Level", ConfigManager::getAeroliteKnockScalePerLevel, ConfigManager::setAeroliteKnockScalePerLevel, Component.literal("Bonus knockback force per level."));

            addTitleInfoMessage(Component.literal("- Pyros Aura (AoE Fire):"));
            buildDoubleRow("Pyros Base Radius", ConfigManager::getPyrosAuraBaseRadius, ConfigManager::setPyrosAuraBaseRadius, Component.literal("Base block radius that ignites players."));
            buildDoubleRow("Pyros Radius / Level", ConfigManager::getPyrosAuraRadiusPerLevel, ConfigManager::setPyrosAuraRadiusPerLevel, Component.literal("Bonus radius per level."));
            // Base fire time is an integer row, while the per-level bonus is a double row, so the
            // two are edited with different number types.
            buildIntRow("Pyros Base Fire Time", ConfigManager::getPyrosAuraBaseFireTime, ConfigManager::setPyrosAuraBaseFireTime, Component.literal("Base seconds the player burns."));
            buildDoubleRow("Pyros Time / Level", ConfigManager::getPyrosAuraFireTimePerLevel, ConfigManager::setPyrosAuraFireTimePerLevel, Component.literal("Bonus burn time per level."));
            // Tick-based values are integers, where 20 ticks equal one second of game time.
            buildIntRow("Pyros Aura Tick Rate", ConfigManager::getPyrosAuraTickRate, ConfigManager::setPyrosAuraTickRate, Component.literal("How often the aura pulses (20 = 1 sec)."));
            addSpace();
        }

        // --- MAIN COLLAPSE: SMART BRAIN AI ---
        addRenderableWidget(Button.builder(Component.literal((sd.miscShowSmartAI ? "▼ " : "▶ ") + "Smart Brain AI (Navigation)"), b -> {
            // Toggles the navigation AI section and rebuilds.
            sd.miscShowSmartAI = !sd.miscShowSmartAI;
            rebuildWidgets();
        }).bounds(PADDING_LEFT, yPos, btnWidth, 20).build());
        yPos += 25;

        if (sd.miscShowSmartAI) {
            buildBooleanRow("Enable Block Breaking", ConfigManager::isAiSmartBlockBreaking, ConfigManager::setAiSmartBlockBreaking, Component.literal("Allows high-level mobs to break weak blocks blocking their path."));
            buildBooleanRow("Enable Block Placing", ConfigManager::isAiSmartBlockPlacing, ConfigManager::setAiSmartBlockPlacing, Component.literal("Allows high-level mobs to bridge or pillar up with cobblestone."));
            buildBooleanRow("Enable Gap Jumping", ConfigManager::isAiSmartGapJumping, ConfigManager::setAiSmartGapJumping, Component.literal("Allows mobs to sprint and jump across 1-2 block gaps to reach you."));
            // Both threshold rows are difficulty ratios, which makes them comparable with the
            // other ratio settings on this page, such as the enchantment start ratio.
            buildDoubleRow("Break Threshold Ratio", ConfigManager::getAiSmartBlockBreakThreshold, ConfigManager::setAiSmartBlockBreakThreshold, Component.literal("Difficulty ratio required before a mob learns to break blocks. (0.4 = 40% to max level)."));
            buildDoubleRow("Place Threshold Ratio", ConfigManager::getAiSmartBlockPlaceThreshold, ConfigManager::setAiSmartBlockPlaceThreshold, Component.literal("Difficulty ratio required before a mob learns to place blocks."));
            buildIntRow("Stuck Trigger (Ticks)", ConfigManager::getAiSmartStuckThresholdTicks, ConfigManager::setAiSmartStuckThresholdTicks, Component.literal("How many ticks a mob must be stuck before it tries to break/place blocks."));
            // The minimum and the reduction are separate integer rows. This screen does not relate
            // them to the stuck trigger value.
            buildIntRow("Stuck Min Ticks", ConfigManager::getAiSmartStuckMinTicks, ConfigManager::setAiSmartStuckMinTicks, Component.literal("The fastest a high-level mob will react to being stuck."));
            buildIntRow("Stuck Tick Reduct/MaxLv", ConfigManager::getAiSmartStuckReduction, ConfigManager::setAiSmartStuckReduction, Component.literal("How many ticks are shaved off their reaction time at maximum level."));
            buildDoubleRow("Max Block Hardness", ConfigManager::getAiSmartMaxBlockHardness, ConfigManager::setAiSmartMaxBlockHardness, Component.literal("Maximum block hardness they can break. Wood/Stone = 2.0. Obsidian = 50.0."));
            addSpace();
        }

        // --- MAIN COLLAPSE: SHIELD DEFENSE AI ---
        addRenderableWidget(Button.builder(Component.literal((sd.miscShowShieldAI ? "▼ " : "▶ ") + "Shield Defense AI"), b -> {
            // Toggles the shield AI section and rebuilds.
            sd.miscShowShieldAI = !sd.miscShowShieldAI;
            rebuildWidgets();
        }).bounds(PADDING_LEFT, yPos, btnWidth, 20).build());
        yPos += 25;

        if (sd.miscShowShieldAI) {
            // The first five rows are float chances, while the bash settings further down use
            // double rows.
            buildFloatRow("Off-Hand Shield Chance", ConfigManager::getOffHandShieldChance, ConfigManager::setOffHandShieldChance, Component.literal("Chance a mob spawns with a shield in its off-hand instead of a weapon."));
            buildFloatRow("Chance Of 100% Projectile Blocking", ConfigManager::getChanceOfTotalProjectileBlocking, ConfigManager::setChanceOfTotalProjectileBlocking, Component.literal("the chance of. Basically blocks bullets arrows with no cooldown meaning you cant kill it with projectile."));
            buildFloatRow("Base Block Chance", ConfigManager::getAiShieldBlockChance, ConfigManager::setAiShieldBlockChance, Component.literal("Base chance the mob raises its shield when a player attacks."));
            buildFloatRow("Block Chance / Level", ConfigManager::getAiShieldBlockChancePerLevel, ConfigManager::setAiShieldBlockChancePerLevel, Component.literal("Bonus block chance added per level."));
            buildFloatRow("Block Max Limit Chance", ConfigManager::getAiShieldBlockMaxChance, ConfigManager::setAiShieldBlockMaxChance, Component.literal("The absolute cap on how often they can block (0.85 = 85%)."));

            // The minimum and maximum durations are edited independently. This screen does not
            // compare the two values.
            buildIntRow("Block Duration Min", ConfigManager::getAiShieldBlockDurationMin, ConfigManager::setAiShieldBlockDurationMin, Component.literal("Minimum ticks the shield stays raised."));
            buildIntRow("Block Duration Max", ConfigManager::getAiShieldBlockDurationMax, ConfigManager::setAiShieldBlockDurationMax, Component.literal("Maximum ticks the shield stays raised."));
            buildIntRow("Block Cooldown Ticks", ConfigManager::getAiShieldBlockCooldown, ConfigManager::setAiShieldBlockCooldown, Component.literal("Ticks they must wait before blocking again."));

            // The bash toggle and its four numeric settings are all shown whether or not bashing
            // is enabled.
            buildBooleanRow("Enable Shield Bash", ConfigManager::isAiShieldBashEnabled, ConfigManager::setAiShieldBashEnabled, Component.literal("If true, mobs will forcefully knockback players who get too close while blocking."));
            buildDoubleRow("Shield Bash Base Chance", ConfigManager::getAiShieldBashBaseChance, ConfigManager::setAiShieldBashBaseChance, Component.literal("Base chance they attempt a bash."));
            buildDoubleRow("Shield Bash Scaling", ConfigManager::getAiShieldBashChanceScaling, ConfigManager::setAiShieldBashChanceScaling, Component.literal("Bonus chance to bash based on difficulty ratio."));
            buildDoubleRow("Bash KB Base", ConfigManager::getAiShieldBashKnockback, ConfigManager::setAiShieldBashKnockback, Component.literal("Base knockback force of the shield bash."));
            buildDoubleRow("Bash KB Scaling", ConfigManager::getAiShieldBashKnockbackScaling, ConfigManager::setAiShieldBashKnockbackScaling, Component.literal("Bonus knockback force based on difficulty ratio."));
            addSpace();
        }

        // --- MAIN COLLAPSE: MELEE & BOW TACTICS ---
        addRenderableWidget(Button.builder(Component.literal((sd.miscShowMeleeBowAI ? "▼ " : "▶ ") + "Melee & Bow Tactics"), b -> {
            // Toggles the melee and bow section, the last one built, and rebuilds.
            sd.miscShowMeleeBowAI = !sd.miscShowMeleeBowAI;
            rebuildWidgets();
        }).bounds(PADDING_LEFT, yPos, btnWidth, 20).build());
        yPos += 25;

        if (sd.miscShowMeleeBowAI) {
            // Leap settings come first, with one enable switch followed by chance and velocity
            // rows. Bow settings follow in the same block.
            buildBooleanRow("Enable Leap Strike", ConfigManager::isAiMeleeJumpAttackEnabled, ConfigManager::setAiMeleeJumpAttackEnabled, Component.literal("Allows melee mobs to dramatically lunge at players."));
            buildDoubleRow("Leap Strike Base Chance", ConfigManager::getAiMeleeJumpAttackBaseChance, ConfigManager::setAiMeleeJumpAttackBaseChance, Component.literal("Base chance they leap when in range."));
            buildDoubleRow("Leap Chance Scaling", ConfigManager::getAiMeleeJumpChanceScaling, ConfigManager::setAiMeleeJumpChanceScaling, Component.literal("Bonus leap chance based on difficulty ratio."));
            buildDoubleRow("Leap Strike Velocity", ConfigManager::getAiMeleeJumpVelocity, ConfigManager::setAiMeleeJumpVelocity, Component.literal("How fast/far they fly during a leap."));

            buildBooleanRow("Enable Bow Strafing", ConfigManager::isAiBowStrafingEnabled, ConfigManager::setAiBowStrafingEnabled, Component.literal("Allows Skeletons and bow-users to strafe side-to-side and kite backward."));
            buildBooleanRow("Enable Bow Multishot", ConfigManager::isAiBowMultishotEnabled, ConfigManager::setAiBowMultishotEnabled, Component.literal("Allows high-level bow users to fire multiple arrows at once like a shotgun."));
            buildDoubleRow("Multishot Base Chance", ConfigManager::getAiBowMultishotBaseChance, ConfigManager::setAiBowMultishotBaseChance, Component.literal("Base chance they fire a volley."));
            buildDoubleRow("Multishot Chance Scale", ConfigManager::getAiBowMultishotChanceScaling, ConfigManager::setAiBowMultishotChanceScaling, Component.literal("Bonus chance to fire a volley based on difficulty ratio."));
            // An integer row, since the value is a count of arrows fired in one volley.
            buildIntRow("Multishot Max Arrows", ConfigManager::getAiBowMultishotMaxArrows, ConfigManager::setAiBowMultishotMaxArrows, Component.literal("Maximum number of arrows they can fire in a single blast at max level."));
            addSpace();
        }

        // Same height formula as the denial path, applied after all headers and expanded rows have
        // moved yPos. Expanding sections therefore increases the scrollable height, and collapsing
        // them reduces it on the next rebuild.
        this.contentHeight += (this.yPos - (5 - (int) data.scroll_data[scroll_index]));
    }
}
