/*
 * The blend modes the app uses; SRC_ATOP is the only one, and BlendModeMapper maps it.
 */
package blend;

public enum BlendModes {
    SRC_ATOP
}
