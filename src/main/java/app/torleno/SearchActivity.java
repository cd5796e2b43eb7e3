/*
 * Search screen that filters the shared sound library by title as the user types and lists the
 * matches. Typing two or more characters runs a case-insensitive substring search; shorter input
 * clears the list and shows a hint. Tapping a row plays the sound, and a long press opens a popup
 * whose listener toggles the favorite or shares the file through SoundsContentProvider. A floating
 * button stops playback, a banner ad is loaded on creation, and ACTION_SEARCH intents delivered
 * later run the same search. All shared objects come from BeezySoundsApplication through small
 * getters.
 */
package app.torleno;

import android.app.Activity;
import android.app.SearchManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.PopupMenu;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import java.util.ArrayList;

import sounds.SoundCategory;
import sounds.SoundItem;
import sounds.SoundListAdapter;

public class SearchActivity extends androidx.appcompat.app.AppCompatActivity implements AdapterView.OnItemClickListener, AdapterView.OnItemLongClickListener {
    private BeezySoundsApplication app;
    private EditText searchBox;
    private ListView listView;
    private TextView hintView;
    private AdView adView;

    /**
     * Handles the long-press popup for one sound and keeps the activity that is used to show
     * toasts.
     */
    private class SoundMenuListener implements PopupMenu.OnMenuItemClickListener {
        private SoundItem sound;
        private Activity activity;
        public SoundMenuListener(SoundItem sound, Activity activity) {
            this.sound = sound;
            this.activity = activity;
        }

        private void shareSound() {
            // Must match the prefix SoundsContentProvider strips (25 characters) and the asset
            // layout SoundPlayer reads: lower-cased category name, file name, then .mp3.
            String uri = "content://mmfstv.torleno/" + sound.getCategory().name().toLowerCase() + "/" + sound.getFileName() + ".mp3";
            Uri soundUri = Uri.parse(uri);
            // ACTION_SEND with an audio MIME type and the URI in EXTRA_STREAM lets the receiving
            // app read the file through SoundsContentProvider.
            Intent i=new Intent(Intent.ACTION_SEND);
            i.setType("audio/*");
            i.putExtra(Intent.EXTRA_STREAM, soundUri);
            // Always shows a chooser rather than going straight to a default target.
            startActivity(Intent.createChooser(i, "Sound '" + sound.getTitle() + "' teilen mit"));
        }
        private void toggleFavorite() {
            String feedbackText;
            // The branch depends on the flag before the change: a favorite is removed from the
            // stored set, and any other sound is added.
            if (sound.isFavorite()) {
                getSettings().removeFavorite(sound);
                feedbackText = String.format(
                        "'%s' %s.",
                        sound.getTitle(),
                        getResources().getString(R.string.favorite_removed)
                );

                Toast.makeText(activity, feedbackText, Toast.LENGTH_SHORT).show();
            } else {
                getSettings().addFavorite(sound);
                feedbackText = String.format(
                        "'%s' %s.",
                        sound.getTitle(),
                        getResources().getString(R.string.favorite_added)
                );

                Toast.makeText(activity, feedbackText, Toast.LENGTH_SHORT).show();
            }

            // Runs after the stored set has changed and flips the library's in-memory flag, so the
            // next popup shows the other title.
            getSoundLibrary().setFavorite(sound, !sound.isFavorite());
        }

        @Override
        public boolean onMenuItemClick(MenuItem item) {
            // Both known items return true to mark the click handled; any other id returns false
            // so the menu falls back to its default handling.
            switch (item.getItemId()) {
                case R.id.add_favorite: {
                    this.toggleFavorite();
                    break;
                }
                case R.id.share_sound: {
                    this.shareSound();
                    break;
                }
                default: {
                    return false;
                }
            }
            return true;
        }
    }

    /**
     * Scans the whole library and tests each title, lower-cased, for the lower-cased query; for
     * example "bee" matches "Beezy Laugh". Each call sets a new adapter, so results replace the
     * previous list instead of adding to it.
     */
    private void searchSounds(String query) {
        ArrayList<SoundItem> searchResult = new ArrayList<SoundItem>();
        for (int i = 0; i < getSoundLibrary().sounds.size(); i++) {
            if (getSoundLibrary().sounds.get(i).getTitle().toLowerCase().contains(query.toLowerCase())) {
                searchResult.add(getSoundLibrary().sounds.get(i));
            }
        }

        SoundListAdapter searchResultAdapter = new SoundListAdapter(this, R.layout.list_view_sound, searchResult, SoundCategory.FAVORITES);
        listView.setAdapter(searchResultAdapter);
    }

