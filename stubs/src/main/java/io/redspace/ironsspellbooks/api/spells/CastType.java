// Stand-in for Iron's Spells 'n Spellbooks' CastType: how a spell is cast over time.
package io.redspace.ironsspellbooks.api.spells;

public enum CastType { INSTANT, LONG, CONTINUOUS }
