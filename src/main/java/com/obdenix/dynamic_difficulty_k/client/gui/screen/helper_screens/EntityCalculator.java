/*
 * Builds a stats tab that previews how difficulty scaling would change a chosen mob at a typed
 * level. init creates a level box, an entity-ID box with a live substring suggestion list, and a
 * Simulate button that passes the parsed entity type and level to the simulator display. render
 * recomputes every figure on each frame from the current level and the entity's default
 * attributes, and mouseClicked lets a click on a suggestion fill the ID box. The fields testLevel,
 * selectedEntityId and currentSuggestions are shared between the input responders and rendering,
 * and init must run before render, which uses entityInput without a null check.
 */
package com.obdenix.dynamic_difficulty_k.client.gui.screen.helper_screens;

import com.obdenix.dynamic_difficulty_k.client.gui.screen.EntitySimulatorDisplay_ddk;
import com.obdenix.dynamic_difficulty_k.client.gui.screen.StatsScreen_ddk;
import com.obdenix.dynamic_difficulty_k.common.configs.ConfigManager;
import com.obdenix.dynamic_difficulty_k.common.configs.StatHandler_ddk;
import com.obdenix.dynamic_difficulty_k.compat.ApotheosisCompat;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.components.EditBox;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.RandomSource;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.attributes.DefaultAttributes;
import net.minecraftforge.fml.ModList;
import net.minecraftforge.registries.ForgeRegistries;

public class EntityCalculator extends AbstractStatsTab {
    private EditBox levelInput;
    /**
     * Level used for all figures until the user types a valid number.
     */
    private double testLevel = 10.0;
    private Button generateBtn;
    private final EntitySimulatorDisplay_ddk simulator = new EntitySimulatorDisplay_ddk();
    private EditBox entityInput;
    /**
     * Raw lowercased text of the ID box with no validation; render and the Simulate button each
     * parse it again on their own.
     */
    private String selectedEntityId = "minecraft:zombie";
    /**
     * Registry keys as strings, filled once and then only read by the suggestion search.
     */
    private final List<String> allEntityIds = new ArrayList<>();

    /**
     * Holds at most five IDs containing the typed text. It is rebuilt on every edit of the ID box
     * and read by render and mouseClicked.
     */
    private final List<String> currentSuggestions = new ArrayList<>();

    public EntityCalculator(StatsScreen_ddk parent) {
        super(parent);
    }

    @Override
    public void init(int startX, int startY) {
        this.levelInput = new EditBox(this.parent.getFont(), startX, startY + 25, 55, 16, Component.literal("Test Level"));
        this.levelInput.setValue(String.valueOf(this.testLevel));
        // Text that does not parse as a double, including an empty box or "1.", leaves testLevel
        // at its previous value, so the display keeps the last valid level.
        this.levelInput.setResponder(val -> {
            try {
                this.testLevel = Double.parseDouble(val);
            } catch (NumberFormatException ignored) { }
        });
        this.addWidget(this.levelInput);

        // The isEmpty guard stops a repeated init call from appending every ID a second time.
        if (this.allEntityIds.isEmpty())
            ForgeRegistries.ENTITY_TYPES.getKeys().forEach(rl -> this.allEntityIds.add(rl.toString()));

        this.entityInput = new EditBox(this.parent.getFont(), startX + 60, startY + 25, 130, 16, Component.literal("Mob ID"));
        this.entityInput.setValue(this.selectedEntityId);
        this.entityInput.setResponder(val -> {
            // Lowercasing matters because registry keys are lowercase, so typing "Zombie" still
            // matches.
            this.selectedEntityId = val.toLowerCase();

            this.currentSuggestions.clear();

            // Empty text gives no suggestions. Otherwise IDs are scanned in registry-key order and
            // the scan stops at the fifth match, so a one-letter query lists only the first five
            // IDs containing it.
            if (!this.selectedEntityId.isEmpty())
                for (String id : this.allEntityIds)
                    if (id.contains(this.selectedEntityId)) {
                        this.currentSuggestions.add(id);
                        if (this.currentSuggestions.size() >= 5) break;
                    }

        });
        this.addWidget(this.entityInput);

        this.generateBtn = Button.builder(Component.literal("Simulate!"), b -> {
            // tryParse yields null for text that is not a valid resource location, and a
            // well-formed but unregistered ID fails containsKey. Both cases set an error message
            // and clear the simulator's current mob instead of generating one.
            ResourceLocation rl = ResourceLocation.tryParse(this.selectedEntityId);
            if (rl != null && ForgeRegistries.ENTITY_TYPES.containsKey(rl))
                this.simulator.generate(ForgeRegistries.ENTITY_TYPES.getValue(rl), this.testLevel);
            else {
                this.simulator.errorMessage = "Invalid Entity ID!";
                this.simulator.currentMob = null;
            }
        }).bounds(startX + 195, startY + 25, 75, 16).build();
        this.addWidget(this.generateBtn);
    }

