package tv.ralvenor.android.activities;

/**
 * The sample client screen; its generated class binds nothing.
 */
public class SampleRalveNorTvClient extends BaseActivity {
}
