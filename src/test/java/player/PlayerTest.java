/*
 * Checks how the player chooses a play URL from a PlayUrlNew, based on the server's CDN setting,
 * with the controller's root URL fixed first.
 */
package player;

import static org.junit.Assert.assertEquals;

import android.app.Activity;

import controller.ControllerProvider;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import tv.ralvenor.android.PlayUrlNew;

@RunWith(RobolectricTestRunner.class)
public class PlayerTest {

    private static PlayUrlNew episode(String cdn) {
        PlayUrlNew playUrl = new PlayUrlNew(101L);
        playUrl.setUrl_1("/media/101.mp4");
        playUrl.setUrl_5("/media/101.mp3");
        playUrl.setServer_db_cdn(cdn);
        // The space in the CDN URL shows which cases percent-encode the URL.
        playUrl.setServer_cdn_mp4db_url("http://cdn.example/media/101 a.mp4");
        return playUrl;
    }

    @Test
    public void thePlayUrlIsChosenByTheServersCdn() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        ControllerProvider.getController(activity).setRootUrl("http://127.0.0.1:8080/api");
        Player player = PlayerFactory.create(activity, null);

        // Expected results: with no CDN the relative path is joined to the root's scheme and host,
        // without /api. xycdn with audio uses the mp3 path. xycdn and sharecdn for video use the
        // CDN URL encoded, while pcdn and cdnbye use it unchanged.
        assertEquals("http://127.0.0.1:8080/media/101.mp4", player.urlFor(episode(""), false));
        assertEquals("http://127.0.0.1:8080/media/101.mp3", player.urlFor(episode("xycdn"), true));
        assertEquals("http://cdn.example/media/101%20a.mp4", player.urlFor(episode("xycdn"), false));
        assertEquals("http://cdn.example/media/101%20a.mp4", player.urlFor(episode("sharecdn"), false));
        assertEquals("http://cdn.example/media/101 a.mp4", player.urlFor(episode("pcdn"), false));
        assertEquals("http://cdn.example/media/101 a.mp4", player.urlFor(episode("cdnbye"), false));
    }
}