    @Override
    public void render(GuiGraphics g, int mouseX, int mouseY, float partialTicks, int startY) {
        this.currentY = startY;
        // The fixed seed makes random-based figures (enchant power, spell level, Apotheosis
        // values) come out the same on every frame instead of flickering. Because one source is
        // shared in call order, each draw depends on the calls made before it.
        RandomSource mobRand = RandomSource.create(12345L);
        double ratio = StatHandler_ddk.getDifficultyRatio(this.testLevel);

        ResourceLocation rl = ResourceLocation.tryParse(this.selectedEntityId);
        // An invalid or unknown ID falls back to the zombie so stats still show while the user is
        // typing. The Simulate button reports an error instead.
        EntityType<?> type = (rl != null && ForgeRegistries.ENTITY_TYPES.containsKey(rl)) ? ForgeRegistries.ENTITY_TYPES.getValue(rl) : EntityType.ZOMBIE;
        AttributeSupplier attrs = DefaultAttributes.getSupplier(type);

        // Each base value falls back to a fixed default when the type has no attribute supplier or
        // the supplier lacks that attribute.
        double baseHp = (attrs != null && attrs.hasAttribute(Attributes.MAX_HEALTH)) ? attrs.getValue(Attributes.MAX_HEALTH) : 20.0;
        double baseDmg = (attrs != null && attrs.hasAttribute(Attributes.ATTACK_DAMAGE)) ? attrs.getValue(Attributes.ATTACK_DAMAGE) : 3.0;
        double baseSpd = (attrs != null && attrs.hasAttribute(Attributes.MOVEMENT_SPEED)) ? attrs.getValue(Attributes.MOVEMENT_SPEED) : 0.25;
        double baseArmor = (attrs != null && attrs.hasAttribute(Attributes.ARMOR)) ? attrs.getValue(Attributes.ARMOR) : 0.0;
        double baseKbResist = (attrs != null && attrs.hasAttribute(Attributes.KNOCKBACK_RESISTANCE)) ? attrs.getValue(Attributes.KNOCKBACK_RESISTANCE) : 0.0;
        double baseRange = (attrs != null && attrs.hasAttribute(Attributes.FOLLOW_RANGE)) ? attrs.getValue(Attributes.FOLLOW_RANGE) : 16.0;
        double baseAtkKb = (attrs != null && attrs.hasAttribute(Attributes.ATTACK_KNOCKBACK)) ? attrs.getValue(Attributes.ATTACK_KNOCKBACK) : 0.0;

        double hpMulti   = StatHandler_ddk.getHealthMultiplier(this.testLevel);
        double dmgMulti  = StatHandler_ddk.getDamageMultiplier(this.testLevel);
        double spdMulti  = StatHandler_ddk.getSpeedMultiplier(this.testLevel);
        double armorAdd  = StatHandler_ddk.getArmorAddition(this.testLevel);
        double kbAdd     = StatHandler_ddk.getKbResistAddition(this.testLevel);
        double rangeAdd  = StatHandler_ddk.getFollowRangeAddition(this.testLevel);
        double atkKbAdd  = StatHandler_ddk.getAttackKnockbackAddition(this.testLevel);

        // Multipliers are bonuses added on top of the base. For example, base 20 HP with hpMulti
        // 0.5 gives 20 + 10 = 30, shown as +50%. The last four stats are flat additions, so base
        // armor 2 plus armorAdd 3 gives 5.
        double finalHp      = baseHp + (baseHp * hpMulti);
        double finalDmg     = baseDmg + (baseDmg * dmgMulti);
        double finalSpd     = baseSpd + (baseSpd * spdMulti);
        double finalArmor   = baseArmor + armorAdd;
        double finalKbResist = baseKbResist + kbAdd;
        double finalRange   = baseRange + rangeAdd;
        double finalAtkKb   = baseAtkKb + atkKbAdd;

        // leave room below the inputs for the suggestion dropdown
        if (this.entityInput.isFocused() && !this.currentSuggestions.isEmpty()) {
            // Shifts the text down 36 + 24 = 60 pixels, the height of five 12-pixel suggestion
            // rows, so the dropdown drawn later does not cover the stats.
            this.currentY += 36;
            this.currentY += 24;
        }

        // stats
        drawHeader(g, "==== Core Stats Simulator (Lv. " + String.format("%.1f", this.testLevel) + ") ====");
        drawLine(g, String.format("Health: [Base: %.1f] -> %.1f (+%.0f%%)", baseHp, finalHp, hpMulti * 100), 0x55FF55);
        drawLine(g, String.format("Damage: [Base: %.1f] -> %.1f (+%.0f%%)", baseDmg, finalDmg, dmgMulti * 100), 0xFF5555);
        // Skip chances are config fractions shown as percentages, so 0.25 prints as 25%.
        drawLine(g, String.format("Speed: [Base: %.2f] -> %.3f (+%.0f%%) | Skip: %.0f%%", baseSpd, finalSpd, spdMulti * 100, ConfigManager.getChanceOfSpeedStatSkip() * 100), 0x55FFFF);

        int mainTextY = this.currentY; // align mob ai img with stats

        // addition logics
        drawLine(g, String.format("Armor: [Base: %.1f] -> %.1f (+%.1f Flat) | Skip: %.0f%%", baseArmor, finalArmor, armorAdd, ConfigManager.getChanceOfArmorStatSkip() * 100), 0xAAAAAA);
        drawLine(g, String.format("KB Resist: [Base: %.1f] -> %.2f (+%.2f Flat) | Skip: %.0f%%", baseKbResist, finalKbResist, kbAdd, ConfigManager.getChanceOfResistStatSkip() * 100), 0xAAAAAA);
        drawLine(g, String.format("Follow Range: [Base: %.1f] -> %.1f (+%.1f Flat) | Skip: %.0f%%", baseRange, finalRange, rangeAdd, ConfigManager.getChanceOfRangeStatSkip() * 100), 0xAAAAAA);
        drawLine(g, String.format("Attack KB: [Base: %.1f] -> %.2f (+%.2f Flat) | Skip: %.0f%%", baseAtkKb, finalAtkKb, atkKbAdd, ConfigManager.getChanceOfAttackKnockbackStatSkip() * 100), 0xAAAAAA);

        double xpMult = StatHandler_ddk.getXpMultiplier(this.testLevel);
        if (ConfigManager.isEnableCustomXPSystem()) {
            // The cast truncates, so a base of 3 with xpMult 1.5 gives 4.5, shown as 4.
            int min = (int)(ConfigManager.getCustomXPMinBase() * xpMult);
            int max = (int)(ConfigManager.getCustomXPMaxBase() * xpMult);
            drawLine(g, String.format("Est. XP Drop: %d to %d (%.2fx Multiplier)", min, max, xpMult), 0x55FF55);
        } else {
            drawLine(g, String.format("Exp Drop Yield Multiplier: %.2fx (Base XP Capped at %d)", xpMult, ConfigManager.getDefaultXPCapBase()), 0x55FF55);
        }

        // separator
        drawHeader(g, "==== Modifiers, Equipment & Effects ====");

        // Chance grows linearly with level: baseline 0.1 plus 10 × 0.02 gives 0.3, printed as
        // 30.0%.
        double equipChance = ConfigManager.getEquipmentApplyProbabilityBaseline() + (this.testLevel * ConfigManager.getEquipmentApplyProbabilityPerLevel());
        drawLine(g, String.format("Equip Apply Prob: %.1f%% | Skip: %.0f%%", equipChance * 100, ConfigManager.getChanceOfEquipmentStatSkip() * 100), 0xFFFFFF);
        drawLine(g, String.format("Off-hand Shield Chance: %.1f%%", ConfigManager.getOffHandShieldChance() * 100), 0xFFFFFF);
        drawLine(g, String.format("Enchant Power: %d (Max %d) | Skip: %.0f%%", StatHandler_ddk.getEnchantmentPower(this.testLevel, mobRand), ConfigManager.getEnchantmentMaxPower(), ConfigManager.getChanceOfEnchantStatSkip() * 100), 0x55FFFF);

        double effectChance = ConfigManager.getEffectApplyProbabilityBaseline() + (this.testLevel * ConfigManager.getEffectApplyProbabilityPerLevel());
        drawLine(g, String.format("Effect Apply Prob: %.1f%% | Skip: %.0f%%", effectChance * 100, ConfigManager.getChanceOfEffectStatSkip() * 100), 0xFF55FF);
        // The +1 turns the zero-based effect amplifier into the level players see, so amplifier 1
        // prints as 2.
        drawLine(g, String.format("Max Effects Allowed: %d | Max Amp Level: %d", StatHandler_ddk.getEffectCount(this.testLevel), StatHandler_ddk.getEffectMaxAmplifier(this.testLevel) + 1), 0xFF55FF);

        // Unlike the equipment and effect chances there is no baseline here, so this chance is
        // zero at level 0 and scales only with level.
        double potionChance = (this.testLevel * ConfigManager.getPotionThrowChancePerLevel());
        drawLine(g, String.format("Potion Throw Chance: %.1f%% | Skip: %.0f%%", potionChance * 100, ConfigManager.getChanceOfPotionThrowingStatSkip() * 100), 0xFF55FF);

        // separator
        drawHeader(g, "==== Abilities & Native Traits ====");

        double abilityChance = (this.testLevel * ConfigManager.getAbilityApplyChancePerLevel());
        drawLine(g, String.format("Special Ability Spawn Chance: %.1f%% | Skip: %.0f%%", abilityChance * 100, ConfigManager.getChanceOfAbilityStatSkip() * 100), 0xFFAA00);
        drawLine(g, String.format("Pyros Aura Radius: %.2f blocks | Duration: %d sec", StatHandler_ddk.getPyrosAuraRadius(this.testLevel), StatHandler_ddk.getPyrosFireTime(this.testLevel)), 0xFFAA00);
        drawLine(g, String.format("Kinetic Barrier (Proj. Resist): %.1f%%", StatHandler_ddk.getKineticBarrierReduction(this.testLevel) * 100), 0x55FFFF);
        drawLine(g, String.format("Ender Blink Evade Rate: %.1f%% (Trigger under %.0f%% HP)", StatHandler_ddk.getEnderBlinkChance(this.testLevel) * 100, ConfigManager.getEnderBlinkHealthAmountOfMax() * 100.0), 0xAA00AA);
        drawLine(g, String.format("Vampiric Strike Healing: %.1f%% of Damage Dealt", StatHandler_ddk.getVampiricStrikesHealMultiplier(this.testLevel) * 100), 0xFF5555);
        drawLine(g, String.format("Aerolite Gale Knockback Force: %.2f", StatHandler_ddk.getAeroliteKnockForce(this.testLevel)), 0xFFFFFF);

        // These lines are drawn only when Apotheosis is loaded. The helper gets this tab so it can
        // draw its lines here, using the same ratio and seeded random source.
        if (ModList.get().isLoaded("apotheosis"))
            ApotheosisCompat.drawApothVal(ratio, mobRand, this.testLevel, this, g);

        drawSubHeader(g, "[Mod Synergy] Iron's Spellbooks:");

        double spellSpawnChance = (this.testLevel * ConfigManager.getIronSpellSpawnChancePerLevel());
        drawLine(g, String.format("Spellbook Spawn Chance: %.1f%% | Skip: %.0f%%", spellSpawnChance * 100, ConfigManager.getChanceOfIronSpellStatSkip() * 100), 0xAAAAAA);
        // A maximum spell level of 10 is passed in, so the estimate is for a spell whose highest
        // level is 10.
        drawLine(g, String.format("Est. Spell Level: %d (Based on a Max lv. 10 Spell)", StatHandler_ddk.getIronSpellLevel(10, ratio, mobRand)), 0xAAAAAA);
        // The multiplier is a factor, so subtracting 1 gives the bonus: 1.25 prints as +25.0%.
        drawLine(g, String.format("Spell Damage Mod: +%.1f%% | Cooldown: %d ticks", (StatHandler_ddk.getSpellDamageMultiplier(this.testLevel) - 1.0) * 100, StatHandler_ddk.getIssCooldown(this.testLevel)), 0xAAAAAA);
        drawLine(g, String.format("Gunner Mage Chance: %.1f%%", ConfigManager.getChanceOfGunnerMage() * 100), 0xAAAAAA);

        drawSubHeader(g, "[Mod Synergy] Timeless and Classics Zero (Guns):");

        double gunSpawnChance = (this.testLevel * ConfigManager.getTaczGunSpawnChancePerLevel());
        drawLine(g, String.format("Gun Spawn Chance: %.1f%% | Skip: %.0f%%", gunSpawnChance * 100, ConfigManager.getChanceOfTACZStatSkip() * 100), 0xAAAAAA);
        drawLine(g, String.format("Gun Damage Mod: +%.1f%%", (StatHandler_ddk.getBulletDamageMultiplier(this.testLevel) - 1.0) * 100), 0xAAAAAA);
        // Reserve ammo is shown for two fixed fire rates, 600 and 50 rounds per minute, to compare
        // fast and slow guns.
        drawLine(g, String.format("AR Reserve Ammo (~600 RPM): %d Bullets", StatHandler_ddk.getTaczReserveAmmo(this.testLevel, 600)), 0xAAAAAA);
        drawLine(g, String.format("Sniper Reserve Ammo (~50 RPM): %d Bullets", StatHandler_ddk.getTaczReserveAmmo(this.testLevel, 50)), 0xAAAAAA);
        drawLine(g, String.format("AI Inaccuracy: %.2f degrees", StatHandler_ddk.getTaczInaccuracy(this.testLevel)), 0xAAAAAA);

        // The simulator draws at x 15 from the y saved after the core stats. Its return value
        // replaces currentY.
        this.currentY = simulator.render(g, this.parent.getFont(), 15, mainTextY, mouseX, mouseY, this.parent.width, this.currentY);

        // The dropdown is drawn last so it appears over the stat text.
        if (this.entityInput.isFocused() && !this.currentSuggestions.isEmpty()) {
            int sugX = entityInput.getX();
            int sugY = entityInput.getY() + 18;
            int sugHeight = this.currentSuggestions.size() * 12;

            // The background is 2 pixels wider on each side than the 130-pixel rows. Three
            // suggestions give a 36-pixel list inside a 40-pixel box.
            g.fill(sugX - 2, sugY - 2, sugX + 132, sugY + sugHeight + 2, 0xFF000000);
            g.renderOutline(sugX - 2, sugY - 2, 134, sugHeight + 4, 0xFF555555);

            for (String sug : this.currentSuggestions) {
                // The row geometry (18 below the box, 130 wide, 12 tall) must match mouseClicked
                // so that the highlighted row is the one a click selects.
                boolean hovering = mouseX >= sugX && mouseX <= sugX + 130 && mouseY >= sugY && mouseY <= sugY + 12;
                g.fill(sugX, sugY, sugX + 130, sugY + 12, hovering ? 0xFF333333 : 0xFF000000);
                g.drawString(this.parent.getFont(), sug, sugX + 3, sugY + 2, hovering ? 0xFFAA00 : 0xFFFFFF);
                sugY += 12;
            }
        }
    }

    @Override
    public boolean mouseClicked(double mouseX, double mouseY, int button) {
        // The null check covers clicks that arrive before init. The loop repeats the row layout
        // from render.
        if (this.entityInput != null && this.entityInput.isFocused() && !this.currentSuggestions.isEmpty()) {
            int sugX = this.entityInput.getX();
            int sugY = this.entityInput.getY() + 18;

            for (String sug : this.currentSuggestions) {
                if (mouseX >= sugX && mouseX <= sugX + 130 && mouseY >= sugY && mouseY <= sugY + 12) {
                    // setValue runs the box's responder, so selectedEntityId and the suggestions
                    // update before focus is dropped, and dropping focus hides the dropdown.
                    this.entityInput.setValue(sug);
                    this.entityInput.setFocused(false);
                    // Returning true consumes the click so the parent handler does not also act on
                    // it.
                    return true;
                }
                sugY += 12;
            }
        }
        return super.mouseClicked(mouseX, mouseY, button);
    }

}
