/*
 * Shows one sound category as a list tab, plays a tapped sound and offers a long-press menu to
 * share it or toggle its favorite status. The fragment arguments carry the tab id and the
 * category's enum name. onCreate turns these back into the category and builds the adapter from
 * the list fetched through the application's shared SoundLibrary. A tap clears the sound's new
 * mark, stops anything playing, counts the play and may start an in-app review on the 25th play.
 * The favorites tab reloads its list and its empty hint whenever it becomes visible, and each
 * favorite toggle updates both SettingsStore and the library.
 */
package app.torleno;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.PopupMenu;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.snackbar.Snackbar;
import com.google.android.play.core.review.ReviewInfo;
import com.google.android.play.core.review.ReviewManager;
import com.microsoft.appcenter.analytics.Analytics;

import java.util.ArrayList;

import sounds.SoundCategory;
import sounds.SoundItem;
import sounds.SoundListAdapter;

public class SoundsFragment extends Fragment implements AdapterView.OnItemClickListener, AdapterView.OnItemLongClickListener {

    /**
     * The list handed to the adapter in onCreate. reloadSounds and toggleFavorite later point this
     * field at the library's latest list.
     */
    private ArrayList sounds;

    private TextView emptyHint;
    private int tabId;

    private String categoryName;
    private SoundCategory category;
    private SoundListAdapter adapter;
    private BeezySoundsApplication app;

    /**
     * Caches the application object on first use. It needs a context, so it only works once the
     * fragment is attached.
     */
    private BeezySoundsApplication getApp() {
        if (this.app==null) {
            this.app = (BeezySoundsApplication)getContext().getApplicationContext();
        }
        return this.app;
    }
    private SoundPlayer getPlaybackController() {
        return getApp().getSoundPlayer();
    }

    private SettingsStore getSoundStore() {return getApp().getSettings();}

    private SoundLibrary getSoundLibrary() { return getApp().getSoundLibrary(); }

    /**
     * Fetches from the library only while the held list is empty, so an empty category is asked
     * again on every call.
     */
    private ArrayList getSoundList() {
        if (this.sounds.size() == 0) {
            this.sounds = getSoundLibrary().getSounds(this.category);
        }

        return this.sounds;
    }

    /**
     * The category is stored as its enum name, which onCreate maps back with valueOf; a name with
     * no matching constant would throw there.
     */
    public static SoundsFragment newInstance(int tabId, SoundCategory category) {

        SoundsFragment soundsFragment = new SoundsFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("tabId", tabId);
        bundle.putString("category", category.name());
        soundsFragment.setArguments(bundle);

        return soundsFragment;
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.tabId = getArguments().getInt("tabId", 0);
        this.category = SoundCategory.valueOf(getArguments().getString("category"));
        this.categoryName = this.category.getLabel();
        // Must be set before getSoundList runs, because that method reads its size.
        this.sounds = new ArrayList();
        this.adapter = new SoundListAdapter(getActivity(), R.layout.list_view_sound, getSoundList(), this.category);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.tab_sounds, container, false);

        ListView listView = (ListView) view.findViewById(R.id.listView);
        listView.setAdapter(this.adapter);

