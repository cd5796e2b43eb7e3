/*
 * Content provider that only serves reads: openAssetFile maps a content URI to a file in the app's
 * assets. query, insert, update, delete and getType do nothing and return null or 0.
 */
package app.torleno;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.res.AssetFileDescriptor;
import android.database.Cursor;
import android.net.Uri;

import java.io.IOException;

/**
 * Provides the sound files from the assets so that they can be shared.
 */
public class SoundsContentProvider extends ContentProvider {

    @Override
    public boolean onCreate() {
        return true;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection,
                        String[] selectionArgs, String sortOrder) {
        return null;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        return null;
    }

    public int delete(Uri uri, String selection, String[] selectionArgs) {
        return 0;
    }

    public int update(Uri uri, ContentValues values, String selection,
                      String[] selectionArgs) {
        return 0;
    }

    @Override
    public String getType(Uri uri) {
        return null;
    }

    @Override
    public AssetFileDescriptor openAssetFile(Uri uri, String mode) {
        // Skip the 25 characters of "content://mmfstv.torleno/" to get the asset path:
        String soundRelativePath = uri.toString().substring(25);
        AssetFileDescriptor afd = null;

        try {
            // The rest of the URI, for example "voices/laugh.mp3", must match the asset layout
            // that SoundPlayer reads.
            afd = getContext().getAssets().openFd(soundRelativePath);
        } catch (IOException e) {
            e.printStackTrace();
        }

        // If the asset cannot be opened, the stack trace is printed and null is returned to the
        // caller.
        return afd;
    }
}
