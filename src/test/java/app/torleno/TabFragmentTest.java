/*
 * Tests the start page (position 0) and its popups. These include the coin counter, the
 * random-sound button and its coin cost, the rewarded-ad dialog, and the help, what's-new,
 * coins-info and social popups, plus the external links. Coin and counter values are set through
 * the application's settings before launch. Assertions then read both the page's text views and
 * the settings. Links are checked on the intents the activity records as started. After
 * checkActivities(true), starting an intent that no activity resolves fails, which exercises the
 * app's fallbacks.
 */
package app.torleno;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.view.View;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.google.android.material.snackbar.Snackbar;

import java.time.Year;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import sounds.SoundItem;

public class TabFragmentTest extends AppTestBase {

    static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    @Test
    public void randomSoundCostsTwoCoinsAndPreviewsWithASnackbar() throws Exception {
        app.getSettings().addCoins(5);
        View start = page(launch(), 0);
        assertEquals("5", text(start, R.id.textViewBeezyCoinsCount));
        ImageView coin = start.findViewById(R.id.beezyCoinImageView);
        // Keeps the drawable shown before the click; after the click the image must show a
        // different object.
        Object animation = coin.getDrawable();
        click(coin);
        assertNotSame(animation, coin.getDrawable());

        click(start.findViewById(R.id.randomSoundButton));
        // Half a second lets the random sound start and its snackbar show.
        advance(500);
        Snackbar snackbar = app.getSnackbar();
        String message = text(snackbar.getView(), R.id.snackbar_text);
        assertEquals("STOP", text(snackbar.getView(), R.id.snackbar_action));
        // The pick is random, so the sound is found by rebuilding the message "Jetzt läuft:
        // <title> (<folder path>)" for each library entry.
        SoundItem sound = app.getSoundLibrary().sounds.stream().filter(item -> message.equals(
                "Jetzt läuft: " + item.getTitle() + " (" + item.getCategory().getFolderPath() + ")")).findFirst().get();
        // The asset path is the category name in lower case, a slash, the file name and ".mp3".
        assertEquals(asset(sound.getCategory().name().toLowerCase() + "/" + sound.getFileName() + ".mp3"), opened.get(0));
        // The cost is taken at once: 5 coins minus 2 leaves 3 on the counter.
        assertEquals("3", text(start, R.id.textViewBeezyCoinsCount));
        advance(2000);
        // After the random sound plays to its 2000 ms end the count stays 3, whereas a tapped
        // sound earns a coin for a full play.
        assertEquals(3, app.getSettings().getCoins());
    }

    @Test
    public void withoutCoinsAWatchedRewardedAdAddsItsCoins() {
        // One coin is below the cost of two, so the button opens the out-of-coins dialog instead
        // of playing.
        app.getSettings().addCoins(1);
        View start = page(launch(), 0);
        click(start.findViewById(R.id.randomSoundButton));
        assertEquals("Lädt…", ShadowToast.getTextOfLatestToast());
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Keine BeezyCoins mehr", shadowOf(dialog).getTitle().toString());
        click(dialog.getButton(AlertDialog.BUTTON_POSITIVE));
        // Accepting the ad adds 10 coins, so 1 + 10 = 11, and counts one watched ad.
        assertEquals(11, app.getSettings().getCoins());
        assertEquals(1, app.getSettings().getAdsWatched());
        assertEquals("Danke! Du hast 10 BeezyCoins bekommen.", ShadowToast.getTextOfLatestToast());
        assertEquals("11", text(start, R.id.textViewBeezyCoinsCount));
        // No sound was opened, because the button never played.
        assertTrue(opened.isEmpty());
    }

    @Test
    public void helpPopupShowsVersionYearAndCounts() {
        // One play and one watched ad are recorded, so both counters in the popup read 1.
        app.getSettings().incrementSoundsPlayed();
        app.getSettings().addAdWatched();
        click(page(launch(), 0).findViewById(R.id.helpButton));
        View popup = latestPopup().getContentView();
        assertEquals("Version 1.5.7", text(popup, R.id.versionTextView));
        assertEquals("© " + Year.now().getValue() + " BeezySounds", text(popup, R.id.textViewCopyright));
        assertEquals("Angesehene Werbungen: 1", text(popup, R.id.adViewCount));
        assertEquals("Abgespielte Sounds: 1", text(popup, R.id.soundPlayCount));
    }

