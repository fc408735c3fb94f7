/*
 * Activity type with no members of its own; all behavior comes from BaseFYTVActivity.
 */
package tv.ralvenor.android.activities;

public class HttpShowActivity extends BaseFYTVActivity {
}
