package app.data;

/** A reference to a unit: its group (1-based), kind, id and the player's slot it sits in. */
public final class UnitRef {
    public int group;
    public int kind;
    public int id;
    public byte slot;
}
