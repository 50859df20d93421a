/*
 * Builds a client-side, scrollable settings page for this mod's integration options with
 * Apotheosis, TACZ and Iron's Spellbooks, shown only to operators or in single-player.
 * rebuildWidgets lays the page out top to bottom: a header button for each of five collapsible
 * sections, then that section's rows if its flag in the shared ScreenData is set. Clicking a
 * header flips that flag and calls rebuildWidgets again, so the whole page is regenerated and
 * every later widget moves. Each row is tied to a getter and setter pair, either on ConfigManager
 * or a lambda on a DynamicDifficultyK.CONFIG field. The running yPos is folded into contentHeight
 * at the end for scrolling.
 */
package com.obdenix.dynamic_difficulty_k.client.gui.screen.configs;

import com.obdenix.dynamic_difficulty_k.DynamicDifficultyK;
import com.obdenix.dynamic_difficulty_k.client.gui.ScreenData;
import com.obdenix.dynamic_difficulty_k.common.configs.ConfigManager;
import com.obdenix.kozhin_lib_k.data_library_k.ScreenData_k;
import com.obdenix.kozhin_lib_k.gui_library_k.ScreenBuilder_k;

import net.minecraft.ChatFormatting;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.MutableComponent;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;
import net.minecraftforge.fml.ModList;

/**
 * Restricted to the client distribution because the screen reads Minecraft.getInstance(), its
 * player and its integrated server, none of which exist on a dedicated server.
 */
@OnlyIn(Dist.CLIENT)
public class IntegrationConfigsScreen extends ScreenBuilder_k {

    public IntegrationConfigsScreen(MutableComponent title, Screen parent, ScreenData_k data) {
        super(title, parent, data);
        // Chooses which slot of the shared data.scroll_data array holds this screen's scroll
        // offset; both contentHeight updates below read that slot, so screens sharing one
        // ScreenData_k need distinct indexes.
        this.scroll_index = 6;
    }

