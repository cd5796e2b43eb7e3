/*
 * Loads every sound row from per-category CSV raw resources into one in-memory list, tags
 * favorites and newly added sounds, and serves per-category views of that list. The constructor
 * fixes the order. Favorite ids are read and the favorites list is created first, because parsing
 * each row consults both. Sounds are then loaded. New-sound marking runs last, since it walks the
 * loaded list. The favorites list is held here and handed out as-is, while ordinary categories get
 * a fresh filtered list on each call.
 */
package app.torleno;

import android.content.Context;

import com.opencsv.CSVReaderBuilder;

import sounds.SoundCategory;
import sounds.SoundItem;
import sounds.SoundNameLoader;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;
import java.util.UUID;

public class SoundLibrary {

    Context context;
    ArrayList<SoundItem> sounds;
    /**
     * Filled while rows are parsed and changed later by setFavorite; getSounds returns this same
     * instance for the favorites tab.
     */
    ArrayList favorites;
    SettingsStore store;
    Set favoriteIds;
    /**
     * Current app version, compared with the stored last version to decide whether new-sound
     * marking runs.
     */
    int version;

    public SoundLibrary(Context context, SettingsStore store, int version) {
        this.context = context;
        this.store = store;
        this.version = version;

        favoriteIds = store.getFavoriteSounds();
        favorites = new ArrayList();
        sounds = loadAllSounds();

        updateNewSounds();

    }

    /**
     * Concatenates each category's rows in enum order. Favorites and expandable categories are
     * skipped, so no resource is opened for them; getSounds serves them from the favorites list.
     */
    private ArrayList loadAllSounds() {
        ArrayList all = new ArrayList();
        for(SoundCategory category: SoundCategory.values()) {
            if (category!=SoundCategory.FAVORITES && !category.isExpandable()) {
                all.addAll(loadCategory(category));
            }
        }

        return all;
    }

    /**
     * Reads the category's raw resource as ';'-separated CSV, one sound per row. Any exception,
     * from reading or from parseSound on a malformed row, ends the loop, but rows parsed before it
     * are still returned. Try-with-resources closes the reader.
     */
    private ArrayList loadCategory(SoundCategory category)
    {
        ArrayList list = new ArrayList();
        InputStream in = context.getResources().openRawResource(category.getResId());
        InputStreamReader reader = new InputStreamReader(in);
        com.opencsv.CSVParser csvReader = new com.opencsv.CSVParserBuilder().withSeparator(';').build();
        com.opencsv.CSVReader parser = new CSVReaderBuilder(reader).withCSVParser(csvReader).build();
        try (parser) {
            String[] row = null;
            while((row = parser.readNext()) !=null) {
                list.add(parseSound(row, category));
            }

        } catch (Exception e) {

        }
        return list;
    }

    // Marks the sounds listed for every version since the last stored one as new
    private void markNewSoundsSinceLastStart() {

        SoundNameLoader loader = new SoundNameLoader();

        StringBuilder builder = new StringBuilder();
        // Both ends are included, so with stored version 3 and current version 5 the loader is
        // asked for 3, 4 and 5. Each non-empty result is followed by ';'.
        for(int i=store.getLastVersion(); i<=version; i++) {
            if (!"".equals(loader.loadSoundName(i, context)))
                builder.append(loader.loadSoundName(i, context) + ";");
        }

        String soundsToMark = builder.toString();

        // If no version yields a name, split returns a single empty string, which the isEmpty
        // check skips. The set drops ids named by several versions, e.g. "u1;u2;u2;" yields u1 and
        // u2 once each.
        String[] parsed = soundsToMark.split(";");
        HashSet<String> set = new HashSet(Arrays.asList(parsed));
        Iterator iterator = set.iterator();
        while(iterator.hasNext()){
            String uuidString =  (String) iterator.next();
            if (!uuidString.isEmpty()){
                // A malformed UUID throws here. updateNewSounds then skips setLastVersion, so the
                // migration runs again on the next start, and earlier marks stay.
                UUID uuid = UUID.fromString(uuidString);
                this.store.markNewSound(uuid);
            }
        }
    }

    /**
     * The new version is stored only after marking succeeds. The flagging loop below runs on every
     * start regardless of version, setting the flag on each loaded sound whose uuid the store
     * lists as new.
     */
    private void updateNewSounds() {
        if (this.version > this.store.getLastVersion()) {
            try {
                markNewSoundsSinceLastStart();
                this.store.setLastVersion(this.version);
            } catch (Exception e) {

            }
        }

        for (Iterator iterator = sounds.iterator(); iterator.hasNext();) {
            SoundItem sound = (SoundItem) iterator.next();
            if (store.getNewSounds().contains(sound.getUuid())) {
                sound.setNew(true);
            }
        }

    }


    /**
     * Maps columns 0 title, 1 file name, 2 duration, 4 uuid and 5 play count; column 3 is not
     * read. A short row, bad number or bad uuid throws, which loadCategory catches. Because
     * favorites are collected here, they follow resource load order.
     */
    private SoundItem parseSound(String[] row, SoundCategory category) {
        SoundItem sound = new SoundItem();
        sound.setTitle(row[0]);
        sound.setFileName(row[1]);
        sound.setDuration(parseDuration(row[2]));
        UUID uuid = UUID.fromString(row[4]);
        sound.setUuid(uuid);
        sound.setCount(Integer.parseInt(row[5]));
        sound.setCategory(category);

        if (favoriteIds.contains(uuid)) {
            sound.setFavorite(true);
            favorites.add(sound);
        }

        return sound;
    }

    // Converts "m:ss" into milliseconds
    private int parseDuration(String duration) {
        String[] parts = duration.split(":");
        return (Integer.parseInt(parts[0])*60+Integer.parseInt(parts[1]))*1000;
    }

    private ArrayList filterByCategory(SoundCategory category) {
        ArrayList list = new ArrayList();
        for (Iterator iterator = sounds.iterator(); iterator.hasNext();) {
            SoundItem sound = (SoundItem) iterator.next();
            if (sound.getCategory()==category) {
                list.add(sound);
            }
        }

        return list;
    }

    /**
     * Favorites and expandable categories both receive the held favorites list itself, so callers
     * see later setFavorite changes. Other categories get a new list that does not track them.
     */
    public ArrayList getSounds(SoundCategory category) {
        if (category != SoundCategory.FAVORITES && !category.isExpandable()) {
            return filterByCategory(category);
        } else {
            return favorites;
        }
    }
    
    /**
     * Changes only the flag and the in-memory list; nothing here writes to SettingsStore. Adding a
     * sound already listed adds it again, and remove drops the first match.
     */
    public void setFavorite(SoundItem sound, boolean favorite) {
        sound.setFavorite(favorite);
        if (favorite) {
            favorites.add(sound);
        } else {
            favorites.remove(sound);
        }
    }
}
