// Stand-in for Forge's RenderLevelStageEvent: only the stage is carried (nothing is drawn).
package net.minecraftforge.client.event;

import net.minecraftforge.eventbus.api.Event;

public class RenderLevelStageEvent extends Event {
    private final Stage stage;

    public RenderLevelStageEvent(Stage stage) { this.stage = stage; }

    public Stage getStage() { return stage; }

    public static class Stage {
        public static final Stage AFTER_ENTITIES = new Stage();

        private Stage() {}
    }
}