    @Override
    protected void rebuildWidgets() {
        // Called before any widget is added, since each header click re-enters this method and
        // lays the whole page out again from the top.
        resetUI();
        // The data handed to the constructor must be this mod's ScreenData, or this cast throws;
        // it carries the section-open flags that have to survive each rebuild.
        ScreenData sd = (ScreenData) data;

        // Server Authority Check
        boolean isOp = false;
        // Both flags start false, so with no player loaded (for example when no world is open) the
        // access-denied branch is taken.
        boolean isSinglePlayer = false;
        if (Minecraft.getInstance().player != null) {
            // Permission level 2 is the operator level needed for commands such as /gamerule;
            // lower levels fail this check.
            isOp = Minecraft.getInstance().player.hasPermissions(2);
            // True in a world hosted by this client's integrated server, which lets the local
            // player in even without operator permission.
            isSinglePlayer = Minecraft.getInstance().hasSingleplayerServer();
        }

        // Either condition is enough: a non-operator in their own single-player world still gets
        // the full page.
        if (!isOp && !isSinglePlayer) {
            addSpace();
            addTitleMessage("§cAccess Denied");
            addInfoMessage(Component.literal("Server integration settings are only available to operators."));
            // The denied page still reports its height so scrolling stays consistent; the stored
            // offset is narrowed to int, e.g. yPos 60 with an offset of 0 adds 60 - 5 = 55.
            contentHeight += yPos - (5 - (int) data.scroll_data[scroll_index]);
            // Returning here skips every section, so none of the config rows or spell-list buttons
            // exist for non-operators.
            return;
        }

        addTitleMessage("Mod Compatibilities & Integrations");
        // Local to this method, so every header and spell button is centred with equal 25-pixel
        // margins on both sides.
        int PADDING_LEFT = 25;
        // Spans the screen minus both margins, e.g. a width of 400 gives a 350-pixel button
        // starting at x = 25.
        int btnWidth = this.width - (PADDING_LEFT * 2);

        // --- APOTHEOSIS COMPAT ---
        addRenderableWidget(Button.builder(Component.literal((sd.integShowApo ? "▼ " : "▶ ") + "Apotheosis Integration"), (button) -> {
            // The flag lives on ScreenData, not this screen, so the expanded or collapsed state
            // persists through the rebuild that follows.
            sd.integShowApo = !sd.integShowApo;
            // A full rebuild is needed because expanding a section pushes every widget below it
            // down.
            rebuildWidgets();
        }).bounds(PADDING_LEFT, yPos, btnWidth, 20).build());
        // Advances past the 20-pixel header plus a 5-pixel gap; without it the next widget would
        // overlap this button.
        yPos += 25;

        // Collapsed sections add only their header, so every later header shifts up by the height
        // of the hidden rows.
        if (sd.integShowApo) {

            // Each builder takes a label, a getter and a setter for the control's value, and a
            // tooltip component; the getter supplies the value to show and the setter stores
            // edits.
            buildBooleanRow("Enable Boss Bypass", ConfigManager::isEnableApotheosisBossBypass, ConfigManager::setEnableApotheosisBossBypass, Component.literal("If true, dynamic scaling avoids touching native Apotheosis Bosses to prevent ruining their curated loot/stats."));
            buildBooleanRow("Enable Apotheosis Affixes", ConfigManager::isEnableApotheosisAffixes, ConfigManager::setEnableApotheosisAffixes, Component.literal("Allows standard mobs to spawn wielding Apotheosis Affix-modified armor and weapons."));
            // The float, double and int builders are chosen to match the type the ConfigManager
            // accessor pair uses, since a method reference only binds to a matching functional
            // type.
            buildFloatRow("Chance of Apothic Skip", ConfigManager::getChanceOfApothicStatSkip, ConfigManager::setChanceOfApothicStatSkip, Component.literal("Master probability that a mob completely skips Apotheosis gear rolling."));
            buildDoubleRow("Affix Chance Per Level", ConfigManager::getApotheosisAffixChancePerLevel, ConfigManager::setApotheosisAffixChancePerLevel, Component.literal("Probability increase per level to spawn with Affix gear."));
            buildDoubleRow("Affix Scale Multiplier", ConfigManager::getApotheosisAffixScaleMultiplier, ConfigManager::setApotheosisAffixScaleMultiplier, Component.literal("Internal multiplier that shifts gear quality higher as level increases."));
            buildDoubleRow("Apo Rarity Fuzziness", ConfigManager::getApoRarityFuzziness, ConfigManager::setApoRarityFuzziness, Component.literal("Adds randomness to Apotheosis rarity rolls so lower level mobs can rarely drop high tier gear."));

            buildBooleanRow("Enable Apotheosis Gems", ConfigManager::isEnableApotheosisGems, ConfigManager::setEnableApotheosisGems, Component.literal("Allows standard mobs to spawn with Gems pre-socketed into their gear."));
            buildFloatRow("Chance of Gem Skip", ConfigManager::getChanceOfGemStatSkip, ConfigManager::setChanceOfGemStatSkip, Component.literal("Master probability that a mob skips rolling for gems."));
            buildDoubleRow("Gem Chance Per Level", ConfigManager::getApotheosisGemChancePerLevel, ConfigManager::setApotheosisGemChancePerLevel, Component.literal("Probability increase per level to spawn with Gems."));
            buildDoubleRow("Extra Sockets / Level", ConfigManager::getApoExtraSocketsPerLevel, ConfigManager::setApoExtraSocketsPerLevel, Component.literal("Chance to add an additional socket to the item per level."));
            // Integer row, so the socket cap is edited as a whole number rather than a fraction.
            buildIntRow("Max Extra Sockets", ConfigManager::getApoMaxExtraSockets, ConfigManager::setApoMaxExtraSockets, Component.literal("Absolute cap on extra sockets added by dynamic scaling."));

            // Gap after the expanded block so the next section header does not sit flush against
            // its last row.
            addSpace();
        }


        // --- TACZ INTEGRATION ---
        addRenderableWidget(Button.builder(Component.literal((sd.integShowTacz ? "▼ " : "▶ ") + "TACZ Guns Integration"), (button) -> {
            sd.integShowTacz = !sd.integShowTacz;
            rebuildWidgets();
        }).bounds(PADDING_LEFT, yPos, btnWidth, 20).build());
        yPos += 25;

        if (sd.integShowTacz) {
            // Master switch for the TACZ section; the rows below stay editable whether it is on or
            // off.
            buildBooleanRow("Enable TACZ Integration", ConfigManager::isEnableTaczGunIntegration, ConfigManager::setEnableTaczGunIntegration, Component.literal("Allows mobs to spawn with Timeless & Classics Zero guns and shoot them."));
            buildFloatRow("Chance of TACZ Skip", ConfigManager::getChanceOfTACZStatSkip, ConfigManager::setChanceOfTACZStatSkip, Component.literal("Probability a mob skips gun logic entirely and uses melee."));
            buildDoubleRow("Gun Spawn Chance / Lvl", ConfigManager::getTaczGunSpawnChancePerLevel, ConfigManager::setTaczGunSpawnChancePerLevel, Component.literal("Probability increase per level to spawn as a Gunner."));
            buildDoubleRow("TACZ Rarity Fuzziness", ConfigManager::getTaczRarityFuzziness, ConfigManager::setTaczRarityFuzziness, Component.literal("Adds randomness to weapon tier selection so you don't always see the exact same gun at a certain level."));
            buildDoubleRow("Damage Scale Multiplier", ConfigManager::getTaczDamageScaleMultiplier, ConfigManager::setTaczDamageScaleMultiplier, Component.literal("Bonus damage multiplier added to bullets fired by the mob."));
            buildDoubleRow("Aim Error Min (Max Lvl)", ConfigManager::getTaczAimErrorMin, ConfigManager::setTaczAimErrorMin, Component.literal("The lowest possible inaccuracy spread (degrees). Usually 0.0 for dead accurate."));
            buildDoubleRow("Aim Error Max (Lv 1)", ConfigManager::getTaczAimErrorMax, ConfigManager::setTaczAimErrorMax, Component.literal("The highest inaccuracy spread for low-level mobs. Vanilla Skeleton is ~10.0."));
            buildDoubleRow("RPM Ammo Scale", ConfigManager::getTaczRpmAmmoScale, ConfigManager::setTaczRpmAmmoScale, Component.literal("Multiplier that gives high RPM weapons (SMGs) more ammo and low RPM weapons (Snipers) less ammo."));
            buildIntRow("Base Reserve Ammo", ConfigManager::getTaczBaseReserveAmmo, ConfigManager::setTaczBaseReserveAmmo, Component.literal("Starting baseline reserve ammo at Level 1."));
            buildIntRow("Reserve Ammo / Level", ConfigManager::getTaczReserveAmmoScalePerLevel, ConfigManager::setTaczReserveAmmoScalePerLevel, Component.literal("How much extra reserve ammo is added per level."));

            // Sub-heading inside the TACZ block that groups the gunner AI rows beneath it; it does
            // not collapse separately.
            addTitleInfoMessage(Component.literal("Gunner AI Tactics:").withStyle(ChatFormatting.DARK_GREEN));
            buildIntRow("Burst Min Scaling", ConfigManager::getTaczBurstMinScaling, ConfigManager::setTaczBurstMinScaling, Component.literal("Added to min burst duration based on level."));
            buildIntRow("Burst Max Scaling", ConfigManager::getTaczBurstMaxScaling, ConfigManager::setTaczBurstMaxScaling, Component.literal("Added to max burst duration based on level."));
            buildIntRow("Rest Min Reduction", ConfigManager::getTaczRestMinReduction, ConfigManager::setTaczRestMinReduction, Component.literal("Subtracted from min rest duration based on level."));
            buildIntRow("Rest Max Reduction", ConfigManager::getTaczRestMaxReduction, ConfigManager::setTaczRestMaxReduction, Component.literal("Subtracted from max rest duration based on level."));
            buildDoubleRow("Cover Radius Scaling", ConfigManager::getTaczCoverRadiusScaling, ConfigManager::setTaczCoverRadiusScaling, Component.literal("Increases search radius for finding cover."));
            buildDoubleRow("Cover Move Speed", ConfigManager::getTaczGunCoverMoveSpeed, ConfigManager::setTaczGunCoverMoveSpeed, Component.literal("Speed multiplier when sprinting to cover."));
            // Reads and writes the field directly on the shared DynamicDifficultyK.CONFIG object
            // through lambdas, bypassing ConfigManager.
            buildFloatRow("Gunner Flee Distance", () -> DynamicDifficultyK.CONFIG.taczGunFleeDistance, v -> DynamicDifficultyK.CONFIG.taczGunFleeDistance = v, Component.literal("Chance to kite backwards if a player gets too close."));

            addTitleInfoMessage(Component.literal("Weapon Type Restrictions:").withStyle(ChatFormatting.DARK_GREEN));
            // A null tooltip is passed for each weapon-class toggle, so these rows carry no
            // description.
            buildBooleanRow("Allow Pistols", ConfigManager::isTaczAllowPistol, ConfigManager::setTaczAllowPistol, null);
            buildBooleanRow("Allow SMGs", ConfigManager::isTaczAllowSmg, ConfigManager::setTaczAllowSmg, null);
            buildBooleanRow("Allow Shotguns", ConfigManager::isTaczAllowShotgun, ConfigManager::setTaczAllowShotgun, null);
            buildBooleanRow("Allow Assault Rifles", ConfigManager::isTaczAllowRifle, ConfigManager::setTaczAllowRifle, null);
            buildBooleanRow("Allow Snipers", ConfigManager::isTaczAllowSniper, ConfigManager::setTaczAllowSniper, null);
            buildBooleanRow("Allow Machine Guns", ConfigManager::isTaczAllowMg, ConfigManager::setTaczAllowMg, null);
            buildBooleanRow("Allow RPG/Explosives", ConfigManager::isTaczAllowRpg, ConfigManager::setTaczAllowRpg, null);
            addSpace();
        }

        // --- TACZ RANGES ---
        addRenderableWidget(Button.builder(Component.literal((sd.integShowTaczRanges ? "▼ " : "▶ ") + "TACZ Engagement Ranges"), (button) -> {
            sd.integShowTaczRanges = !sd.integShowTaczRanges;
            rebuildWidgets();
        }).bounds(PADDING_LEFT, yPos, btnWidth, 20).build());
        yPos += 25;

        if (sd.integShowTaczRanges) {
            // One shared explanation at the top replaces per-row tooltips, which is why every
            // range row below passes null.
            addInfoMessage(Component.literal("Controls the minimum (back away) and maximum (chase) distances for specific gun classes."));
            // Each gun class has a min and max pair bound straight to CONFIG fields; the two
            // values are stored independently.
            buildFloatRow("Default Min Dist", () -> DynamicDifficultyK.CONFIG.taczEngagementMinDefault, v -> DynamicDifficultyK.CONFIG.taczEngagementMinDefault = v, null);
            buildFloatRow("Default Max Dist", () -> DynamicDifficultyK.CONFIG.taczEngagementMaxDefault, v -> DynamicDifficultyK.CONFIG.taczEngagementMaxDefault = v, null);
            buildFloatRow("Shotgun Min Dist", () -> DynamicDifficultyK.CONFIG.taczEngagementMinShotgun, v -> DynamicDifficultyK.CONFIG.taczEngagementMinShotgun = v, null);
            buildFloatRow("Shotgun Max Dist", () -> DynamicDifficultyK.CONFIG.taczEngagementMaxShotgun, v -> DynamicDifficultyK.CONFIG.taczEngagementMaxShotgun = v, null);
            buildFloatRow("Sniper Min Dist", () -> DynamicDifficultyK.CONFIG.taczEngagementMinSniper, v -> DynamicDifficultyK.CONFIG.taczEngagementMinSniper = v, null);
            buildFloatRow("Sniper Max Dist", () -> DynamicDifficultyK.CONFIG.taczEngagementMaxSniper, v -> DynamicDifficultyK.CONFIG.taczEngagementMaxSniper = v, null);
            buildFloatRow("SMG Min Dist", () -> DynamicDifficultyK.CONFIG.taczEngagementMinSmg, v -> DynamicDifficultyK.CONFIG.taczEngagementMinSmg = v, null);
            buildFloatRow("SMG Max Dist", () -> DynamicDifficultyK.CONFIG.taczEngagementMaxSmg, v -> DynamicDifficultyK.CONFIG.taczEngagementMaxSmg = v, null);
            buildFloatRow("RPG Min Dist", () -> DynamicDifficultyK.CONFIG.taczEngagementMinRpg, v -> DynamicDifficultyK.CONFIG.taczEngagementMinRpg = v, null);
            buildFloatRow("RPG Max Dist", () -> DynamicDifficultyK.CONFIG.taczEngagementMaxRpg, v -> DynamicDifficultyK.CONFIG.taczEngagementMaxRpg = v, null);
            addSpace();
        }
        // Same toggle pattern as the sections above, using its own integShowIrons flag, so each
        // section expands independently.
        addRenderableWidget(Button.builder(Component.literal((sd.integShowIrons ? "▼ " : "▶ ") + "Iron's Spellbooks Integration"), (button) -> {
            sd.integShowIrons = !sd.integShowIrons;
            rebuildWidgets();
        }).bounds(PADDING_LEFT, yPos, btnWidth, 20).build());
        yPos += 25;

        if (sd.integShowIrons) {
            buildBooleanRow("Enable Spells Integration", ConfigManager::isEnableIronSpellsIntegration, ConfigManager::setEnableIronSpellsIntegration, Component.literal("Allows mobs to spawn as Mages, wielding Spellbooks and casting spells."));
            buildFloatRow("Chance of Spell Skip", ConfigManager::getChanceOfIronSpellStatSkip, ConfigManager::setChanceOfIronSpellStatSkip, Component.literal("Probability a mob skips magic logic entirely."));
            buildDoubleRow("Spell Spawn Chance / Lvl", ConfigManager::getIronSpellSpawnChancePerLevel, ConfigManager::setIronSpellSpawnChancePerLevel, Component.literal("Probability increase per level to spawn as a Mage."));
            // Only meaningful for mobs that already rolled a gun through the TACZ settings.
            buildFloatRow("Gunner Mage Chance", ConfigManager::getChanceOfGunnerMage, ConfigManager::setChanceOfGunnerMage, Component.literal("Chance that a mob wielding a Gun will ALSO learn magic."));

            buildFloatRow("Mage Only Chance", ConfigManager::getMageOnlyChance, ConfigManager::setMageOnlyChance, Component.literal("The chance that a spawned Mage will only do magic."));
            buildIntRow("Spell Level Fuzziness", ConfigManager::getIssSpellLevelFuzziness, ConfigManager::setIssSpellLevelFuzziness, Component.literal("Adds +/- variance to the assigned spell level."));
            buildFloatRow("Spell Scale Multiplier", ConfigManager::getIronSpellScaleMultiplier, ConfigManager::setIronSpellScaleMultiplier, Component.literal("Multiplier to scale the spell's level closer to its maximum allowed level."));
            buildDoubleRow("Spell Dmg Scale Mult", ConfigManager::getIronSpellDamageScaleMultiplier, ConfigManager::setIronSpellDamageScaleMultiplier, Component.literal("Bonus damage multiplier applied to all magical damage dealt by the mob."));
            buildDoubleRow("Spellbook Drop Chance", ConfigManager::getIssSpellbookDropChance, ConfigManager::setIssSpellbookDropChance, Component.literal("Chance the mob drops its dynamically generated, pre-loaded spellbook on death."));

            // Sub-heading grouping the spell-count and unlock-ratio rows inside the Iron's
            // section.
            addTitleInfoMessage(Component.literal("Spell Selection Configurations:").withStyle(ChatFormatting.DARK_GREEN));
            buildIntRow("Max Spells Per Mob", ConfigManager::getIssMaxSpellsPerMob, ConfigManager::setIssMaxSpellsPerMob, Component.literal("Absolute max spells a Mage can learn."));
            buildIntRow("Min Spell Slots Created", ConfigManager::getIssSpellMinSlots, ConfigManager::setIssSpellMinSlots, Component.literal("Forces minimum slots on the dropped book."));
            buildDoubleRow("Heal Unlock Ratio", ConfigManager::getIssHealUnlockRatio, ConfigManager::setIssHealUnlockRatio, Component.literal("Difficulty ratio before mages can learn Healing spells."));
            buildDoubleRow("Buff Unlock Ratio", ConfigManager::getIssBuffUnlockRatio, ConfigManager::setIssBuffUnlockRatio, Component.literal("Difficulty ratio before mages can learn Buff spells."));


            // The categorized spell buttons
            boolean isIronLoaded = ModList.get().isLoaded("irons_spellbooks");
            // Used as the label of all three spell-list buttons when the mod is absent; the
            // buttons still render but clicking them does nothing.
            String warn = "You must download IronSpellBooks for this setting and magic mobs to work";

            // isIronLoaded is captured by the click handler, so the loaded check is made once per
            // rebuild rather than on every click.
            addRenderableWidget(Button.builder(Component.literal(isIronLoaded ? "Edit Allowed Attack Spells" : warn), (button) -> {
                if (isIronLoaded) {
                    // Hands the new screen this screen's own parent and the shared data, plus the
                    // CONFIG list of allowed attack spells it edits, instead of passing this
                    // screen itself.
                    Minecraft.getInstance().setScreen(new SpellListConfigScreen(Component.literal("Attack Spells"), parent, data, DynamicDifficultyK.CONFIG.SAFE_ATTACK_SPELLS));
                }
            }).bounds(PADDING_LEFT, yPos, btnWidth, 20).build());
            // Advances by 22 (20-pixel button, 2-pixel gap), a tighter step that stacks the three
            // spell buttons as one group.
            yPos += 22;

            addRenderableWidget(Button.builder(Component.literal(isIronLoaded ? "Edit Allowed Heal Spells" : warn), (button) -> {
                if (isIronLoaded) {
                    // Same construction as the attack button but edits the allowed heal-spell
                    // list.
                    Minecraft.getInstance().setScreen(new SpellListConfigScreen(Component.literal("Heal Spells"), parent, data, DynamicDifficultyK.CONFIG.SAFE_HEAL_SPELLS));
                }
            }).bounds(PADDING_LEFT, yPos, btnWidth, 20).build());
            // Same 22-pixel step keeps the heal and buff buttons in the stacked group.
            yPos += 22;

            addRenderableWidget(Button.builder(Component.literal(isIronLoaded ? "Edit Allowed Buff Spells" : warn), (button) -> {
                if (isIronLoaded) {
                    // Opens the editor on the allowed buff-spell list.
                    Minecraft.getInstance().setScreen(new SpellListConfigScreen(Component.literal("Buff Spells"), parent, data, DynamicDifficultyK.CONFIG.SAFE_BUFF_SPELLS));
                }
            }).bounds(PADDING_LEFT, yPos, btnWidth, 20).build());
            // The last spell button uses the wider 25-pixel step, matching the header gap, to
            // separate the group from the next section.
            yPos += 25;
        }
        // Separate section from the main Iron's block with its own flag, so AI tuning can be
        // opened without the spell-selection rows.
        addRenderableWidget(Button.builder(Component.literal((sd.integShowIronsAI ? "▼ " : "▶ ") + "Iron's Spells AI & Behavior"), (button) -> {
            sd.integShowIronsAI = !sd.integShowIronsAI;
            rebuildWidgets();
        }).bounds(PADDING_LEFT, yPos, btnWidth, 20).build());
        yPos += 25;

        if (sd.integShowIronsAI) {
            // The standard distance pair goes straight to CONFIG fields, while the melee and heal
            // pairs below go through ConfigManager.
            buildDoubleRow("Standard Spell Max Dist", () -> DynamicDifficultyK.CONFIG.issSpellDistanceMax, v -> DynamicDifficultyK.CONFIG.issSpellDistanceMax = v, Component.literal("Max engage distance for normal projectiles."));
            buildDoubleRow("Standard Spell Min Dist", () -> DynamicDifficultyK.CONFIG.issSpellDistanceMin, v -> DynamicDifficultyK.CONFIG.issSpellDistanceMin = v, Component.literal("Min engage distance. Closer will trigger fleeing."));
            buildDoubleRow("Melee Spell Max Dist", ConfigManager::getIssSpellDistanceMaxMelee, ConfigManager::setIssSpellDistanceMaxMelee, Component.literal("Max engage distance for touch/slash spells."));
            buildDoubleRow("Melee Spell Min Dist", ConfigManager::getIssSpellDistanceMinMelee, ConfigManager::setIssSpellDistanceMinMelee, Component.literal("Min engage distance for touch/slash spells."));
            buildDoubleRow("Heal/Buff Spell Max Dist", ConfigManager::getIssSpellDistanceMaxHeal, ConfigManager::setIssSpellDistanceMaxHeal, Component.literal("Distance they can be from target to heal/buff safely."));
            buildDoubleRow("Heal/Buff Spell Min Dist", ConfigManager::getIssSpellDistanceMinHeal, ConfigManager::setIssSpellDistanceMinHeal, Component.literal("If closer than this, they flee instead of healing."));

            // Base, per-level reduction and minimum together define the cooldown range; the base
            // and minimum are whole ticks, the per-level reduction a double.
            buildIntRow("Spell Cooldown Base", ConfigManager::getIssSpellCooldownBase, ConfigManager::setIssSpellCooldownBase, Component.literal("Baseline ticks between casting spells."));
            buildDoubleRow("Cooldown Minus / Level", ConfigManager::getIssSpellCooldownMinusPerLevel, ConfigManager::setIssSpellCooldownMinusPerLevel, Component.literal("Ticks removed from cooldown per level."));
            buildIntRow("Spell Cooldown Min", ConfigManager::getIssSpellCooldownMin, ConfigManager::setIssSpellCooldownMin, Component.literal("Absolute lowest cooldown limit."));

            // Mana capacity is split into a base value plus a per-level addition, both integers.
            buildIntRow("Mage Base Mana", ConfigManager::getAiMageMaxManaBase, ConfigManager::setAiMageMaxManaBase, Component.literal("Starting Mana capacity."));
            buildIntRow("Mage Mana Add / Level", ConfigManager::getIssMageManaPerLevel, ConfigManager::setIssMageManaPerLevel, Component.literal("Extra Mana capacity per level."));
            buildIntRow("Mage Mana Regen", ConfigManager::getIssMageManaRegenPerTick, ConfigManager::setIssMageManaRegenPerTick, Component.literal("Mana regenerated per tick."));
            buildIntRow("Mana Regen Scaling", ConfigManager::getIssMageManaRegenScaling, ConfigManager::setIssMageManaRegenScaling, Component.literal("Bonus mana regeneration scaling based on ratio."));

            buildDoubleRow("Mage Kiting Speed", ConfigManager::getIssMageKitingSpeed, ConfigManager::setIssMageKitingSpeed, Component.literal("Movement speed multiplier when running away."));
            buildDoubleRow("Flee Distance Scaling", ConfigManager::getIssMageFleeDistanceScaling, ConfigManager::setIssMageFleeDistanceScaling, Component.literal("Added to base flee distances based on difficulty ratio."));
            // Expressed in ticks, like the cooldown values above.
            buildIntRow("Mage Yield Time", ConfigManager::getAiMageYieldTime, ConfigManager::setAiMageYieldTime, Component.literal("Ticks a mage yields to their Melee/Gun AI if out of mana."));
            // Trailing gap so the final expanded section does not end flush with the page bottom.
            addSpace();
        }

        // Same formula as the denied branch, applied after every expanded section has advanced
        // yPos, so the scrollable height grows with each open section.
        contentHeight += yPos - (5 - (int)data.scroll_data[scroll_index]);
    }
}
