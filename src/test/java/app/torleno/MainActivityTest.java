/*
 * End-to-end tests of the main screen, built on the AppTestBase helpers. They cover tab titles and
 * icons, the category lists, playback and its coin reward, the stop button, favourites, sharing,
 * the nested YouTube tabs, new-sound flags and the review prompt. Each test launches MainActivity,
 * selects pages by position, and reads rows from the adapters. It then checks both the views and
 * the state held by the application: settings, sound library, player and snackbar. Persistence is
 * checked by building a new SoundLibrary over a new SettingsStore, which reads back what the
 * running app stored.
 */
package app.torleno;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.media.AudioManager;
import android.view.View;
import android.widget.ListView;
import android.widget.PopupMenu;

import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.microsoft.appcenter.AppCenter;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import sounds.SoundCategory;
import sounds.SoundItem;

public class MainActivityTest extends AppTestBase {

    @Test
    public void launchShowsTabsWithIconsAndLoadsTheLibrary() {
        MainActivity activity = launch();
        TabLayout tabs = activity.findViewById(R.id.sliding_tabs);
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < tabs.getTabCount(); i++) {
            titles.add(tabs.getTabAt(i).getText().toString());
        }
        // Positions 0 and 1 have empty titles and carry icons instead; positions 2 to 11 are named
        // categories.
        assertEquals(Arrays.asList("", "", "Basics", "Birdcalls", "Freestyle", "Joiz", "YouTube", "Adlibs",
                "Sonstiges", "Interviews", "Songs", "Konzerte"), titles);
        assertEquals(R.drawable.baseline_home_24, shadowOf(tabs.getTabAt(0).getIcon()).getCreatedFromResId());
        assertEquals(R.drawable.baseline_star_24, shadowOf(tabs.getTabAt(1).getIcon()).getCreatedFromResId());
        assertNull(tabs.getTabAt(2).getIcon());
        assertNotNull(activity.getSupportActionBar());
        // The library loaded at launch holds 26 sounds across all categories.
        assertEquals(26, app.getSoundLibrary().sounds.size());
        assertTrue(AppCenter.isConfigured());
    }

    @Test
    public void everyCategoryTabListsItsSounds() {
        MainActivity activity = launch();
        assertEquals(Arrays.asList("Hallo Welt", "Guten Morgen", "Tschüss"), rows(list(page(activity, 2))));
        // Position 2 (Basics) is checked with exact titles above, so the loop starts at 3. Tab
        // position p shows SoundCategory value p-1, so position 3 reads values()[2].
        for (int position = 3; position < 12; position++) {
            SoundCategory category = SoundCategory.values()[position - 1];
            // Expandable categories are skipped here; the page at position 6 nests sub tabs and is
            // checked in its own test.
            if (!category.isExpandable()) {
                ListView list = list(page(activity, position));
                assertTrue(list.getAdapter().getCount() >= 2);
                for (int i = 0; i < list.getAdapter().getCount(); i++) {
                    assertEquals(category, ((SoundItem) list.getAdapter().getItem(i)).getCategory());
                }
            }
        }
    }

    @Test
    public void tapPlaysTheAssetAndAFullPlayEarnsACoin() throws Exception {
        AudioManager audio = app.getSystemService(AudioManager.class);
        // Music volume is set to its maximum first, so the first tap raises no low-volume toast.
        audio.setStreamVolume(AudioManager.STREAM_MUSIC, audio.getStreamMaxVolume(AudioManager.STREAM_MUSIC), 0);
        ListView basics = list(page(launch(), 2));
        tap(basics, 1);
        assertEquals(asset("basics/guten_morgen.mp3"), opened.get(0));
        assertTrue(app.getSoundPlayer().isPlaying());
        assertNull(ShadowToast.getLatestToast());
        // 2100 ms passes the 2000 ms duration reported for every sound, so playback completes and
        // the full play is counted.
        advance(2100);
        assertFalse(app.getSoundPlayer().isPlaying());
        assertEquals(1, app.getSettings().getCoins());
        assertEquals(1, app.getSettings().getSoundsPlayed());

        // At volume 2 the next tap must show the quiet-volume toast.
        audio.setStreamVolume(AudioManager.STREAM_MUSIC, 2, 0);
        tap(basics, 1);
        assertEquals("Die Lautstärke ist sehr leise.", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void stopButtonStopsPlaybackAndDismissesTheSnackbar() {
        // The random-sound button costs two coins, so two are added before launch.
        app.getSettings().addCoins(2);
        MainActivity activity = launch();
        click(page(activity, 0).findViewById(R.id.randomSoundButton));
        // Half a second lets the random sound start and its snackbar appear, well before the 2000
        // ms end.
        advance(500);
        assertNotNull(app.getSnackbar());
        // The stop button is the fab on page 2. Stopping must leave the player idle and clear the
        // snackbar held by the application.
        click(page(activity, 2).findViewById(R.id.fab));
        advance(500);
        assertFalse(app.getSoundPlayer().isPlaying());
        assertNull(app.getSnackbar());
    }

    @Test
    public void favouriteIsListedKeptAfterARestartAndRemoved() {
        MainActivity activity = launch();
        assertEquals(View.VISIBLE, page(activity, 1).findViewById(R.id.addFavoriteTextView).getVisibility());
        // Row 2 in Basics is "Tschüss", and the add_favorite entry adds it to the favourites.
        longPressAndPick(list(page(activity, 2)), 2, R.id.add_favorite);
        assertEquals("'Tschüss' zu den Favoriten hinzugefügt.", ShadowToast.getTextOfLatestToast());
        View favourites = page(activity, 1);
        // Favourites rows show each sound's category in parentheses after its title.
        assertEquals(Arrays.asList("Tschüss (BASICS)"), rows(list(favourites)));
        assertEquals(View.INVISIBLE, favourites.findViewById(R.id.addFavoriteTextView).getVisibility());

        // A new SoundLibrary over a fresh SettingsStore reads the stored favourites, mirroring a
        // restart of the app.
        SoundLibrary restarted = new SoundLibrary(app, new SettingsStore(app), app.getVersionCode());
        assertEquals("Tschüss", ((SoundItem) restarted.getSounds(SoundCategory.FAVORITES).get(0)).getTitle());

        // For a sound already in the favourites, the same menu item id removes it, and the item is
        // titled "Aus Favoriten entfernen".
        PopupMenu menu = longPressAndPick(list(favourites), 0, R.id.add_favorite);
        assertEquals("Aus Favoriten entfernen", menu.getMenu().getItem(0).getTitle().toString());
        assertEquals("'Tschüss' aus den Favoriten entfernt.", ShadowToast.getTextOfLatestToast());
        // Visiting page 2 and then page 1 again makes the favourites page show the removal before
        // it is read.
        page(activity, 2);
        favourites = page(activity, 1);
        assertEquals(0, list(favourites).getAdapter().getCount());
        assertEquals(View.VISIBLE, favourites.findViewById(R.id.addFavoriteTextView).getVisibility());
        assertTrue(new SettingsStore(app).getFavoriteSounds().isEmpty());
    }

    @Test
    public void sharedSoundIsServedByTheContentProvider() throws Exception {
        MainActivity activity = launch();
        longPressAndPick(list(page(activity, 2)), 0, R.id.share_sound);
        assertSharedAsset(nextStarted(activity), "basics/hallo_welt.mp3");
    }

    @Test
    public void youTubeTabNestsThkHoodreportsAndClassics() {
        MainActivity activity = launch();
        View youTube = page(activity, 6);
        TabLayout tabs = youTube.findViewById(R.id.sub_tablayout);
        ViewPager pager = youTube.findViewById(R.id.sub_viewpager);
        List<List<String>> expected = Arrays.asList(Arrays.asList("Kochen mit THK", "Rezept"),
                Arrays.asList("Hood Report Eins", "Hood Report Zwei"), Arrays.asList("Klassiker", "Alter Clip"));
        String[] titles = {"THK", "Hoodreports", "Classics"};
        for (int i = 0; i < 3; i++) {
            assertEquals(titles[i], tabs.getTabAt(i).getText().toString());
            pager.setCurrentItem(i);
            idle();
            // The sub pager's pages live in the child fragment manager of the page fragment at
            // position 6. They are tagged with the sub pager's id.
            View page = activity.getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.viewpager + ":6")
                    .getChildFragmentManager().findFragmentByTag("android:switcher:" + R.id.sub_viewpager + ":" + i).getView();
            assertEquals(expected.get(i), rows(list(page)));
        }
    }

    @Test
    public void newSoundsAreFlaggedUntilTapped() {
        ListView basics = list(page(launch(), 2));
        // In Basics only the first sound is flagged as new at launch. Tapping it must clear the
        // flag both in the row and in storage.
        assertEquals(View.VISIBLE, row(basics, 0).findViewById(R.id.newSoundFlagImageView).getVisibility());
        assertEquals(View.GONE, row(basics, 1).findViewById(R.id.newSoundFlagImageView).getVisibility());
        tap(basics, 0);
        assertEquals(View.GONE, row(basics, 0).findViewById(R.id.newSoundFlagImageView).getVisibility());
        SoundLibrary restarted = new SoundLibrary(app, new SettingsStore(app), app.getVersionCode());
        assertFalse(((SoundItem) restarted.getSounds(SoundCategory.BASICS).get(0)).isNew());
        // Tapping a Basics sound leaves the new flags of other categories in place.
        assertTrue(((SoundItem) restarted.getSounds(SoundCategory.TRAPHOUSEKITCHEN).get(0)).isNew());
    }

    @Test
    public void twentyFifthPlayRequestsAReviewAndStillPlays() {
        // 23 plays are recorded beforehand, so the two taps bring the count to 24 and then 25.
        // Only the 25th play must request a review.
        for (int i = 0; i < 23; i++) {
            app.getSettings().incrementSoundsPlayed();
        }
        ListView basics = list(page(launch(), 2));
        tap(basics, 1);
        assertFalse(reviewRequested());
        tap(basics, 1);
        assertTrue(reviewRequested());
        assertEquals(25, app.getSettings().getSoundsPlayed());
        // Requesting the review doesn't stop the sound that was just started.
        assertTrue(app.getSoundPlayer().isPlaying());
    }

    static boolean reviewRequested() {
        // A review request is recognised by a log entry under the tag "PlayCore" whose message
        // contains "requestInAppReview".
        return ShadowLog.getLogsForTag("PlayCore").stream().anyMatch(log -> log.msg.contains("requestInAppReview"));
    }
}
