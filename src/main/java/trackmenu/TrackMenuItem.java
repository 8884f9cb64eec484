package trackmenu;

/**
 * One row of a player's track menu: the track's index in its group, its label, and the group.
 */
public final class TrackMenuItem {
    /** What the menu knows about a track group. */
    public static final class Group {
        public final Info info;

        public Group(Info info) {
            this.info = info;
        }
    }

    /** A track group's type (video, audio, text). */
    public static final class Info {
        public final int trackType;

        public Info(int trackType) {
            this.trackType = trackType;
        }
    }

    public final Group group;
    public final int index;
    public final String label;

    public TrackMenuItem(Group group, int index, String label) {
        this.group = group;
        this.index = index;
        this.label = label;
    }
}
