// Sustituto de Bukkit.
package org.bukkit;

import java.util.ArrayList;
import java.util.List;

public class FireworkEffect {
    public enum Type { BALL }
    public final List<Color> colors = new ArrayList<>();
    public Type type;
    public static FireworkEffect builder() { return new FireworkEffect(); }
    public FireworkEffect withColor(Color c) { colors.add(c); return this; }
    public FireworkEffect with(Type t) { type = t; return this; }
    /**
     * Returns the same object, whereas Bukkit's Builder.build creates a separate FireworkEffect.
     */
    public FireworkEffect build() { return this; }
    @Override public String toString() { return type + " " + colors; }
}
