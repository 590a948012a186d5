/*
 * Host type for GiveController; GiveHandler casts it to CollectGiveActivity.
 */
package app.collect.give;

public interface GiveHost {
}
