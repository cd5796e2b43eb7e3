/*
 * Application object that owns one SoundPlayer, one SettingsStore and one SoundLibrary for the
 * whole process. It creates all three in onCreate, and its getters also build them on demand. The
 * library is built from the settings and the version code, so the settings must exist first.
 * playRandomSound picks a sound, shows a Snackbar with a STOP action and plays the sound as a
 * preview. Snackbar callbacks keep the bar that is currently visible in a field.
 */
package app.torleno;

import android.app.Application;
import android.view.View;

import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.google.android.material.snackbar.Snackbar;

import java.util.Random;

import sounds.SoundItem;

public class BeezySoundsApplication extends Application {
    private SoundPlayer soundPlayer;
    private SettingsStore settings;
    private Snackbar snackbar;
    private String version;
    private SoundLibrary soundLibrary;
    private int versionCode;

    public SoundPlayer getSoundPlayer() {
        if (soundPlayer == null) {
            soundPlayer = new SoundPlayer(this);
        }

        return soundPlayer;
    }

    public SettingsStore getSettings() {
        if (settings == null) {
            settings = new SettingsStore(this);
        }

        return settings;
    }

    /**
     * Returns the bar recorded by onShown, or null when none has been shown yet or the last one
     * was dismissed.
     */
    public Snackbar getSnackbar() {
        return snackbar;
    }

    public SoundLibrary getSoundLibrary() {
        if (soundLibrary == null) {
            // Goes through getSettings so the settings exist before the library is built; if this
            // runs before onCreate, the version code is still 0.
            soundLibrary = new SoundLibrary(this, getSettings(), getVersionCode());
        }

        return soundLibrary;
    }

    public int getVersionCode() {
        return versionCode;
    }

    public String getVersion() {
        return version;
    }

    public void playRandomSound(View view) {
        // Select random sound from sound library:
        Random rand = new Random();
        // nextInt(size) yields 0 to size-1, so with 3 sounds i is 0, 1 or 2; an empty library
        // makes nextInt throw.
        int i = rand.nextInt(getSoundLibrary().sounds.size());
        SoundItem randomSound = getSoundLibrary().sounds.get(i);

        // Prepare the snack bar:
        String snackBarText = String.format(
                "%s %s (%s)",
                getApplicationContext().getResources().getString(R.string.now_playing_text),
                randomSound.getTitle(),
                randomSound.getCategory().getFolderPath()
        );

        int length = Snackbar.LENGTH_LONG;
        Snackbar.Callback selectSnackbar = new Snackbar.Callback() {
            @Override
            public void onDismissed(Snackbar snackbar, int event) {
                BeezySoundsApplication.this.snackbar = null;
            }

            /**
             * Called when a {@link Snackbar} is shown.
             *
             * @param snackbar The snackbar which has been shown.
             */
            @Override
            public void onShown(Snackbar snackbar) {
                BeezySoundsApplication.this.snackbar = snackbar;
            }
        };
        // The LENGTH_LONG given to make is replaced by setDuration with the sound's own duration.
        Snackbar snackbar = Snackbar.make(view, snackBarText, length)
                .setDuration(randomSound.getDuration())
                .setAction("STOP", new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        getSoundPlayer().stop();
                    }
                }).addCallback(selectSnackbar);
        snackbar.show();

        // Preview the sound:
        getSoundPlayer().preview(randomSound);
    }

    @Override
    public void onCreate() {
        super.onCreate();

        // Initialize the Google Mobile Ads SDK:
        MobileAds.initialize(
                this,
                new OnInitializationCompleteListener() {
                    @Override
                    public void onInitializationComplete(InitializationStatus initializationStatus) {
                    }
                });

        version = "1.5.7";
        versionCode = 62;

        soundPlayer = new SoundPlayer(this);

        settings = new SettingsStore(this);
        // Built after settings, so it receives the freshly created store and the version code set
        // just above.
        soundLibrary = new SoundLibrary(this, settings, versionCode);
    }
}
