/*
 * Supplies the pages of a ViewPager in one of two modes. In tab mode it shows a start tab at
 * position 0 followed by one page per top-level SoundCategory. In flat mode it shows one page per
 * child of the given expandable category. getCount, getPageTitle and getItem each branch on
 * flatMode, so all three must use the same index mapping.
 */
package sounds;

import android.content.Context;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import app.torleno.BeezySoundsApplication;
import app.torleno.SettingsStore;
import app.torleno.SoundLibrary;
import app.torleno.SoundPlayer;
import app.torleno.SoundsFragment;
import app.torleno.TabFragment;

public class SoundPagerAdapter extends FragmentPagerAdapter {
    private SoundPlayer repository;
    private SettingsStore sounds;
    private SoundLibrary catalog;
    private boolean flatMode;
    private SoundCategory category;

    public SoundPagerAdapter(FragmentManager fragmentManager, Context context, SettingsStore sounds, boolean flatMode, SoundCategory category) {
        super(fragmentManager);
        // The application context must be a BeezySoundsApplication, or this cast throws.
        BeezySoundsApplication app = (BeezySoundsApplication) context.getApplicationContext();
        repository = app.getSoundPlayer();
        catalog = app.getSoundLibrary();
        this.sounds = sounds;
        this.flatMode = flatMode;
        this.category = category;
    }

    private Fragment createTabFragment(int position) {
        if (position == 0) {
            return TabFragment.newInstance(position, "Start");
        } else {
            // Example: position 6 maps to values()[5], YOUTUBE, which is expandable and so gets a
            // nested SoundTabFragment; position 2 maps to BASICS and gets a sound list.
            if (SoundCategory.values()[position - 1].isExpandable()) {
                SoundTabFragment tab = SoundTabFragment.newInstance(position, SoundCategory.values()[position - 1]);
                return tab;
            } else {
                SoundsFragment tab = SoundsFragment.newInstance(position, SoundCategory.values()[position - 1]);
                return tab;
            }
        }
    }

    private Fragment createFlatFragment(int position) {
        // category must have a non-null children list; position 0 under YOUTUBE yields
        // TRAPHOUSEKITCHEN.
        SoundsFragment tab = SoundsFragment.newInstance(position, (SoundCategory) category.getChildren().get(position));
        return tab;
    }

    // One start tab plus one tab per top-level category
    private int countTabs() {
        // Starts at 1 for the start tab, so the 11 top-level categories give 12.
        int nbrOfTabs = 1;
        for (SoundCategory category : SoundCategory.values()) {
            nbrOfTabs += category.isSubcategory() == false ? 1 : 0;
        }

        return nbrOfTabs;
    }

    @Override
    public int getCount() {
        if (flatMode) {
            return category.getChildren().size();
        } else {
            return countTabs();
        }
    }

    @Override
    public CharSequence getPageTitle(int position) {
        if (flatMode) {
            return getFlatTabTitle(position);
        }
        else {
            return getTabTitle(position);
        }

    }

    @Override
    public Fragment getItem(int position) {
        if (flatMode) {
            return createFlatFragment(position);
        }
        else {
            return createTabFragment(position);
        }
    }

    public CharSequence getTabTitle(int position) {
        if (position == 0) {
            return "";
        } else {
            // Position 1 gives FAVORITES, whose label is empty, so the first two tabs both show no
            // title.
            return SoundCategory.values()[position - 1].getLabel();
        }
    }

    public CharSequence getFlatTabTitle(int position) {
        return ((SoundCategory)category.getChildren().get(position)).getLabel();
    }


}
