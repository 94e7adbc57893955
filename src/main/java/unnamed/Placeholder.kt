/*
 * An empty private class, visible only in this file and with no members.
 */
package unnamed

private class Placeholder
