/*
 * Holds integer binding-variable ids that match the mapper's id-to-name table.
 */
package com.garrilix.gncdw;

public class BrConstants {
    public static final int BR_ALL = 0;
    public static final int BR_VM = 15;
    public static final int BR_CLICK = 2;
}
