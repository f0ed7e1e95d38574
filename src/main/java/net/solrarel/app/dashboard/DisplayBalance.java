/*
 * DashboardPrompt that carries one visible flag, with equality, hashing and toString based on that
 * flag.
 */
package net.solrarel.app.dashboard;

public final class DisplayBalance extends DashboardPrompt {
    public static final int $stable = 0;
    private final boolean visible;

    public DisplayBalance(boolean visible) {
        super();
        this.visible = visible;
    }

    public final boolean getVisible() {
        return this.visible;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) return true;
        // The instanceof test also returns false for a null argument.
        if (!(other instanceof DisplayBalance)) return false;
        DisplayBalance that = (DisplayBalance) other;
        return this.visible == that.visible;
    }

    @Override
    public int hashCode() {
        int visible = this.visible ? 1 : 0;
        // Maps true to 1 and false to 0, so equal objects hash alike.
        return visible != 0 ? 1 : visible;
    }

    @Override
    public String toString() {
        return "DisplayBalance(visible=" + this.visible + ')';
    }
}
