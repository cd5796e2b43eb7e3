/*
 * Defines the fixed set of sound categories and their display metadata. The static block fills in
 * each constant's label, order, raw resource id, flags and folder path. It runs after all
 * constants exist, so YOUTUBE can list constants declared after it as children. Top-level
 * categories come first and the three subcategories last; SoundPagerAdapter maps tab position p to
 * values()[p - 1], which relies on that ordering.
 */
package sounds;

import java.util.ArrayList;
import java.util.List;

import app.torleno.R;

public enum SoundCategory {
    FAVORITES,
    BASICS,
    BIRDCALLS,
    FREESTYLES,
    JOIZ,
    YOUTUBE,
    ADLIBS,
    SONSTIGES,
    INTERVIEWS,
    SONGS,
    KONZERTE,
    HOODREPORTS,
    TRAPHOUSEKITCHEN,
    YT_CLASSICS;

    /**
     * Only YOUTUBE gets a list; for every other constant this stays null, so getChildren returns
     * null for them.
     */
    private List children;
    private String label;
    private int order;
    /**
     * -1 marks a category with no raw sound resource, as FAVORITES and YOUTUBE have.
     */
    private int resId;
    /**
     * True only for YOUTUBE; SoundPagerAdapter gives expandable categories a nested tab fragment
     * instead of a sound list.
     */
    private boolean expandable;
    /**
     * Subcategories are left out of the top-level tab count: 11 of the 14 constants are top-level,
     * so the main pager shows 12 tabs including the start tab.
     */
    private boolean subcategory;
    /**
     * Relative path of the category's folder; stays null for FAVORITES and YOUTUBE, which are
     * given none.
     */
    private String folderPath;

    static {
        FAVORITES.label = "";
        FAVORITES.order = 1;
        FAVORITES.resId = -1;
        FAVORITES.expandable = false;
        FAVORITES.subcategory = false;

        BASICS.label="Basics";
        BASICS.order = 2;
        BASICS.resId= R.raw.sounds_basics;
        BASICS.expandable = false;
        BASICS.subcategory = false;
        BASICS.folderPath = "BASICS";

        BIRDCALLS.label = "Birdcalls";
        BIRDCALLS.order = 3;
        BIRDCALLS.resId=R.raw.sounds_birdcalls;
        BIRDCALLS.expandable = false;
        BIRDCALLS.subcategory = false;
        BIRDCALLS.folderPath = "BIRDCALLS";

        FREESTYLES.label = "Freestyle";
        FREESTYLES.order = 4;
        FREESTYLES.resId=R.raw.sounds_freestyles;
        FREESTYLES.expandable = false;
        FREESTYLES.subcategory = false;
        FREESTYLES.folderPath = "FREESTYLES";

        JOIZ.label = "Joiz";
        JOIZ.order = 5;
        JOIZ.resId=R.raw.sounds_joiz;
        JOIZ.expandable = false;
        JOIZ.subcategory = false;
        JOIZ.folderPath = "JOIZ";

        YOUTUBE.label = "YouTube";
        YOUTUBE.resId= -1;
        YOUTUBE.order = 6;
        YOUTUBE.expandable = true;
        YOUTUBE.subcategory = false;
        // A new subcategory needs an entry here and a declaration after the top-level constants,
        // or top-level tab positions would map to the wrong constants.
        YOUTUBE.children = new ArrayList();
        YOUTUBE.children.add(TRAPHOUSEKITCHEN);
        YOUTUBE.children.add(HOODREPORTS);
        YOUTUBE.children.add(YT_CLASSICS);

        ADLIBS.label = "Adlibs";
        ADLIBS.order = 7;
        ADLIBS.resId=R.raw.sounds_adlibs;
        ADLIBS.expandable = false;
        ADLIBS.subcategory = false;
        ADLIBS.folderPath = "ADLIBS";

        SONSTIGES.label = "Sonstiges";
        SONSTIGES.order = 8;
        SONSTIGES.resId=R.raw.sounds_sonstiges;
        SONSTIGES.expandable = false;
        SONSTIGES.subcategory = false;
        SONSTIGES.folderPath = "SONSTIGES";

        INTERVIEWS.label = "Interviews";
        INTERVIEWS.order = 9;
        INTERVIEWS.resId=R.raw.sounds_interviews;
        INTERVIEWS.expandable = false;
        INTERVIEWS.subcategory = false;
        INTERVIEWS.folderPath = "INTERVIEWS";

        SONGS.label = "Songs";
        SONGS.order = 10;
        SONGS.resId=R.raw.sounds_songs;
        SONGS.expandable = false;
        SONGS.subcategory = false;
        SONGS.folderPath = "SONGS";

        KONZERTE.label = "Konzerte";
        KONZERTE.order = 11;
        KONZERTE.resId=R.raw.sounds_konzerte;
        KONZERTE.expandable = false;
        KONZERTE.subcategory = false;
        KONZERTE.folderPath = "KONZERTE";

        HOODREPORTS.label = "Hoodreports";
        HOODREPORTS.order = 1;
        HOODREPORTS.resId=R.raw.sounds_hoodreports;
        HOODREPORTS.expandable = false;
        HOODREPORTS.subcategory = true;
        HOODREPORTS.folderPath = "YOUTUBE/HOODREPORTS";

        TRAPHOUSEKITCHEN.label = "THK";
        TRAPHOUSEKITCHEN.order = 2;
        TRAPHOUSEKITCHEN.resId=R.raw.sounds_traphousekitchen;
        TRAPHOUSEKITCHEN.expandable = false;
        TRAPHOUSEKITCHEN.subcategory = true;
        TRAPHOUSEKITCHEN.folderPath = "YOUTUBE/THK";

        YT_CLASSICS.label = "Classics";
        YT_CLASSICS.order = 3;
        YT_CLASSICS.resId=R.raw.sounds_youtubeclassics;
        YT_CLASSICS.expandable = false;
        YT_CLASSICS.subcategory = true;
        YT_CLASSICS.folderPath = "YOUTUBE/CLASSICS";

    }

    public String getFolderPath() {
        return folderPath;
    }

    public String getLabel() {
        return label;
    }

    public int getResId() {
        return resId;
    }

    /**
     * Returns the enum's own list, not a copy, so a caller that changes it changes the category
     * for every user.
     */
    public List getChildren() {
        return children;
    }

    public boolean isSubcategory() {
        return subcategory;
    }

    public boolean isExpandable() {
        return expandable;
    }




}