    private BeezySoundsApplication getApp() {
        if (app == null) {
            // Cached on first use; the application context is this app's BeezySoundsApplication.
            app = (BeezySoundsApplication)getApplicationContext();
        }

        return app;
    }

    private SoundPlayer getSoundPlayer() {
        return this.getApp().getSoundPlayer();
    }

    private SettingsStore getSettings() {
        return this.getApp().getSettings();
    }

    private SoundLibrary getSoundLibrary() {
        return this.getApp().getSoundLibrary();
    }

    private void handleSearchIntent(Intent intent) {
        // Other actions are ignored; only ACTION_SEARCH carries the query in SearchManager.QUERY.
        if (Intent.ACTION_SEARCH.equals(intent.getAction())) {
            String query = intent.getStringExtra(SearchManager.QUERY);
            this.searchSounds(query);
        }
    }

    private void playSound(SoundItem sound) {
        getSoundPlayer().play(sound);
    }

    private void clearSearchResults() {
        // Clear list view:
        ArrayList<SoundItem> searchResult = new ArrayList<SoundItem>();
        SoundListAdapter searchResultAdapter = new SoundListAdapter(this, R.layout.list_view_sound, searchResult, SoundCategory.FAVORITES);
        listView.setAdapter(searchResultAdapter);
    }

    private void setHintVisible(boolean visible) {
        // hintView is assigned in onCreate, so before then the call does nothing.
        if (hintView != null) {
            hintView.setVisibility(visible ? View.VISIBLE : View.INVISIBLE);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        // Shows the Up arrow in the toolbar.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        BeezySoundsApplication app = (BeezySoundsApplication)getApplicationContext();

        listView = (ListView)findViewById(R.id.listView);
        listView.setOnItemClickListener(this);
        // A tap plays the sound and a long press opens the menu; this activity handles both.
        listView.setOnItemLongClickListener(this);

        hintView = (TextView)findViewById(R.id.searchHintTextView);

        FloatingActionButton fab = (FloatingActionButton) findViewById(R.id.fab);
        fab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The floating button only stops whatever is playing.
                getSoundPlayer().stop();
            }
        });

        searchBox = (EditText)findViewById(R.id.searchText);
        this.adView = findViewById(R.id.adView);

        // Initialize and display an AdMob banner:
        AdRequest adRequest = new AdRequest.Builder().build();
        // The banner is requested once each time the activity is created.
        adView.loadAd(adRequest);

        searchBox.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Searching starts at two characters: "a" shows the hint and clears the results,
                // while "ab" hides the hint and searches. Deleting back to one character clears
                // the list again.
                if (s.length() > 1) {
                    // Start searching for sounds when there's more than 1 symbol:
                    setHintVisible(false);
                    searchSounds(s.toString());
                } else {
                    setHintVisible(true);
                    clearSearchResults();
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        // Puts the cursor in the search box right away.
        searchBox.requestFocus();


    }

    @Override
    public void onItemClick(AdapterView adapter, View view, int pos, long id) {
        SoundItem sound = (SoundItem) adapter.getItemAtPosition(pos);
        FloatingActionButton fab = (FloatingActionButton) findViewById(R.id.fab);

        // Any sound already playing is stopped before the tapped one starts.
        if (getSoundPlayer().isPlaying()) {
            getSoundPlayer().stop();
        }

        this.playSound(sound);
    }

    @Override
    public boolean onItemLongClick(AdapterView<?> adapter, View view, int position, long id) {
        SoundItem sound = (SoundItem) adapter.getItemAtPosition(position);

        this.showSoundMenu(view, sound);

        // Returning true consumes the long press, so no item click follows it.
        return true;
    }

    @Override
    protected void onNewIntent(Intent intent) {
        // Search intents sent to an instance that is already running arrive here and go through
        // handleSearchIntent.
        this.handleSearchIntent(intent);
    }

    public void showSoundMenu(View v, SoundItem sound) {
        Context wrapper = getApplicationContext();

        // The popup is anchored to the row that was long-pressed.
        PopupMenu popup = new PopupMenu(wrapper, v);
        MenuInflater inflater = popup.getMenuInflater();
        popup.setOnMenuItemClickListener(new SearchActivity.SoundMenuListener(sound, this));
        inflater.inflate(R.menu.sound_popup, popup.getMenu());

        Menu menu = popup.getMenu();

        // The first item is retitled for a sound that is already a favorite; its id stays the
        // same, and the listener toggles the flag either way.
        if (sound.isFavorite()) {
            menu.getItem(0).setTitle(R.string.remove_favorite);
        }

        popup.show();
    }
}
