/*
 * Looks up a sound name for a raw resource id in the newSounds.properties asset, opening and
 * parsing the file again on each call.
 */
package sounds;

import android.content.Context;

import java.io.InputStream;
import java.util.Properties;

public class SoundNameLoader {

    public String loadSoundName(int resId, Context context) {
        Properties prop = new Properties();
        String soundName = "";

        try (InputStream in = context.getAssets().open("newSounds.properties")) {
            prop.load(in);
            // Keys are the id written in decimal; a missing key or any read error yields an empty
            // string.
            String soundNameValue = prop.getProperty(String.valueOf(resId));
            if (soundNameValue != null) {
                soundName = soundNameValue;
            }
        }
        catch (Exception e) {
            // missing or unreadable file: fall back to an empty name
        }

        return soundName;
    }

}
