/*
 * Empty class; MissionPresenter creates one and passes it to MissionListCallback's constructor.
 */
package e.e.b.h.activebeam;

public class MissionRequestState {
}
