/*
 * Marker interface with no methods; the handler casts its implementer to ActivityDetail.
 */
package app.activity.detail;

public interface ActivityDetailView {
}
