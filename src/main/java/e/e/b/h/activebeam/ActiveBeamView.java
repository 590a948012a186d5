/*
 * Marker interface with no members; MissionPresenter casts its instance to ActiveBeamActivity.
 */
package e.e.b.h.activebeam;

public interface ActiveBeamView {
}
