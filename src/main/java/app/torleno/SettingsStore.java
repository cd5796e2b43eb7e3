/*
 * Persists user state in a private SharedPreferences file: favorite and new-sound ids as string
 * sets, plus counters for ads watched, sounds played, coins and the last seen version codes. The
 * constructor reads every value once into fields, using defaults for keys that were never written.
 * Each change updates the field and writes it back at once with a synchronous commit. Favorites
 * and new sounds are stored as UUID strings and handed out as sets of UUID objects.
 */
package app.torleno;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.HashSet;
import java.util.Set;
import java.util.UUID;

import sounds.SoundItem;

public class SettingsStore {
    private final String prefsName = "beezySoundsSettings";
    private final String favoritesKey = "favorite_sounds";
    private final String newSoundsKey = "new_sounds";
    private final String adsWatchedKey = "ads_watched";
    private final String soundsPlayedKey = "sounds_played";
    private final String lastVersionKey = "versioncode_last_start";
    private final String whatsNewVersionKey = "versioncode_whats_new_last_shown";
    private final String coinsKey = "beezycoins_count";

    private SharedPreferences prefs;
    /**
     * One editor is kept for the life of the store and reused by every write.
     */
    private SharedPreferences.Editor editor;

    /**
     * Raw sets of UUID strings as read from preferences; the getters turn them into UUIDs.
     */
    private Set favorites;
    private Set newSounds;
    private int adsWatched;
    private int soundsPlayed;
    private int lastVersionCode;
    private int whatsNewVersionCode;
    private int coins;

    private void removeNewSoundsKey() {
        editor.remove(newSoundsKey);
        editor.commit();
    }
    private void removeSoundsPlayedKey() {
        editor.remove(soundsPlayedKey);
        editor.commit();
    }

    private void removeLastVersionKey() {
        editor.remove(lastVersionKey);
        editor.commit();
    }

    private void removeWhatsNewVersionKey() {
        editor.remove(whatsNewVersionKey);
        editor.commit();
    }

    /**
     * Each reset helper removes the key and commits, then puts the current field value and commits
     * again, so every change costs two writes.
     */
    private void resetAdsWatched() {
        removeAdsWatched();
        saveAdsWatched();
    };

    private void resetCoins() {
        removeCoins();
        saveCoins();
    }

    private void resetFavorites() {
        removeFavorites();
        saveFavorites();
    };

    private void resetNewSounds() {
        removeNewSoundsKey();
        saveNewSounds();
    }

    private void resetSoundsPlayed() {
        removeSoundsPlayedKey();
        saveSoundsPlayed();
    }

    private void resetLastVersion() {
        removeLastVersionKey();
        saveLastVersion();
    }

    private void resetWhatsNewVersion() {
        removeWhatsNewVersionKey();
        saveWhatsNewVersion();
    }

    private void saveAdsWatched() {
        editor.putInt(adsWatchedKey, adsWatched);
        editor.commit();
    }

    private void saveCoins() {
        editor.putInt(coinsKey, coins);
        editor.commit();
    }

    private void saveFavorites() {
        editor.putStringSet(favoritesKey, favorites);
        editor.commit();
    }

    private void saveNewSounds() {
        editor.putStringSet(newSoundsKey, newSounds);
        editor.commit();
    }

    private void addFavoriteId(String uuid) {
        // Removing first and then adding leaves exactly one copy whether or not the id was already
        // there, since a set holds no duplicates.
        favorites.remove(uuid);
        favorites.add(uuid);
    }

    private void addNewSoundId(String uuid) {
        newSounds.remove(uuid);
        newSounds.add(uuid);
    }

    private void saveSoundsPlayed() {
        editor.putInt(soundsPlayedKey, soundsPlayed);
        editor.commit();
    }

    private void saveLastVersion() {
        editor.putInt(lastVersionKey, lastVersionCode);
        editor.commit();
    }

    private void saveWhatsNewVersion() {
        editor.putInt(whatsNewVersionKey, whatsNewVersionCode);
        editor.commit();
    }

    private void removeAdsWatched() {
        editor.remove(adsWatchedKey);
        editor.commit();
    }

    private void removeCoins() {
        editor.remove(coinsKey);
        editor.commit();
    }

    private void removeFavorites() {
        editor.remove(favoritesKey);
        editor.commit();
    }

    public SettingsStore(Context context) {
        prefs = context.getSharedPreferences(prefsName, Context.MODE_PRIVATE);
        editor = prefs.edit();

        // An empty set is the default when the key has never been written.
        favorites = prefs.getStringSet(favoritesKey, new HashSet<String>());
        newSounds = prefs.getStringSet(newSoundsKey, new HashSet<String>());
        adsWatched = prefs.getInt(adsWatchedKey, 0);
        soundsPlayed = prefs.getInt(soundsPlayedKey, 0);
        // -1 marks that no version has been stored yet.
        lastVersionCode = prefs.getInt(lastVersionKey, -1);
        whatsNewVersionCode = prefs.getInt(whatsNewVersionKey, -1);
        coins = prefs.getInt(coinsKey, 0);
    }

    void unmarkNewSound(UUID uuid) {
        // Removing an id that is not present still rewrites the key.
        newSounds.remove(uuid.toString());
        this.resetNewSounds();
    }

    void setLastVersion(int versionCode) {
        lastVersionCode = versionCode;
        this.resetLastVersion();
    }

    void setWhatsNewVersion(int versionCode) {
        whatsNewVersionCode = versionCode;
        this.resetWhatsNewVersion();
    }

    void addFavorite(SoundItem sound) {
        this.addFavoriteId(sound.getUuid().toString());
        this.resetFavorites();
    }

    void markNewSound(UUID uuid) {
        this.addNewSoundId(uuid.toString());
        this.resetNewSounds();
    }

    public void spendCoins(int coins) {
        // No lower bound is checked, so spending 5 with a balance of 3 leaves -2.
        this.coins -= coins;
        this.resetCoins();
    }

    int getAdsWatched() {
        return adsWatched;
    }

    int getCoins() {
        return coins;
    }

    public Set getFavoriteSounds() {
        Set uuidSet = new HashSet();
        // UUID.fromString throws on an entry that is not a valid UUID string, so every stored id
        // has to come from UUID.toString.
        for (String uuid: (Set<String>)this.favorites) {
            uuidSet.add(UUID.fromString(uuid));
        }

        return uuidSet;
    }

    public Set getNewSounds() {
        Set uuidSet = new HashSet();
        for (String uuid: (Set<String>)this.newSounds) {
            uuidSet.add(UUID.fromString(uuid));
        }

        return uuidSet;
    }

    int getSoundsPlayed() {
        return soundsPlayed;
    }

    int getLastVersion() {
        return lastVersionCode;
    }

    int getWhatsNewVersion() {
        return whatsNewVersionCode;
    }


    void addAdWatched() {
        // The counter changes in memory first, and the reset helper then persists the new value.
        this.adsWatched++;
        this.resetAdsWatched();
    }

    void addCoins(int coins) {
        this.coins += coins;
        this.resetCoins();
    }

    void incrementSoundsPlayed() {
        this.soundsPlayed++;
        this.resetSoundsPlayed();
    }

    void removeFavorite(SoundItem sound) {
        String uuid = sound.getUuid().toString();
        this.favorites.remove(uuid);
        this.resetFavorites();
    }
}
