/*
 * Declares no members; ActivityListResponseCallback takes an instance and ignores it.
 */
package app.activity.list;

public class ActivityListRequest {
}
