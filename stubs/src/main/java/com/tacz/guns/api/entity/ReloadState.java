// Stand-in for TaCZ's ReloadState: the reload phase of a shooter.
package com.tacz.guns.api.entity;

public class ReloadState {
    private final StateType stateType;

    public ReloadState(StateType stateType) { this.stateType = stateType; }

    public StateType getStateType() { return stateType; }

    public enum StateType { NOT_RELOADING, EMPTY_RELOAD_FEEDING, TACTICAL_RELOAD_FEEDING }
}
