/*
 * Tabbed settings screen that loads one ScreenData and passes that same instance to each of its
 * eight tab screens, so every tab reads and writes shared UI state. On close it saves that state
 * and the four mod configs to disk, then, only when in a world as a player with permission level
 * 4, sends each config to the server in its own sync packet. Finally it returns to the screen that
 * opened it.
 */
package com.obdenix.dynamic_difficulty_k.client.gui;

import com.obdenix.dynamic_difficulty_k.DynamicDifficultyK;
import com.obdenix.dynamic_difficulty_k.client.gui.screen.configs.BlacklistConfigsScreen;
import com.obdenix.dynamic_difficulty_k.client.gui.screen.configs.DimensionConfigsScreen;
import com.obdenix.dynamic_difficulty_k.client.gui.screen.configs.EntityMainStatsScreen;
import com.obdenix.dynamic_difficulty_k.client.gui.screen.configs.GeneralSettingsScreen;
import com.obdenix.dynamic_difficulty_k.client.gui.screen.configs.IntegrationConfigsScreen;
import com.obdenix.dynamic_difficulty_k.client.gui.screen.configs.MainConfigsScreen;
import com.obdenix.dynamic_difficulty_k.client.gui.screen.configs.MiscConfigsScreen;
import com.obdenix.dynamic_difficulty_k.client.gui.screen.configs.TargetingConfigsScreen;
import com.obdenix.dynamic_difficulty_k.common.network.NetworkManager_ddk;
import com.obdenix.dynamic_difficulty_k.common.network.SyncBlacklistPacket;
import com.obdenix.dynamic_difficulty_k.common.network.SyncConfigPacket;
import com.obdenix.dynamic_difficulty_k.common.network.SyncExclusiveStatsPacket;
import com.obdenix.dynamic_difficulty_k.common.network.SyncGeneralConfigPacket;
import com.obdenix.kozhin_lib_k.gui_library_k.TabsScreen_k;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;
import net.minecraftforge.network.PacketDistributor;

@OnlyIn(Dist.CLIENT)
public class SettingsTabsScreen extends TabsScreen_k {

    public SettingsTabsScreen(Screen parent) { super(parent, "Dynamic Difficulty Settings"); }

    /**
     * Reloads ScreenData from the cache file every time this hook runs, so each opening starts
     * from the last saved UI state.
     */
    @Override
    protected void onBeforeScreenInit() { this.data  = ScreenData.loadConfigs(); }

    /**
     * Each Tab holds a factory that takes the parent p; the lambdas read this.data only when
     * invoked, so a tab screen always receives the data loaded in the hook above.
     */
    @Override
    protected void onTabsAdded() {
        this.tabs.add(new Tab(Component.literal("General"), p -> new GeneralSettingsScreen(p, this.data)));
        this.tabs.add(new Tab(Component.literal("Main Configs"), p -> new MainConfigsScreen(Component.literal("Main Configs"), p, this.data)));
        this.tabs.add(new Tab(Component.literal("Entity Stats"), p -> new EntityMainStatsScreen(Component.literal("Entity Stats"), p, this.data)));
        this.tabs.add(new Tab(Component.literal("Integrations"), p -> new IntegrationConfigsScreen(Component.literal("Integrations"), p, this.data)));
        this.tabs.add(new Tab(Component.literal("Misc"), p -> new MiscConfigsScreen(Component.literal("Misc"), p, this.data)));
        this.tabs.add(new Tab(Component.literal("Dimensions"), p -> new DimensionConfigsScreen(Component.literal("Dimensions"), p, this.data)));
        this.tabs.add(new Tab(Component.literal("Targeting"), p -> new TargetingConfigsScreen(Component.literal("Targeting"), p, this.data)));
        this.tabs.add(new Tab(Component.literal("Blacklists"), p -> new BlacklistConfigsScreen(Component.literal("Blacklists"), p, this.data)));
    }

    /**
     * Every config is saved locally first, whether or not a world is loaded, so edits made outside
     * a world still persist.
     */
    @Override
    public void onClose() {
        this.data.saveConfigs();
        DynamicDifficultyK.CONFIG.saveConfigs();
        DynamicDifficultyK.GENERAL_CONFIG.saveConfigs();
        DynamicDifficultyK.BLACKLIST_CONFIG.saveConfigs();
        DynamicDifficultyK.EXCLUSIVE_STATS_CONFIG.saveConfigs();
        Minecraft mc = Minecraft.getInstance();
        // Packets go out only with both a level and a player present and only for permission level
        // 4, the highest vanilla operator level; otherwise changes stay local.
        if (mc.level != null && mc.player != null) {
            if (mc.player.hasPermissions(4)) {
                NetworkManager_ddk.CHANNEL.send(new SyncConfigPacket(DynamicDifficultyK.CONFIG), PacketDistributor.SERVER.noArg());
                NetworkManager_ddk.CHANNEL.send(new SyncGeneralConfigPacket(DynamicDifficultyK.GENERAL_CONFIG), PacketDistributor.SERVER.noArg());
                NetworkManager_ddk.CHANNEL.send(new SyncBlacklistPacket(DynamicDifficultyK.BLACKLIST_CONFIG), PacketDistributor.SERVER.noArg());
                NetworkManager_ddk.CHANNEL.send(new SyncExclusiveStatsPacket(DynamicDifficultyK.EXCLUSIVE_STATS_CONFIG), PacketDistributor.SERVER.noArg());
            }
        }
        // Returns to the parent, for example the stats screen when opened from its Settings
        // button.
        if (this.minecraft != null) this.minecraft.setScreen(this.parent);
    }
}
