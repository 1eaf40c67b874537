package app.data;

/** One slot of an item list: its type (1 value, 2 count, 4 and 5 a one-byte value) and figures. */
public final class ItemSlot {
    public byte type;
    public int value;
    public int count;
}
