// Stand-in for Glide's component registry, the type a Glide module receives to add loaders to;
// this app's module adds none.
package com.bumptech.glide;

public class i {
}
