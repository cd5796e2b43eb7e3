/*
 * Array adapter that renders each SoundItem as a row holding its title. When the list shows
 * favorites, the row also shows the item's own folder path; in any other category, a new item gets
 * a new-sound marker.
 */
package sounds;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;

import app.torleno.R;

public class SoundListAdapter extends ArrayAdapter {
    private Context context;
    private int layoutResId;
    private SoundCategory category;

    public SoundListAdapter(Context context, int layoutResourceId, ArrayList listData, SoundCategory category) {
        super(context, layoutResourceId, listData);
        this.context = context;
        this.layoutResId = layoutResourceId;
        this.category = category;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        SoundItem item = (SoundItem) getItem(position);
        String filename = item.getFileName();
        String title = item.getTitle();

        LayoutInflater inflater = LayoutInflater.from(context);
        //Inflate the view
        convertView = inflater.inflate(layoutResId, parent, false);
        TextView textViewItem = (TextView) convertView.findViewById(R.id.soundText);

        if (category == SoundCategory.FAVORITES) {
            // Example: a favorite titled "Intro" from TRAPHOUSEKITCHEN shows as "Intro
            // (YOUTUBE/THK)".
            textViewItem.setText(title + " (" + item.getCategory().getFolderPath() + ")");
        } else {
            textViewItem.setText(title);
            ImageView newSoundFlagImageView = (ImageView) convertView.findViewById(R.id.newSoundFlagImageView);
            // The marker is only ever switched on here; a row whose item is not new keeps the
            // layout's default visibility.
            if (item.isNew()) {
                newSoundFlagImageView.setVisibility(View.VISIBLE);
            }
        }

        return convertView;
    }
}
