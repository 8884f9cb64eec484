/*
 * Groups fixed integer identifiers into two static arrays that are read without creating an
 * instance.
 */
package app.resources;

public abstract class ResourceIds {

    public static final int[] idGroupOne = {
        2130968678,
        2130968679,
        2130968680,
        2130968688,
        2130968693,
    };

    public static final int[] idGroupTwo = {
        2130968686,
        2130968687,
    };
}
