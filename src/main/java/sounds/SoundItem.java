/*
 * Mutable record for one sound, filled through setters; SoundListAdapter reads its title, file
 * name, new flag and category to render a row.
 */
package sounds;

import java.util.UUID;

public class SoundItem {
    private String title;
    private int duration;
    private String fileName;
    private boolean favorite;
    private UUID uuid;
    /**
     * In the favorites list the adapter prints this category's folder path next to the title, so
     * it must be set for any item shown there.
     */
    private SoundCategory category;

    public SoundCategory getCategory() {
        return category;
    }

    public String getTitle() {
        return title;
    }

    public boolean isFavorite() {
        return favorite;
    }

    public boolean isNew() {
        return newSound;
    }

    /**
     * Only affects rows outside the favorites list, where true makes the new-sound marker visible.
     */
    private boolean newSound;

    public int getDuration() {
        return duration;
    }

    public String getFileName() {
        return fileName;
    }

    public UUID getUuid() {
        return uuid;
    }

    public void setFavorite(boolean favorite) {
        this.favorite = favorite;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setCategory(SoundCategory category) {
        this.category = category;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public void setNew(boolean newSound) {
        this.newSound = newSound;
    }

    public void setUuid(UUID uuid) {
        this.uuid = uuid;
    }

    private int count;


}
