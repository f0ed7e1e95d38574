package net.solrarel.app.search;

/**
 * A row of the generic search list. The id and the selected flag are required; the other texts
 * are null unless the item gives them.
 */
public abstract class SearchItem {

    public abstract String getId();

    public boolean isSelected() {
        return false;
    }

    /** The row's text: the item's name, else its display name, else its label. */
    public String getTitle() {
        String name = getName() != null ? getName() : getDisplayName();
        return name != null ? name : getLabel();
    }

    public String getSubtitle() {
        return null;
    }

    public String getName() {
        return null;
    }

    public String getCode() {
        return null;
    }

    public String getLogoUrl() {
        return null;
    }

    public String getLabel() {
        return null;
    }

    public String getDisplayName() {
        return null;
    }

    public boolean isPinned() {
        return false;
    }

    public Integer getIconRes() {
        return null;
    }

    public String getContentDescription() {
        return null;
    }
}
