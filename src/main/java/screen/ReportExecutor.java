package screen;

import java.util.List;

/** The screen described in a consent request: size in dp, density and display cutouts. */
public final class ReportExecutor {
    public int screenWidthDp;
    public int screenHeightDp;
    public double density;
    public List cutouts;
}
