package com.bumptech.glide.load.data;

public class a_2 {
}