        FloatingActionButton fab =  (FloatingActionButton) view.findViewById(R.id.fab);
        // The button stops playback and dismisses the application's current snackbar, if there is
        // one.
        fab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                getPlaybackController().stop();
                Snackbar snack = getApp().getSnackbar();
                if (snack != null)
                    snack.dismiss();
            }
        });

        listView.setOnItemClickListener(this);
        listView.setOnItemLongClickListener(this);

        emptyHint = (TextView) view.findViewById(R.id.addFavoriteTextView);
        // The hint shows only on the favorites tab when its list is empty; every other case hides
        // it.
        boolean shouldShowHint = (this.category == SoundCategory.FAVORITES) & (this.sounds.size() == 0);

        if (shouldShowHint) {
            setHintVisible(true);
        } else {
            setHintVisible(false);
        }

        return view;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {

        // Each time the favorites tab becomes visible, its list is reloaded so that favorites
        // toggled from other tabs appear. The empty hint is then recomputed.
        super.setUserVisibleHint(isVisibleToUser);
        boolean isFavorite = this.category == SoundCategory.FAVORITES && isVisibleToUser;
        if (isFavorite)
            reloadSounds();

        // sounds stays null until onCreate has run.
        if (this.sounds != null) {
            if ( isFavorite & (this.sounds.size() == 0)) {
                setHintVisible(true);
            } else {
                setHintVisible(false);
            }
        }
    }

    /**
     * Does nothing before onCreateView has found the hint view. INVISIBLE keeps the hint's layout
     * space.
     */
    private void setHintVisible(boolean visibility) {
        if (this.emptyHint != null) {
            if (visibility) {
                this.emptyHint.setVisibility(View.VISIBLE);
            } else {
                this.emptyHint.setVisibility(View.INVISIBLE);
            }
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        SoundItem sound = (SoundItem) parent.getItemAtPosition(position);
        // The new mark is removed from both the store and the item, and the adapter redrawn,
        // before playback starts.
        if (sound.isNew()) {
            // app is already set here, because onCreate reaches getApp through getSoundList.
            app.getSettings().unmarkNewSound(sound.getUuid());
            sound.setNew(false);
            this.adapter.notifyDataSetChanged();
        }
        // A sound already playing is stopped and its snackbar dismissed before the tapped one
        // starts.
        if (this.getPlaybackController().isPlaying()) {
            Snackbar snackbar = getApp().getSnackbar();
            if (snackbar != null) {
                snackbar.dismiss();
            }
            this.getPlaybackController().stop();
        }
        playAndMaybeRequestReview(sound);
    }

    @Override
    public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
        // Returning true consumes the long press, so onItemClick does not also fire.
        SoundItem sound = (SoundItem) parent.getItemAtPosition(position);
        this.showSoundMenu(view, sound);
        return true;
    }

    // Play the sound and after the x'th sound play request an in app review
    private void playAndMaybeRequestReview(SoundItem sound){
        // The counter is incremented before the check, so the review request fires on exactly the
        // 25th play and not on later plays.
        this.app.getSettings().incrementSoundsPlayed();
        if (this.app.getSettings().getSoundsPlayed() == 25) {
            ReviewManager manager = com.google.android.play.core.review.ReviewManagerFactory.create(getContext());
            // The request is asynchronous, and playback below starts without waiting for it. Only
            // a successful request launches the review flow, with an analytics event logged at
            // load and at launch, and a toast shown when the flow completes.
            Task request = manager.requestReviewFlow();
            request.addOnCompleteListener(new OnCompleteListener() {
                @Override
                public void onComplete(Task task) {
                     if (task.isSuccessful()) {
                            // We can get the ReviewInfo object
                            Analytics.trackEvent("In app review loaded");
                            ReviewInfo reviewInfo = (ReviewInfo) task.getResult();

                            Task flow = manager.launchReviewFlow(getActivity(),reviewInfo);
                            Analytics.trackEvent("In app review launched");
                            flow.addOnCompleteListener(new OnCompleteListener() {
                                @Override
                                public void onComplete(Task result) {
                                    // The flow has finished.
                                    Toast.makeText(getContext(), "Review Flow finished", Toast.LENGTH_LONG).show();
                                }
                            });
                        }
                };
            });
        }
        this.getPlaybackController().play(sound);
    }

    /**
     * The click listener is attached before inflation. For a favorite sound, item 0 of the
     * sound_popup menu is retitled to the remove label; clicks are still dispatched by item id.
     */
    private void showSoundMenu(View view, SoundItem sound) {
        PopupMenu popup = new PopupMenu(this.getContext(), view);
        MenuInflater inflater = popup.getMenuInflater();
        popup.setOnMenuItemClickListener(new PopupMenuActions(sound));
        inflater.inflate(R.menu.sound_popup, popup.getMenu());
        Menu menuItems = popup.getMenu();
        if (sound.isFavorite()) {
            menuItems.getItem(0).setTitle(R.string.remove_favorite);
        }
        popup.show();
    }

    /**
     * Reassigns the field to whatever the library now returns for the category, then asks the
     * adapter to redraw.
     */
    private void reloadSounds() {
        this.sounds = this.getSoundLibrary().getSounds(this.category);
        this.adapter.notifyDataSetChanged();
    }

    /**
     * Menu handler bound to one sound; showSoundMenu creates a new instance for each long press.
     */
    private class PopupMenuActions implements PopupMenu.OnMenuItemClickListener {
        private SoundItem sound;

        PopupMenuActions(SoundItem sound) {
            this.sound = sound;
        }

        /**
         * Builds a content URI from the lower-cased category name and the file name plus ".mp3",
         * and offers it as audio/mpeg through a chooser titled with the sound's title.
         */
        private void shareSound() {
            Uri uri = Uri.parse("content://mmfstv.torleno/" + this.sound.getCategory().name().toLowerCase() + "/" + this.sound.getFileName() + ".mp3");
            Intent shareIntent = new Intent(Intent.ACTION_SEND);
            shareIntent.setType("audio/mpeg");
            shareIntent.putExtra(Intent.EXTRA_STREAM, uri);
            startActivity(Intent.createChooser(shareIntent, getResources().getString(R.string.share_sound_chooser_info, this.sound.getTitle())));
        }

        /**
         * Persists the change through SettingsStore first and shows a toast. It then updates the
         * library and this tab's list and redraws the adapter.
         */
        private void toggleFavorite() {
            androidx.fragment.app.FragmentActivity activity;
            String showMessage;
            if (this.sound.isFavorite()) {
                getSoundStore().removeFavorite(this.sound);
                activity = getActivity();
                showMessage = String.format("'%s' %s.", this.sound.getTitle(), getResources().getString(R.string.favorite_removed));
            } else {
                getSoundStore().addFavorite(this.sound);
                activity = getActivity();
                showMessage = String.format("'%s' %s.", this.sound.getTitle(), getResources().getString(R.string.favorite_added));
            }
            Toast.makeText(activity, showMessage, Toast.LENGTH_SHORT).show();
            // The flag is read after the store call, and the library receives its negation.
            boolean isFav = sound.isFavorite();
            getSoundLibrary().setFavorite(sound, !isFav);
            sounds = getSoundLibrary().getSounds(category);
            adapter.notifyDataSetChanged();
        }

        @Override
        public boolean onMenuItemClick(MenuItem item) {
            // Unknown item ids return false, leaving them unhandled here.
            switch (item.getItemId()) {
                case R.id.share_sound:
                    shareSound();
                    return true;
                case R.id.add_favorite:
                    toggleFavorite();
                    return true;
                default:
                    return false;
            }
        }
    }
}
