/*
 * Checks how SoundLibrary parses its raw category resources. A context wrapper serves fixed text
 * for the basics and birdcalls resources and empty text for every other one, so parsing can be
 * tested with known rows. Rows are semicolon-separated, with the duration as m:ss in the third
 * field and a UUID in the fifth.
 */
package app.torleno;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.content.ContextWrapper;
import android.content.res.Resources;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import sounds.SoundCategory;
import sounds.SoundItem;

@RunWith(RobolectricTestRunner.class)
public class SoundLibraryTest {

    @Test
    public void aBadRowEndsItsCategoryQuietlyAndDurationsAreMilliseconds() {
        Context app = RuntimeEnvironment.getApplication();
        // Row B has an invalid UUID in the fifth field. A is kept, and B and the valid C after it
        // are both dropped.
        String basics = "A;a;1:05;0;" + UUID.randomUUID() + ";0\nB;b;0:01;0;no-uuid;0\nC;c;0:01;0;" + UUID.randomUUID() + ";0\n";
        // Row E has only three fields, which likewise ends birdcalls after D.
        String birdcalls = "D;d;0:01;0;" + UUID.randomUUID() + ";0\nE;e;0:01\nF;f;0:01;0;" + UUID.randomUUID() + ";0\n";
        Resources real = app.getResources();
        Context context = new ContextWrapper(app) {
            @Override
            public Resources getResources() {
                return new Resources(real.getAssets(), real.getDisplayMetrics(), real.getConfiguration()) {
                    @Override
                    public InputStream openRawResource(int id) {
                        // Any other raw resource reads as empty, so those categories hold no
                        // sounds.
                        String rows = id == R.raw.sounds_basics ? basics : id == R.raw.sounds_birdcalls ? birdcalls : "";
                        return new ByteArrayInputStream(rows.getBytes());
                    }
                };
            }
        };
        // 62 is passed as the version code.
        SoundLibrary library = new SoundLibrary(context, new SettingsStore(app), 62);
        assertEquals(List.of("A"), titles(library.getSounds(SoundCategory.BASICS)));
        assertEquals(List.of("D"), titles(library.getSounds(SoundCategory.BIRDCALLS)));
        // Only the two rows before the bad ones are loaded across all categories.
        assertEquals(2, library.sounds.size());
        // "1:05" is 65 seconds, stored as 65000 milliseconds.
        assertEquals(65000, library.sounds.get(0).getDuration());
    }

    static List<String> titles(List<?> sounds) {
        List<String> titles = new ArrayList<>();
        sounds.forEach(sound -> titles.add(((SoundItem) sound).getTitle()));
        return titles;
    }
}