    @Test
    public void whatsNewPopupOpensOnceAfterAnUpgradeAndOnItsButton() {
        // On the first launch the what's-new popup opens by itself.
        launch();
        PopupWindow popup = latestPopup();
        assertEquals("Neu in Version 1.5.7", text(popup.getContentView(), R.id.headerTextView));
        click(popup.getContentView().findViewById(R.id.close_popup));
        assertFalse(popup.isShowing());
        View start = page(launch(), 0);
        // A second launch opens no new popup: the latest popup is still the first one.
        assertSame(popup, latestPopup());
        click(start.findViewById(R.id.whatsNewButton));
        assertTrue(latestPopup().isShowing());
        click(start.findViewById(R.id.beezyCoinsInfo));
        PopupWindow info = latestPopup();
        assertEquals(R.id.popup_beezycoins_info, info.getContentView().getId());
        assertTrue(info.isShowing());
        click(info.getContentView().findViewById(R.id.close_popup));
        assertFalse(info.isShowing());
    }

    @Test
    public void socialAndHelpButtonsStartTheirLinks() {
        MainActivity activity = launch();
        View start = page(activity, 0);
        click(start.findViewById(R.id.socialMediaButton));
        View social = latestPopup().getContentView();
        // Buttons and link prefixes are matched by index. Each click must start an intent whose
        // data begins with the prefix at the same index, and that prefix serves as the failure
        // message.
        int[] buttons = {R.id.beezyXImageButton, R.id.beezyInstagramImageButton, R.id.beezyFacebookImageButton,
                R.id.beezySpotifyImageButton, R.id.beezyYoutubeImageButton};
        String[] links = {"twitter://user?screen_name=", "http://instagram.com/_u/", "https://www.facebook.com/",
                "spotify:artist:", "http://youtube.com/channel/"};
        for (int i = 0; i < buttons.length; i++) {
            click(social.findViewById(buttons[i]));
            assertTrue(links[i], nextStarted(activity).getDataString().startsWith(links[i]));
        }
        click(start.findViewById(R.id.helpButton));
        View help = latestPopup().getContentView();
        click(help.findViewById(R.id.XImageButton));
        assertTrue(nextStarted(activity).getDataString().startsWith("twitter://user?screen_name="));
        click(help.findViewById(R.id.mailImageButton));
        // The mail button starts a SENDTO intent with a mailto URI that carries a subject.
        Intent mail = nextStarted(activity);
        assertEquals(Intent.ACTION_SENDTO, mail.getAction());
        assertTrue(mail.getDataString().startsWith("mailto:app.support@mail.example?subject="));

        // From here, starting an intent that nothing resolves fails, so the mail button shows its
        // toast instead.
        shadowOf(app).checkActivities(true);
        click(help.findViewById(R.id.mailImageButton));
        assertEquals("Keine E-Mail-App gefunden.", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void rateAndShareAppUseTheStoreLink() {
        MainActivity activity = launch();
        View start = page(activity, 0);
        click(start.findViewById(R.id.shareAppButton));
        // The share button starts a chooser. Its inner intent sends plain text that ends with the
        // store's web link.
        Intent send = nextStarted(activity).getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("text/plain", send.getType());
        String web = "http://play.google.com/store/apps/details?id=app.torleno";
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).endsWith(web));

        click(start.findViewById(R.id.rateAppButton));
        // Rating first tries the market: URI.
        assertEquals("market://details?id=app.torleno", nextStarted(activity).getDataString());
        shadowOf(app).checkActivities(true);
        ResolveInfo browser = new ResolveInfo();
        browser.activityInfo = new ActivityInfo();
        browser.activityInfo.packageName = "browser";
        browser.activityInfo.name = "Browser";
        // With resolution checked and only a browser registered for the web link, the market
        // intent can't start, so rating falls back to the web URL.
        shadowOf(app.getPackageManager()).addResolveInfoForIntent(new Intent(Intent.ACTION_VIEW, Uri.parse(web)), browser);
        click(start.findViewById(R.id.rateAppButton));
        assertEquals(web, nextStarted(activity).getDataString());
    }
}
