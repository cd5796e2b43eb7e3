/*
 * Tests the search screen opened from the main toolbar's search item. openFromToolbar launches
 * MainActivity and clicks the item. It checks that the started intent targets SearchActivity,
 * builds that activity from the intent, and returns the controller so later intents can be
 * delivered. The tests cover case-insensitive matching across categories, queries too short to
 * list anything, ACTION_SEARCH intents, playback, the long-press menu and the up arrow.
 */
package app.torleno;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.SearchManager;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import com.google.android.gms.ads.AdView;

import java.util.Arrays;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import sounds.SoundCategory;

public class SearchActivityTest extends AppTestBase {

    ActivityController<SearchActivity> openFromToolbar() {
        MainActivity main = launch();
        shadowOf(main).clickMenuItem(R.id.search);
        Intent intent = nextStarted(main);
        assertEquals(SearchActivity.class.getName(), intent.getComponent().getClassName());
        // Robolectric only records the started intent, so the activity is built from it here.
        ActivityController<SearchActivity> controller = Robolectric.buildActivity(SearchActivity.class, intent).setup();
        idle();
        return controller;
    }

    @Test
    public void searchListsCaseInsensitiveMatchesFromAllCategoriesAndPlaysThem() throws Exception {
        ActivityController<SearchActivity> controller = openFromToolbar();
        SearchActivity search = controller.get();
        assertTrue(search.findViewById(R.id.adView) instanceof AdView);
        EditText box = search.findViewById(R.id.searchText);
        ListView list = search.findViewById(R.id.listView);
        View hint = search.findViewById(R.id.searchHintTextView);

        box.setText("HALLO");
        // Matching ignores case: "HALLO" finds titles containing "Hallo" in both BASICS and
        // INTERVIEWS. Each row shows its category in parentheses.
        assertEquals(Arrays.asList("Hallo Welt (BASICS)", "Hallo nochmal (INTERVIEWS)"), rows(list));
        assertEquals(View.INVISIBLE, hint.getVisibility());
        // Row 1 is the interviews sound, so the first opened source must be that asset.
        tap(list, 1);
        assertEquals(asset("interviews/hallo_nochmal.mp3"), opened.get(0));
        click(search.findViewById(R.id.fab));
        assertFalse(app.getSoundPlayer().isPlaying());

        // A single letter lists nothing, even though titles contain "h", and the hint shows again.
        box.setText("h");
        assertEquals(0, list.getAdapter().getCount());
        assertEquals(View.VISIBLE, hint.getVisibility());

        // newIntent delivers an ACTION_SEARCH with its query extra to the running activity. The
        // results are replaced, and "zugabe" matches only the KONZERTE sound.
        controller.newIntent(new Intent(Intent.ACTION_SEARCH).putExtra(SearchManager.QUERY, "zugabe"));
        assertEquals(Arrays.asList("Zugabe (KONZERTE)"), rows(list));
    }

    @Test
    public void longPressFavouritesAndSharesASound() throws Exception {
        SearchActivity search = openFromToolbar().get();
        ((EditText) search.findViewById(R.id.searchText)).setText("rezept");
        ListView list = search.findViewById(R.id.listView);
        longPressAndPick(list, 0, R.id.add_favorite);
        assertEquals("'Rezept' zu den Favoriten hinzugefügt.", ShadowToast.getTextOfLatestToast());
        // The search result and the new favourites entry must be equal.
        assertEquals(list.getAdapter().getItem(0), app.getSoundLibrary().getSounds(SoundCategory.FAVORITES).get(0));
        longPressAndPick(list, 0, R.id.share_sound);
        assertSharedAsset(nextStarted(search), "traphousekitchen/rezept.mp3");
    }

    @Test
    public void upArrowReturnsToTheMainScreen() {
        SearchActivity search = openFromToolbar().get();
        // clickMenuItem returns true when the home item is handled. The parent intent must lead
        // back to MainActivity.
        assertTrue(shadowOf(search).clickMenuItem(android.R.id.home));
        assertEquals(MainActivity.class.getName(), search.getSupportParentActivityIntent().getComponent().getClassName());
    }
}
