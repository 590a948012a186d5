/*
 * Marker interface with no methods; the handler casts it to ActivityListActivity.
 */
package app.activity.list;

public interface ActivityListView {
}
