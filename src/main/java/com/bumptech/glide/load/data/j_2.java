package com.bumptech.glide.load.data;

public class j_2 {
}
