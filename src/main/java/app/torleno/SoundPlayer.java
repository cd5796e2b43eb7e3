/*
 * Plays sound files from the app's assets with a single MediaPlayer, which is released and
 * replaced on every start. An asset path is the lower-cased category name, a slash, the file name
 * and .mp3. A full play adds one coin in the settings when it finishes; a preview does not.
 */
package app.torleno;

import android.content.Context;
import android.content.res.AssetFileDescriptor;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.widget.Toast;

import sounds.SoundItem;

public class SoundPlayer {
    private MediaPlayer player;
    private Context context;

    public SoundPlayer(Context context) {
        this.context = context;
    }

    private String buildSoundPath(SoundItem sound) {
        return sound.getCategory().name().toLowerCase() + "/" + sound.getFileName() + ".mp3";
    }

    public void warnIfVolumeLow() {
        AudioManager audioManager = (AudioManager) this.context.getSystemService(Context.AUDIO_SERVICE);
        int streamMaxVolume = audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);

        // Warns below 15 percent of the music stream's maximum: with a maximum of 15 the limit is
        // 2.25, so volumes 0 to 2 warn.
        if (audioManager.getStreamVolume(AudioManager.STREAM_MUSIC)
                < streamMaxVolume * 0.15)
        {
            // Display a toast
            String text = String.format(context.getResources().getString(R.string.adjust_volume_hint));
            Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
        }

    }

    public boolean isPlaying() {
        if (player == null) {
            return false;
        }

        return player.isPlaying();
    }

    public void play(SoundItem sound) {
        this.startPlayback(sound, false);
    }

    public void startPlayback(SoundItem sound, boolean isPreview) {
        // Releases any previous player first, so at most one sound plays at a time.
        this.stop();
        player = new MediaPlayer();

        try {
            this.warnIfVolumeLow();

            String path = this.buildSoundPath(sound);
            AssetFileDescriptor afd = context.getAssets().openFd(path);

            player.setDataSource(afd.getFileDescriptor(), afd.getStartOffset(), afd.getLength());
            afd.close();
            player.prepare();
        } catch (Exception e) {
            // On any failure, such as a missing asset, the new player is released and the call
            // returns without sound or message.
            this.stop();
            return;
        }

        player.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                if (!isPreview) {
                    // Increase coins counter:
                    BeezySoundsApplication app = (BeezySoundsApplication)context.getApplicationContext();
                    app.getSettings().addCoins(1);
                }

                // Completion releases the player, so isPlaying then returns false through its null
                // check.
                stop();
            }
        });

        player.start();
    }

    public void preview(SoundItem sound) {
        this.startPlayback(sound, true);
    }

    public void stop() {
        if (player != null) {
            player.release();
            player = null;
        }
    }
}
