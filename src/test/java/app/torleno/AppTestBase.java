/*
 * Base class for the app tests. Before each test it blocks App Center network requests, fetches
 * the application, and makes Robolectric's media player append every opened data source to
 * `opened`. Each sound then reports a 2000 ms duration. The static helpers drive the UI on the
 * main looper and call idle() after each posted action, so assertions see settled views. Asset
 * sources are keyed as "asset@" plus the asset's start offset, the same form the file-descriptor
 * transform produces. That lets asset(path) be compared directly with the entries in `opened`.
 */
package app.torleno;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.PopupMenu;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.microsoft.appcenter.AppCenter;

import java.io.IOException;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowPopupMenu;
import org.robolectric.shadows.util.DataSource;

/** Launches the app as its host would; the test plays the media decoder's part. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {
    /**
     * Holds data sources in the order the app opened them; tests read index 0 for the first sound
     * played. It is an instance field, so it starts empty in each test.
     */
    final List<DataSource> opened = new ArrayList<>();
    BeezySoundsApplication app;

    @Before
    public void setUpHost() {
        AppCenter.setNetworkRequestsAllowed(false);
        app = (BeezySoundsApplication) RuntimeEnvironment.getApplication();
        // A descriptor-backed source becomes "asset@<start offset>", which drops the descriptor
        // itself, so sources opened for the same asset compare equal.
        DataSource.setFileDescriptorTransform((fd, offset) -> "asset@" + offset);
        // MediaInfo(2000, 0) gives every sound a 2000 ms duration and no preparation delay. Tests
        // therefore advance 2100 ms to see a play finish.
        ShadowMediaPlayer.setMediaInfoProvider(source -> {
            opened.add(source);
            return new ShadowMediaPlayer.MediaInfo(2000, 0);
        });
    }

    /**
     * Runs the tasks that are due on the main looper now, without moving its clock forward.
     */
    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Moves the main looper's clock forward by millis and runs the tasks that fall due in that
     * time.
     */
    static void advance(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    static MainActivity launch() {
        // setup() takes the activity through create, start, post-create, resume and visible;
        // idle() then runs what those steps posted.
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        idle();
        return activity;
    }

    /**
     * FragmentPagerAdapter tags its pages "android:switcher:<pager id>:<position>". The page must
     * be selected and the looper idled first, so that its fragment exists.
     */
    static View page(MainActivity activity, int position) {
        ((ViewPager) activity.findViewById(R.id.viewpager)).setCurrentItem(position);
        idle();
        return activity.getSupportFragmentManager()
                .findFragmentByTag("android:switcher:" + R.id.viewpager + ":" + position).getView();
    }

    static ListView list(View page) {
        return page.findViewById(R.id.listView);
    }

    static View row(ListView list, int position) {
        // Asks the adapter for a new row with no recycled view, so the row reflects the adapter's
        // current data rather than what is on screen.
        return list.getAdapter().getView(position, null, list);
    }

    static List<String> rows(ListView list) {
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            texts.add(((TextView) row(list, i).findViewById(R.id.soundText)).getText().toString());
        }
        return texts;
    }

    static void click(View view) {
        view.performClick();
        idle();
    }

    /** Long-presses a row and picks an entry of the sound popup menu. */
    static PopupMenu longPressAndPick(ListView list, int position, int menuItemId) {
        // Calls the long-click listener directly instead of sending touch events. The id argument
        // reuses the position.
        list.getOnItemLongClickListener().onItemLongClick(list, row(list, position), position, position);
        PopupMenu menu = ShadowPopupMenu.getLatestPopupMenu();
        // Invokes the app's menu listener with the chosen item, as if the user had tapped that
        // entry.
        shadowOf(menu).getOnMenuItemClickListener().onMenuItemClick(menu.getMenu().findItem(menuItemId));
        idle();
        return menu;
    }

    static void tap(ListView list, int position) {
        list.performItemClick(row(list, position), position, position);
        idle();
    }

    DataSource asset(String path) throws IOException {
        // Uses the same "asset@offset" form as the transform in setUpHost, so the result equals
        // what the player opened for that asset.
        return DataSource.toDataSource("asset@" + app.getAssets().openFd(path).getStartOffset());
    }

    static PopupWindow latestPopup() {
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
    }

    static Intent nextStarted(Activity activity) {
        return shadowOf(activity).getNextStartedActivity();
    }

    void assertSharedAsset(Intent chooser, String path) throws Exception {
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The chooser wraps the send intent in EXTRA_INTENT, and the shared file's URI is that
        // inner intent's EXTRA_STREAM.
        Uri uri = ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals("content://mmfstv.torleno/" + path, uri.toString());
        // Reading the URI through the content resolver must give the same bytes as reading the
        // asset directly.
        assertArrayEquals(app.getAssets().open(path).readAllBytes(),
                app.getContentResolver().openInputStream(uri).readAllBytes());
    }
}
